/*
 * Shows the account's usable balance on UserInfoRechargeActivity. CorrectResult toasts a
 * connection error when the body is blank or returnCode is non-zero. On "0" it maps returnData to
 * a UserAccount and writes its usableAmt into tvHint.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.entity.UserAccount;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.R;

/**
 * 查询账户可用余额并显示
 */
class RechargeAccountTask extends ApiRequestTask {

	RechargeAccountTask(UserInfoRechargeActivity activity, Context context, String action, String params,
						boolean isCache) {
		super(context, action, params, isCache);
		this.activity = activity;
	}

	final UserInfoRechargeActivity activity;

	@Override
	public void CorrectResult(Object object) {

		HttpResult result = (HttpResult) object;

		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity,R.drawable.toast_faris,R.string.urlconnection_error);
		} else {
			JsonParser j = new JsonParser(result.getBody());
			try {
				String returncode = j.getString("returnCode");
				// A blank returnCode falls through silently, with no toast and no change to
				// tvHint.
				if (!TextFormats.isBlank(returncode)) {
					if (!"0".equals(returncode)) {
						CustomToastHelper.showToastByResId(activity,R.drawable.toast_faris,R.string.urlconnection_error);
					} else {
						UserAccount account = (UserAccount) j.getObject("returnData", UserAccount.class);
						if (account != null) {

							String usableAmt = account.getUsableAmt();
							// A null account or a blank usableAmt leaves tvHint showing whatever
							// text it already had.
							if (!TextFormats.isBlank(usableAmt)) {
								activity.tvHint.setText(usableAmt);
							}
						}
					}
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
