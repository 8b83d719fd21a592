/*
 * Click listener that closes the version-update activity by calling finish on any click.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final VersionUpdateActivity activity;

    CloseClickListener2(VersionUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
