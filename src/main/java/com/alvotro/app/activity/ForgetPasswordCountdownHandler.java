/*
 * Drives the send-code button from countdown messages: each message with what 0 carries the
 * seconds left in arg1 and shows them as "剩余 N秒" on a disabled button. At zero or below it stops
 * the countdown and restores the button.
 */
package com.alvotro.app.activity;

import android.os.Handler;
import android.os.Message;

import com.alvotro.app.R;

class ForgetPasswordCountdownHandler extends Handler {
	final ForgetPasswordOneActivity activity;

	ForgetPasswordCountdownHandler(ForgetPasswordOneActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.sendCodeButton.setEnabled(false);
			activity.sendCodeButton.setBackgroundResource(R.drawable.ic_forget_send_code_disabled_button);
			activity.sendCodeButton.setText("剩余 " + msg.arg1 + "秒");
			// Using <= rather than == also ends the countdown if an extra tick drives the count
			// negative.
			if (msg.arg1 <= 0) {
				activity.stopCountdown();
				activity.resetSendButton();
			}
			break;
		}
	}
}
