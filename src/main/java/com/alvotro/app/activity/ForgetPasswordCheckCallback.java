/*
 * Handles the server's reply to the account check in the first forgotten-password step.
 * CorrectResult reads returnCode from the JSON body: "0" opens ForgetPasswordTwoActivity for the
 * same phone and closes the current screen, while a blank body, a blank code or any other code
 * shows the account-not-found toast.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class ForgetPasswordCheckCallback extends ApiRequestTask {
	final ForgetPasswordOneActivity activity;

	/**
	 * Phone number handed on to the second step when the check succeeds.
	 */
	final String phone;

	ForgetPasswordCheckCallback(ForgetPasswordOneActivity activity,
			Context context, String api, String uniqueCode, boolean logEnabled,
			String phone) {
		super(context, api, uniqueCode, logEnabled);
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void doNOResult() {
	}

	@Override
	public void CorrectResult(Object responseBody) {
		HttpResult result = (HttpResult) responseBody;
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.ic_failure, R.string.prompt_forget_password_account_not_exists);
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			// A parse failure is only printed, so the user gets no toast and stays on this screen.
			try {
				String value = parser.getString("returnCode");
				if (!TextFormats.isBlank(value)) {
					if ("0".equals(value)) {
						ForgetPasswordTwoActivity.start(activity, phone);
						// Finishing after starting the next step takes this screen off the back
						// stack.
						activity.finish();
					} else {
						CustomToastHelper.showToastByResId(activity,
								R.drawable.ic_failure, R.string.prompt_forget_password_account_not_exists);
					}
				} else {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.ic_failure, R.string.prompt_forget_password_account_not_exists);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
