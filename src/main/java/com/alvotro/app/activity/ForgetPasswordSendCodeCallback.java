/*
 * Handles the reply to a verification-code send request. A returnCode of "0" shows a sent toast
 * and any other non-blank code shows a failure toast; both of these start the resend countdown. A
 * blank body or a blank code shows the failure toast without starting it.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.json.JSONException;

class ForgetPasswordSendCodeCallback extends ApiRequestTask {
	final ForgetPasswordOneActivity activity;

	ForgetPasswordSendCodeCallback(ForgetPasswordOneActivity activity,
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
					R.drawable.ic_failure, R.string.prompt_code_send_failure);
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String code = parser.getString("returnCode");
				if (!TextFormats.isBlank(code)) {
					if ("0".equals(code)) {
						CustomToastHelper.showToastByResId(activity,
								R.drawable.toast_icon_sent, R.string.prompt_code_send_success);
					} else {
						CustomToastHelper.showToastByResId(activity,
								R.drawable.ic_failure, R.string.prompt_code_send_failure);
					}
					// Runs for any non-blank returnCode, so a failed send still locks the button
					// until the countdown ends.
					activity.startCountdown();
				} else {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.ic_failure, R.string.prompt_code_send_failure);
				}
			} catch (JSONException e) {
				// A JSON error is only printed, so there is no toast and no countdown.
				e.printStackTrace();
			}
		}
	}

}
