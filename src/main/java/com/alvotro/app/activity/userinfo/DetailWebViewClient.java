/*
 * Keeps link navigation inside the same WebView and cancels any load that reports a certificate
 * error.
 */
package com.alvotro.app.activity.userinfo;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

    final MainLunBoTuDetailActivity activity;

    DetailWebViewClient(MainLunBoTuDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel(); // reject pages with invalid certificates
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL into this view and returning true stops the system from handing the link
        // to another app.
        view.loadUrl(url);
        return true;
    }
}
