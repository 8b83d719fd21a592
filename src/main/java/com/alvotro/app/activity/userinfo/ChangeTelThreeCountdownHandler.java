/*
 * Applies countdown ticks to the third step's submit button on the Looper thread it was created
 * on. Each what-0 message disables the button, gives it the countdown background and shows the
 * seconds left from arg1. Once arg1 reaches zero or below, it stops the countdown and resets the
 * button.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Handler;
import android.os.Message;

import com.alvotro.app.R;

class ChangeTelThreeCountdownHandler extends Handler {

	final UserInfoChangeTelThreeActivity activity;

	ChangeTelThreeCountdownHandler(UserInfoChangeTelThreeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.submitButton.setEnabled(false);
			activity.submitButton.setBackgroundDrawable(activity
					.getResources().getDrawable(R.drawable.shape_indemand_font));
			activity.submitButton.setText("剩余 " + msg.arg1 + "秒");
			if (msg.arg1 <= 0) {
			    activity.stopCountdown();
			    activity.resetButton();
			}
			break;

		default:
			break;
		}
	}
	
}
