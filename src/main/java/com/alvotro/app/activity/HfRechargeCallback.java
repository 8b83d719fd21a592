/*
 * Handles the server reply to the recharge request. On code "0" with a url it shows the activity's
 * web view, stores that url on the activity and POSTs the returned postData there. A blank body or
 * a missing url shows a request-error toast, and any other code shows a different warning toast;
 * in each of these cases the view is hidden. doNOResult hides the view when there is no result.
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

class HfRechargeCallback extends KeyedRequestTask {

	final HfRechargeNormalActivity activity;

	HfRechargeCallback(HfRechargeNormalActivity activity, Context context,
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
			activity.setWebVisible(false);
			return;
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				if ("0".equals(parser.getString("returnCode"))) {
					if (!TextFormats.isBlank(parser.getString("returnData", "url"))) {
						activity.setWebVisible(true);
						// Stored before the POST starts, so the activity's url field already holds
						// the page address while the page loads.
						activity.url = parser.getString("returnData", "url");
						// postData is converted with the "BASE64" charset name given to
						// EncodingUtils, and the bytes are sent as the POST body.
						activity.webView.postUrl(parser.getString("returnData","url"), EncodingUtils.getBytes(parser.getString("returnData","postData"),"BASE64"));
					} else {
						CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_warning, R.string.requestError);
						activity.setWebVisible(false);
					}
				}else {
					CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_warning, R.string.app_wzerr);
					activity.setWebVisible(false);
				}
			} catch (Exception e) {
				// Exceptions from parsing or posting are only printed; the view keeps its current
				// visibility.
				e.printStackTrace();
			}
		}
	}
	public void doNOResult(){
		activity.setWebVisible(false);
	}
}
