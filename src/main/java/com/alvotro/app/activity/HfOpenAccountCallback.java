/*
 * Handles the server reply to the account-opening request and drives the activity's web view from
 * it. A blank body shows a request-error toast and hides the view. Code "0" with a url shows the
 * view and POSTs the returned postData to that url, while code "0" without a url shows the same
 * toast and hides it. Code "20004" shows an open-account error toast and hides the view, and any
 * other code just hides it. doNOResult hides the view when no result comes back.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.http.HttpResult;
import com.alvotro.app.http.KeyedRequestTask;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.R;

import org.apache.http.util.EncodingUtils;

class HfOpenAccountCallback extends KeyedRequestTask {

	/**
	 * Activity whose web view and visibility this callback changes; its webView field must be set
	 * before a reply arrives, or the POST below fails.
	 */
	final HfOpenAccountActivity activity;

	HfOpenAccountCallback(HfOpenAccountActivity activity, Context context,
			String url, String keyId, boolean ceshi) {
		super(context, url, keyId, ceshi);
		this.activity=activity;
	}
	@Override
	public void CorrectResult(Object obj) {
		HttpResult result = (HttpResult) obj;
		// 判断body值是否为空
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_warning, R.string.requestError);
			activity.showWebView(false);
			return;
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String resultCode = parser.getString("returnCode");
				// The code is compared as a string, so a numeric 0 only matches if the parser's
				// getString returns the text "0".
				if ("0".equals(resultCode)) {
					if (!TextFormats.isBlank(parser.getString("returnData", "url"))) {
						activity.showWebView(true);
						// The url is read twice from the same parsed body. postData goes through
						// EncodingUtils with the charset name "BASE64", and the bytes become the
						// POST body.
						activity.webView.postUrl(parser.getString("returnData","url"), EncodingUtils.getBytes(parser.getString("returnData","postData"),"BASE64"));
					} else {
						CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_warning, R.string.requestError);
						activity.showWebView(false);
					}
				}else if ("20004".equals(resultCode)) {
					CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_warning, R.string.hf_openerr);
					activity.showWebView(false);
				} else {
					activity.showWebView(false);
				}
			} catch (Exception e) {
				// A parse failure is only printed, so the web view keeps whatever visibility it
				// had before the reply.
				e.printStackTrace();
			}
		}
	}
	public void doNOResult(){
		// Called when no result arrives, so the page area is hidden rather than left blank.
		activity.showWebView(false);
	}
}
