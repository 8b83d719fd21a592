/*
 * Handles the reply to the code check in the first forgotten-password step. A returnCode of
 * "10002" with a non-blank returnData.id passes the phone, the entered code and that id to
 * checkCaptcha, and "0" shows the code-error toast. Any other code, a blank code or a blank body
 * produces no visible response.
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

/**
 * 验证码校验回调任务
 * 
 */
class ForgetPasswordVerifyCallback extends ApiRequestTask {
	final ForgetPasswordOneActivity activity;
	final String phone;
	final String verifyCode;

	ForgetPasswordVerifyCallback(ForgetPasswordOneActivity activity,
			Context context, String api, String uniqueCode, boolean logEnabled,
			String phone, String verifyCode) {
		super(context, api, uniqueCode, logEnabled);
		this.activity = activity;
		this.phone = phone;
		this.verifyCode = verifyCode;
	}

	@Override
	public void doNOResult() {
	}

	@Override
	public void CorrectResult(Object responseBody) {
		HttpResult result = (HttpResult) responseBody;
		if (!TextFormats.isBlank(result.getBody())) {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String code = parser.getString("returnCode");
				if (!TextFormats.isBlank(code)) {
					if ("10002".equals(code)) {
						// The id comes from the nested returnData object; if it is blank,
						// checkCaptcha is skipped silently.
						String id = parser.getChildString("returnData", "id");
						if (!TextFormats.isBlank(id)) {
							activity.checkCaptcha(phone, verifyCode, id);
						}
					} else if ("0".equals(code)) {
						CustomToastHelper.showToastByResId(activity,
								R.drawable.ic_failure, R.string.prompt_code_error);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
