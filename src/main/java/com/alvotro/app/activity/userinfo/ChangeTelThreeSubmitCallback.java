/*
 * Handles the response to the final phone-change submission. On returnCode "0" it shows a success
 * toast, stores the text in phoneEdit as the first local user's mobile number when that user has a
 * non-blank id, and finishes the activity. A blank body, a blank code or any other code shows the
 * change-failed toast and keeps the screen open. JSON errors are only printed.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class ChangeTelThreeSubmitCallback extends ApiRequestTask {

	final UserInfoChangeTelThreeActivity activity;
	
	ChangeTelThreeSubmitCallback(UserInfoChangeTelThreeActivity activity, Context context, String templetUri, String postData, boolean cancelable) {
		super(context, templetUri, postData, cancelable);
		this.activity = activity;
		
	}

	@Override
	public void CorrectResult(Object obj) {

		HttpResult result = (HttpResult) obj;

		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.icon_default,
					R.string.error_change_change);
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String resp = parser.getString("returnCode");
				if (!TextFormats.isBlank(resp)) {
					if ("0".equals(resp)) {

						CustomToastHelper.showToastByResId(activity, R.drawable.icon_success, R.string.change_phone_success);
						// The unbraced if guards only the update call on the next line. finish()
						// runs whether or not a user record was updated.
						if (activity.userManager.getUsers() != null && activity.userManager.getUsers().size() > 0 && !TextFormats.isBlank(((UserInfo) activity.userManager.getUsers().get(0)).getId()))
						activity.userManager.updateMobilePhone(((UserInfo) activity.userManager.getUsers().get(0)).getId(), activity.phoneEdit.getText().toString());
						activity.finish();
					} else {
						CustomToastHelper.showToastByResId(activity, R.drawable.icon_default, R.string.error_change_change);
					}
				} else {
					CustomToastHelper.showToastByResId(activity, 
							R.drawable.icon_default,
							R.string.error_change_change);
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
