/*
 * Clears the stored signal codes and users through LoginSignalCodeActivity's static managers, then
 * opens LoginActivity and finishes the current screen.
 */
package com.alvotro.app.activity;

import android.view.View;

import com.alvotro.app.utils.ButtonClickCallback;

class SignalCodeExitClickListener implements ButtonClickCallback {
    final LoginSignalCodeActivity activity;

    SignalCodeExitClickListener(LoginSignalCodeActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        LoginSignalCodeActivity.appManager.clearSignalCodes();
        LoginSignalCodeActivity.userManager.clearUsers();
        LoginActivity.start(activity);
        activity.finish();
    }
}
