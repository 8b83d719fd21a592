/*
 * Sends any click on its view to BaseActivity.goBack, whichever view it is attached to.
 */
package com.alvotro.app.activity;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityClickListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
