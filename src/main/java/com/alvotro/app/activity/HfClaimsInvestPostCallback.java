/*
 * Handles the reply to the claims-investment request for HfClaimsInvestActivity. On returnCode "0"
 * with a non-blank returnData.url, it shows the web view and posts returnData.postData to that
 * url. Every other reply shows a toast chosen by the code and hides the web view, and a request
 * with no response hides it through doNOResult.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.http.KeyedRequestTask;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.apache.http.util.EncodingUtils;

class HfClaimsInvestPostCallback extends KeyedRequestTask {
	final HfClaimsInvestActivity activity;

	HfClaimsInvestPostCallback(HfClaimsInvestActivity activity,
			Context context, String api, String uniqueCode, boolean logEnabled) {
		super(context, api, uniqueCode, logEnabled);
		this.activity = activity;
	}

	@Override
	public void doNOResult() {
		// Called when the request yields no response; the web view is hidden, as on each failure
		// path in CorrectResult.
		activity.showWebView(false);
	}

	@Override
	public void CorrectResult(Object responseBody) {
		HttpResult result = (HttpResult) responseBody;
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.ic_failure, R.string.loading_err);
			activity.showWebView(false);
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				// Each listed code maps to its own message string, and unlisted codes fall back to
				// prompt_his_claims_new.
				String code = parser.getString("returnCode");
				if ("0".equals(code)) {
					if (!TextFormats.isBlank(parser.getChildString("returnData", "url"))) {
						activity.showWebView(true);
						// The web view is made visible before the POST starts; postData is turned
						// into bytes with EncodingUtils.getBytes and sent as the request body.
						activity.webView.postUrl(parser.getChildString("returnData", "url"),
								EncodingUtils.getBytes(
										parser.getChildString("returnData", "postData"),
										"BASE64"));
					} else {
						CustomToastHelper
								.showToastByResId(activity,
										R.drawable.ic_failure,
										R.string.loading_err);
						activity.showWebView(false);
					}
				} else if ("20017".equals(code)) {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.ic_failure,
							R.string.prompt_hf_plan_msg1);
					activity.showWebView(false);
				} else if ("20018".equals(code)) {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.ic_failure,
							R.string.prompt_hf_plan_msg2);
					activity.showWebView(false);
				} else if ("10022".equals(code)) {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.ic_failure,
							R.string.prompt_hf_agree_invests_msg1);
					activity.showWebView(false);
				} else if ("50003".equals(code)) {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.ic_failure,
							R.string.prompt_hf_agree_invests_msg2);
					activity.showWebView(false);
				} else if ("10023".equals(code)) {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.ic_failure,
							R.string.prompt_hf_agree_invests_msg3);
					activity.showWebView(false);
				} else if ("100231".equals(code)) {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.ic_failure,
							R.string.prompt_hf_agree_invests_msg4);
					activity.showWebView(false);
				} else {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.ic_failure, R.string.prompt_his_claims_new);
					activity.showWebView(false);
				}
			} catch (Exception e) {
				// An exception leaves the web view in whatever state it had and shows no toast.
				e.printStackTrace();
			}
		}
	}

}
