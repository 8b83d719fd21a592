/*
 * Handles the reply to the password reset request. Only a returnCode of "0" shows the success
 * toast and closes ForgetPasswordTwoActivity. A blank body, a blank code or any other code shows
 * the reset-failure toast and leaves the screen open so the user can try again.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class ForgetPasswordTwoResetCallback extends ApiRequestTask {
	final ForgetPasswordTwoActivity activity;

	ForgetPasswordTwoResetCallback(ForgetPasswordTwoActivity activity,
			Context context, String api, String uniqueCode, boolean logEnabled) {
		super(context, api, uniqueCode, logEnabled);
		this.activity = activity;
	}

	@Override
	public void doNOResult() {
	}

	@Override
	public void CorrectResult(Object responseBody) {
		HttpResult result = (HttpResult) responseBody;
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.ic_failure,
					R.string.prompt_forget_password_reset_failure);
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String value = parser.getString("returnCode");
				if (!TextFormats.isBlank(value)) {
					if ("0".equals(value)) {
						CustomToastHelper.showToastByResId(activity,
								R.drawable.toast_icon_success,
								R.string.prompt_forget_password_reset_success);
						activity.finish();
					} else {
						CustomToastHelper.showToastByResId(activity,
								R.drawable.ic_failure,
								R.string.prompt_forget_password_reset_failure);
					}
				} else {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.ic_failure,
							R.string.prompt_forget_password_reset_failure);
				}
			} catch (Exception e) {
				// Any exception, including a JSON parse failure, is only printed, so the user sees
				// no message and the screen stays open.
				e.printStackTrace();
			}
		}
	}
}
