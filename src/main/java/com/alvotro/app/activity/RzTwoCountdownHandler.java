/*
 * For each message with what 0, shows the seconds left as "N秒后", and calls skipToMain once the
 * count reaches zero or below.
 */
package com.alvotro.app.activity;

import android.os.Handler;
import android.os.Message;

class RzTwoCountdownHandler extends Handler {
	final RzTwoActivity activity;

	RzTwoCountdownHandler(RzTwoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.countdownText.setText(msg.arg1 + "秒后");
			if (msg.arg1 <= 0) {
				activity.skipToMain();
			}
			break;
		}
	}
}
