/*
 * Each run decrements the activity's shared countdown and sends the new value as arg1 of a what-0
 * message to the activity's handler. It does not schedule itself again.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Message;

class ChangeTelTwoCountdownRunnable implements Runnable {

	final UserInfoChangeTelTwoActivity activity;

	ChangeTelTwoCountdownRunnable(UserInfoChangeTelTwoActivity activity) {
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
