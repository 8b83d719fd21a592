/*
 * Shows and hides WbShowActivity's loading dialog as pages load, and refuses any page with a
 * certificate error.
 */
package com.alvotro.app.activity.main.faxian;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WbShowWebViewClient extends WebViewClient {
    final WbShowActivity activity;

    WbShowWebViewClient(WbShowActivity wbshowactivity) {
        activity = wbshowactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every link itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The isShowing checks keep repeated start or finish callbacks from showing or dismissing
        // the dialog twice.
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!activity.loadingDialog.isShowing())
            activity.loadingDialog.show();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Cancelling stops the load whenever the TLS certificate fails validation.
        handler.cancel();
    }

}
