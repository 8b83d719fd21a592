/*
 * Keeps every page load inside the recharge web view and ties the activity's loading dialog to
 * page loads: shown when a page starts, dismissed when it finishes. An SSL error cancels that load
 * rather than continuing.
 */
package com.alvotro.app.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HfRechargeWebViewClient extends WebViewClient {

	final HfRechargeNormalActivity activity;

	HfRechargeWebViewClient(HfRechargeNormalActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets this web view load the url itself instead of passing it to another
		// app.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		// The isShowing checks keep repeated start or finish events, such as redirects, from
		// showing or dismissing the dialog twice.
		if (activity.loading.isShowing()) {
			activity.loading.dismiss();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		if (!activity.loading.isShowing()) {
			activity.loading.show();
		}

	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		
		// Cancelling stops the load, and the page with the certificate error is not shown.
		handler.cancel();
	}

}
