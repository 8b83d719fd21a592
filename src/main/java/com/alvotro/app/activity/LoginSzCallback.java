/*
 * Handles the reply to a login-side request made with a given alias. On code "0" it applies the
 * alias to the activity and clears stored signal codes. When the store then holds none, it starts
 * the gesture-code setup screen and finishes the login activity. A blank body or any other code
 * shows a request-error toast.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.R;

import org.json.JSONException;

class LoginSzCallback extends ApiRequestTask {

	final LoginActivity activity;
	final 	String alias;

	LoginSzCallback(LoginActivity activity, Context context, String url, String keyId, boolean ceshi,String alias) {
		super(context, url, keyId, ceshi);
		this.activity=activity;
		// Alias passed to activity.setAlias only after a successful reply.
		this.alias=alias;
	}
	@Override
	public void CorrectResult(Object obj) {
		HttpResult result = (HttpResult) obj;

		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_warning, R.string.requestError);
			return;
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String resultCode = parser.getString("returnCode");
				if ("0".equals(resultCode)) {
					if (!TextFormats.isBlank(activity.other)) {
						activity.appManager.clearSignalCodes();
					}
					activity.setAlias(alias);
					activity.appManager.clearSignalCodes();
					// Runs right after the clear. Setup starts whenever the store reports a null
					// or empty list.
					if (activity.appManager.getSignalCodes()==null||activity.appManager.getSignalCodes().size()==0) {
						LoginSzCodeActivity.start(activity);
						activity.finish();
					}
				}else {
					CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_warning, R.string.requestError);
				}
			} catch (JSONException e) {
				// Parse errors are only printed, so the login screen stays open with no toast.
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * No result does nothing, so the login screen stays as it is.
	 */
	public void doNOResult() {

	}

}
