/*
 * Ties the activity's loading indicator to web page loads and refuses pages with certificate
 * errors. onPageStarted shows the indicator and onPageFinished dismisses it. Each call is guarded
 * by isShowing, so repeated callbacks never show or dismiss it twice.
 */
package com.alvotro.app.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HfClaimsInvestWebViewClient extends WebViewClient {
	final HfClaimsInvestActivity activity;

	HfClaimsInvestWebViewClient(HfClaimsInvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 加载完
		if (activity.loadingHelper.isShowing()) {
			activity.loadingHelper.dismiss();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (!activity.loadingHelper.isShowing()) {
			activity.loadingHelper.show();
		}

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Delegates to WebViewClient, so the web view loads the new url itself instead of handing
		// it elsewhere.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// 证书无效时不继续加载
		handler.cancel();
	}

}
