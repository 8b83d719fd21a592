/*
 * Shows a registration count on RegisterSuccessActivity: when returnCode is "0", returnData is
 * read as a RegisterSuccessInfo and its regNum goes into rewardText. Blank bodies, other codes and
 * parse errors change nothing on screen.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.entity.RegisterSuccessInfo;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.json.JSONException;

class RegisterSuccessCallback extends ApiRequestTask {

	final RegisterSuccessActivity activity;

	RegisterSuccessCallback(RegisterSuccessActivity activity,
			Context context, String api, boolean logEnabled) {
		// Uses the superclass constructor that takes no unique code, unlike the other request
		// callbacks here.
		super(context, api, logEnabled);
		this.activity = activity;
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
					if ("0".equals(code)) {
						RegisterSuccessInfo info = (RegisterSuccessInfo) parser
								.getObject("returnData", RegisterSuccessInfo.class);
						activity.rewardText.setText(info.getRegNum());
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
