/*
 * WebView client for the invite-reward page. It shows the activity's webHelper when a page starts
 * loading and dismisses it when loading finishes, and the isShowing checks stop repeated show or
 * dismiss calls.
 */
package com.alvotro.app.activity.userinfo;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InviteRewardWebViewClient extends WebViewClient {

    final InviteRewardActivity activity;

    InviteRewardWebViewClient(InviteRewardActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Defers to WebViewClient's default decision for every navigation.
        return super.shouldOverrideUrlLoading(view, url);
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
        // Cancelling the handler stops loading whenever the page reports any certificate error.
        handler.cancel();
    }


}
