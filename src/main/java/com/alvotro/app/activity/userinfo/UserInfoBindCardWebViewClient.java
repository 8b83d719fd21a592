/*
 * Web view client for the card-binding page. Links load inside the web view, the activity's
 * bridgeHelper is shown when a page starts and dismissed when one finishes, and any SSL error
 * cancels the load.
 */
package com.alvotro.app.activity.userinfo;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserInfoBindCardWebViewClient extends WebViewClient {
    final UserInfoBindCardActivity activity;

    UserInfoBindCardWebViewClient(UserInfoBindCardActivity userInfoBindCardActivity) {
        this.activity = userInfoBindCardActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this WebView load every URL itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!activity.bridgeHelper.isShowing()) {
            activity.bridgeHelper.show();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        handler.cancel(); // 证书无效时取消加载
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.bridgeHelper.isShowing()) {
            activity.bridgeHelper.dismiss();
        }

    }

}
