/*
 * Fetches the registration reward and shows it in the login screen's hint. The amount is stored in
 * the activity's alias field and shown after "注册就送", or as 0 when it is blank. A blank body shows
 * an input-error toast. A parse failure is only printed.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.R;

class LoginRewardCallback extends ApiRequestTask {

	final LoginActivity activity;

	LoginRewardCallback(LoginActivity activity, Context context, String url,
			String keyId, boolean ceshi) {
		super(context, url, keyId, ceshi);
		this.activity=activity;

	}

	@Override
	public void CorrectResult(Object obj) {
		HttpResult result = (HttpResult) obj;

		// 判断body值是否为空
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_warning, R.string.inputError);
			return;
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				// A returnData.registerRewardAmount of "50", for example, puts "50" in
				// activity.alias, and the hint reads "注册就送50".
				activity.alias=parser.getString("returnData", "registerRewardAmount");
				if (!TextFormats.isBlank(activity.alias)) {
					activity.hintView.setText("注册就送"+activity.alias);
				}else {
					activity.hintView.setText("注册就送0");
				}
			} catch (Exception e) {
				// On an exception the hint keeps its previous text.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void doNOResult() {

	}

}
