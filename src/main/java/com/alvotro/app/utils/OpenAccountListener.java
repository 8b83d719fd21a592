/*
 * Click listener that records a "ToIdentification" statistics event, starts HfOpenAccountActivity
 * with the stored context, then dismisses the dialog. DialogHelper attaches it to the identity
 * dialog's button.
 */
package com.alvotro.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.welvilio.agent.android.harvest.Statistics;
import com.alvotro.app.activity.HfOpenAccountActivity;

final class OpenAccountListener implements View.OnClickListener {

    OpenAccountListener(Context context,AlertDialog dlg) {
        this.context = context;
        this.dlg = dlg;
    }

    final Context context;
    final AlertDialog dlg;

    @Override
    public void onClick(View v) {
        Statistics.onEvent("ToIdentification", "to_indentification");
        HfOpenAccountActivity.start(context);
        dlg.dismiss();

    }
}
