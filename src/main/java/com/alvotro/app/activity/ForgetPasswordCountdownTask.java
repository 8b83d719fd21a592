/*
 * Each run lowers the activity's shared countdown by one and posts the new value to the activity's
 * handler, which updates the button on the handler's thread.
 */
package com.alvotro.app.activity;

import android.os.Message;

class ForgetPasswordCountdownTask implements Runnable {
	final ForgetPasswordOneActivity activity;

	ForgetPasswordCountdownTask(ForgetPasswordOneActivity activity) {
		this.activity = activity;
	}

	public void run() {

		activity.countdown--;
		Message msg = new Message();
		msg.arg1 = activity.countdown;
		msg.what = 0;
		activity.handler.sendMessage(msg);
	}
}
