/*
 * Click handler that opens the mine tab of NewMainActivity through the success screen's activity
 * field, then finishes RechargeSuccessActivity.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.activity.NewMainActivity;

class RechargeSuccessHomeListener implements View.OnClickListener {
    final RechargeSuccessActivity activity;

    RechargeSuccessHomeListener(final RechargeSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewMainActivity.startMineFragment(activity.activity);
        activity.finish();
    }
}
