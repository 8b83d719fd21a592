/*
 * Handles the response to a verification-SMS request in the third step. Any non-blank returnCode
 * starts the activity's countdown: "0" shows the sent toast, and any other value shows the error
 * toast. A blank body or a blank code shows the error toast without starting the countdown.
 * Malformed JSON is only printed, and doNOResult does nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.json.JSONException;

class ChangeTelThreeVerifyCallback extends ApiRequestTask {

	final UserInfoChangeTelThreeActivity activity;
	
	ChangeTelThreeVerifyCallback(UserInfoChangeTelThreeActivity activity, Context context, String templetUri, String postData, boolean cancelable) {
		super(context, templetUri, postData, cancelable);
		this.activity = activity;
		
	}

	@Override
	public void CorrectResult(Object obj) {
		HttpResult result = (HttpResult) obj;

		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.icon_default,
					R.string.error_ver_code);
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String resp = parser.getString("returnCode");
				if (!TextFormats.isBlank(resp)) {
					if ("0".equals(resp)) {

						CustomToastHelper.showToastByResId(activity, R.drawable.icon_sms_success, R.string.sendsms_succ);
					} else {
						CustomToastHelper.showToastByResId(activity, 
								R.drawable.icon_default, R.string.error_ver_code);
					}
					// The countdown starts outside the "0" check, so a rejected request still
					// disables the button for the countdown. For example, code "1" shows the error
					// toast and still starts it.
					activity.startCountdown();
				} else {
					CustomToastHelper.showToastByResId(activity, 
							R.drawable.icon_default,
							R.string.error_ver_code);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void doNOResult() {
		
	}

}
