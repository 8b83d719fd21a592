/*
 * Opens LoginSzCodeActivity from the main activity and then finishes NewMainActivity, which
 * removes it from the back stack.
 */
package com.alvotro.app.activity;

import android.view.View;

import com.alvotro.app.utils.ButtonClickCallback;

class NewMainLogoutClickListener implements ButtonClickCallback {
    final NewMainActivity activity;

    NewMainLogoutClickListener(NewMainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        LoginSzCodeActivity.start(activity.activity);
        activity.finish();
    }
}
