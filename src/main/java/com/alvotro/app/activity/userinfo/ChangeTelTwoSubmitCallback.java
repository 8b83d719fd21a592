/*
 * Handles the response to the code check in the second phone-change step. On returnCode "0" it
 * opens the third step and finishes this one. A blank body, a blank code or any other code shows
 * the change-failed toast and leaves the user here to retry. Exceptions while parsing are only
 * printed, with no toast, and doNOResult does nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class ChangeTelTwoSubmitCallback extends ApiRequestTask {
	
	final UserInfoChangeTelTwoActivity activity;
	
	ChangeTelTwoSubmitCallback(UserInfoChangeTelTwoActivity activity, Context context, String templetUri, String postData, boolean cancelable) {
		super(context, templetUri, postData, cancelable);
		this.activity = activity;
		
	}

	@Override
	public void CorrectResult(Object obj) {
		
		HttpResult result = (HttpResult) obj;

		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.icon_default,
					R.string.change_phone_fail);
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String resp = parser.getString("returnCode");
				if (!TextFormats.isBlank(resp)) {
					if ("0".equals(resp)) {
						// 进入下一步
						UserInfoChangeTelThreeActivity.launch(activity);
						// Finishing here keeps step two off the back stack once the code is
						// accepted.
						activity.finish();
					} else {
						CustomToastHelper.showToastByResId(activity,
								R.drawable.icon_default,
								R.string.change_phone_fail);
					}
				} else {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.icon_default,
							R.string.change_phone_fail);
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
