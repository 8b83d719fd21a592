/*
 * Updates the resend button for each what-0 countdown message, disabling it and showing the
 * seconds left from arg1. When arg1 reaches zero or below, it cancels the countdown and restores
 * the button through the activity.
 */
package com.alvotro.app.activity;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {
    final NewRegisterTwoActivity activity;

    RegisterCountdownHandler(NewRegisterTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.resendButton.setEnabled(false);
                activity.resendButton.setTextColor(activity.getResources().getColor(R.color.reg_lan));
                activity.resendButton.setText("剩余 " + msg.arg1 + "秒");
                // The button text is set first, so "剩余 0秒" is shown just before resetResendButton
                // replaces it.
                if (msg.arg1 <= 0) {
                    activity.cancelCountdown();
                    activity.resetResendButton();
                }
                break;
            default:
                break;
        }
    }
}
