/*
 * Fetches the user's fund totals for UserInfoLjzcActivity and writes them into its text views.
 * CorrectResult toasts a connection error on a blank body or a non-zero returnCode. On "0" it
 * copies withdrawSum, rechargeSum and usableSum from returnData into frozenText, balanceText and
 * availableText.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.R;

class BalanceQueryTask extends ApiRequestTask {
	final UserInfoLjzcActivity activity;

	BalanceQueryTask(UserInfoLjzcActivity activity, Context context, String action, String params, boolean isCache) {
		super(context, action, params, isCache);
		this.activity = activity;
	}

	@Override
	public void CorrectResult(Object object) {
		HttpResult result = (HttpResult) object;
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity,R.drawable.toast_faris,R.string.urlconnection_error);
		} else {
			JsonParser j = new JsonParser(result.getBody());
			try {
				String returncode = j.getString("returnCode");
				// A blank returnCode takes neither branch, so no toast is shown and no view
				// changes.
				if (!TextFormats.isBlank(returncode)) {
					if (!"0".equals(returncode)) {
						CustomToastHelper.showToastByResId(activity,R.drawable.toast_faris,R.string.urlconnection_error);
					} else {

						String amt = j.getNestedString("returnData", "withdrawSum");

						String rechargeSum = j.getNestedString("returnData", "rechargeSum");

						String usableAmt = j.getNestedString("returnData", "usableSum");

						// Each view is updated only when its value is non-blank, so a missing
						// field leaves the old text; note that withdrawSum goes to frozenText.
						if (!TextFormats.isBlank(amt)) {
							activity.frozenText.setText(amt);
						}

						if (!TextFormats.isBlank(rechargeSum)) {
							activity.balanceText.setText(rechargeSum);
						}

						if (!TextFormats.isBlank(usableAmt)) {
							activity.availableText.setText(usableAmt);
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
