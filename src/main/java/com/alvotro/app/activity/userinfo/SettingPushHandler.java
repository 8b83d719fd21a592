/*
 * Handler for UserInfoSettingActivity: on message 1000 it registers the String in msg.obj as the
 * JPush alias and reports the result through the activity's aliasCallback; it ignores every other
 * message.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

class SettingPushHandler extends Handler {
	final UserInfoSettingActivity activity;
	SettingPushHandler(UserInfoSettingActivity activity) {
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1000:
				String userId = (String) msg.obj;
				JPushInterface.setAlias(activity.getApplicationContext(), userId, activity.aliasCallback);
				break;
		}
	}
}
