/*
 * Each run lowers RzTwoActivity's shared countdown by one and posts the new value to its handler
 * as arg1, with what 0.
 */
package com.alvotro.app.activity;

import android.os.Message;

class RzTwoCountdownTask implements Runnable {
	final RzTwoActivity activity;

	RzTwoCountdownTask(RzTwoActivity activity) {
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
