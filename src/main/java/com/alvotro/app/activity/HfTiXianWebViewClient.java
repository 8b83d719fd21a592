/*
 * Keeps every page load inside the withdrawal web view and ties the activity's loading dialog to
 * loads: shown on page start, dismissed on page finish. An SSL error cancels the load.
 */
package com.alvotro.app.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HfTiXianWebViewClient extends WebViewClient {

	final HfTiXianActivity activity;

	HfTiXianWebViewClient(HfTiXianActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false makes this web view load the url itself rather than passing it to
		// another app.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		// The isShowing checks keep repeated start or finish events from showing or dismissing the
		// dialog twice.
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
		
		handler.cancel();
	}

}
