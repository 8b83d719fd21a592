/*
 * Receives the JPush result of setting the login alias. Code 0 is logged as success. Code 6002
 * logs a timeout and schedules a retry on the activity's handler. Any other code is only logged
 * with its value.
 */
package com.alvotro.app.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.alvotro.app.utils.LogUtils;

import java.util.Set;

class LoginAliasCallback implements TagAliasCallback {

	final LoginActivity activity;

	LoginAliasCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			LogUtils.log("userService", "Set tag and alias success");
			break;

		case 6002:
			LogUtils
					.log("userService",
							"Failed to set alias and tags due to timeout. Try again after 60s.");
			// Message 1000 carries the alias and is handled after 6000 ms. LoginHandler then calls
			// setAlias again with this same callback, so each new timeout schedules one more
			// retry.
			activity.handler.sendMessageDelayed(activity.handler.obtainMessage(
					1000, alias), 6000L);
			break;

		default:
			LogUtils.log("userService", "Failed with errorCode = " + code);
		}
	}

}
