/*
 * Ties the fragment's loading dialog to the WebView page lifecycle: the dialog is shown when a
 * page starts and dismissed when it finishes. isShowing checks keep repeated callbacks from
 * showing it twice or dismissing it twice.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ClaimDetailsWebViewClient extends
        WebViewClient {
    /**
     * progressDialog is read from this fragment, so the fragment must create it before any page
     * loads.
     */
    final ClaimDetailsFragment fragment;

    ClaimDetailsWebViewClient(ClaimDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load each navigated URL itself, in place.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuse pages whose certificate fails validation
        handler.cancel();
    }
}
