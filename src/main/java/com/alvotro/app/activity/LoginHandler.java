/*
 * Handler bound to the looper of the thread that creates it. For message 1000 it calls JPush
 * setAlias with the alias in msg.obj and the activity's alias callback, and it ignores every other
 * message.
 */
package com.alvotro.app.activity;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1000:
			JPushInterface.setAlias(
					activity.getApplicationContext(),
					(String) msg.obj,
					activity.aliasCallback);
			break;
		default:
		}
	}
}
