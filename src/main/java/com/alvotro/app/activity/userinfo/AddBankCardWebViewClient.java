/*
 * WebView client for the add-card page. It shows the activity's webHelper when a page starts
 * loading and dismisses it when the page finishes, and the isShowing checks stop show and dismiss
 * from being called twice.
 */
package com.alvotro.app.activity.userinfo;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AddBankCardWebViewClient extends WebViewClient {

    final AddBankCardActivity activity;

    AddBankCardWebViewClient(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL it navigates to.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.webHelper.isShowing()) {
            activity.webHelper.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!activity.webHelper.isShowing()) {
            activity.webHelper.show();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load whenever there is any certificate error.
        handler.cancel();
    }

}
