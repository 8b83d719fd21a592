/*
 * Click listener that dismisses the dialog and then checks the given CheckBox. showAgreementDialog
 * uses it, so closing that dialog with its button leaves cb checked.
 */
package com.alvotro.app.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

final class DismissCheckBoxListener implements View.OnClickListener {

    DismissCheckBoxListener(AlertDialog dlg, CheckBox cb) {
        this.dlg = dlg;
        this.cb = cb;
    }

    final AlertDialog dlg;
    final CheckBox cb;

    @SuppressLint ("SimpleDateFormat")
    @Override
    public void onClick(View v) {
        dlg.dismiss();
        cb.setChecked(true);

    }

}
