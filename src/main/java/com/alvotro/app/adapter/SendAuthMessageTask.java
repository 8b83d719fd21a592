/*
 * Handles the response to the resend request made by InviteRecordAdapter. A non-blank body whose
 * returnCode is "0" brings a success toast and closes the adapter's current auth dialog. Any other
 * code, a blank body or a parse exception leaves the dialog open, and the exception is only
 * printed.
 */
package com.alvotro.app.adapter;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class SendAuthMessageTask extends ApiRequestTask {

	final InviteRecordAdapter owner;
	
	SendAuthMessageTask(InviteRecordAdapter owner, Context context, String url, String sign, boolean isPwd) {
		super(context, url, sign, isPwd);
		this.owner = owner;
	}

	@Override
	public void CorrectResult(Object result) {
		HttpResult httpResult = (HttpResult) result;
		if (!TextFormats.isBlank(httpResult.getBody())) {
			JsonParser jsonParser = new JsonParser(httpResult.getBody());
			try {
				if ("0".equals(jsonParser.getString("returnCode"))) {
					CustomToastHelper.showToastByResId(owner.activity, R.drawable.toast_coin,
							R.string.send_auth_msg_success);
					owner.authDialog.dismiss();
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
