/*
 * Handles the response of an API request made for AccountPushActivity: CorrectResult parses a
 * non-blank JSON body and reads its returnCode, printing any parse error, and doNOResult does
 * nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class AccountPushTask extends ApiRequestTask {
	final AccountPushActivity activity;

	AccountPushTask(AccountPushActivity activity,Context context, String action,
					String params, boolean isCache) {
		super(context, action, params, isCache);
		this.activity = activity;
	}

	@Override
	public void CorrectResult(Object obj) {
		// The cast sits outside the try, so an argument that is not an HttpResult throws
		// ClassCastException to the caller instead of being caught.
		HttpResult result = (HttpResult) obj;
		if (!TextFormats.isBlank(result.getBody())) {
			JsonParser j = new JsonParser(result.getBody());
			try {
				String returncode = j.getString("returnCode");
				if ("0".equals(returncode)) {
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void doNOResult() {
		
		
	}

}
