/*
 * Each run decrements the activity's shared countdown and sends the new value as arg1 of a what-0
 * message to the activity's handler, which updates the button. It does not reschedule itself.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Message;

class ChangeTelThreeCountdownRunnable implements Runnable {

	final UserInfoChangeTelThreeActivity activity;

	ChangeTelThreeCountdownRunnable(UserInfoChangeTelThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		Message message = new Message();
		message.arg1 = activity.countdown;
		message.what = 0;
		activity.handler.sendMessage(message);
	}
	
}
