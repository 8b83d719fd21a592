/*
 * Click listener that closes the ProjectHuoDongActivity it was built with, by calling finish() on
 * any click.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ProjectHuoDongActivity activity;

    CloseClickListener(final ProjectHuoDongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
