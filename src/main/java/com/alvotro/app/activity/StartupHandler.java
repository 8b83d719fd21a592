/*
 * On the handler's thread, moves StartupActivity on through navigateNext when a message with what
 * 1 arrives; other messages are ignored.
 */
package com.alvotro.app.activity;

import android.os.Handler;
import android.os.Message;

class StartupHandler extends Handler {
	final StartupActivity activity;

	StartupHandler(StartupActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.navigateNext();
			break;
		}
	}
}
