/*
 * On message 1000, registers the string in msg.obj as the JPush alias for the application context
 * and reports the outcome to the password screen's tagAliasCallback. Every other message code is
 * ignored.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

class PushAliasHandler extends Handler {
	final UpdatePasswordActivity activity;
	PushAliasHandler(UpdatePasswordActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1000:
			// msg.obj must be a String; any other object makes this cast throw ClassCastException.
			JPushInterface.setAlias(activity.getApplicationContext(), (String) msg.obj,
					activity.tagAliasCallback);
			break;
		default:
			break;
		}
	};
	
}
