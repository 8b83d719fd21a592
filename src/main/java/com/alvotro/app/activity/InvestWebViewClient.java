/*
 * Couples the invest web view's page loads to the activity's loadingHelper dialog. The dialog is
 * shown when a page starts and dismissed when it finishes; the isShowing checks stop a redirect
 * chain from showing it twice or dismissing it when already closed.
 */
package com.alvotro.app.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InvestWebViewClient extends WebViewClient
{
    final HfInvestActivity activity;

    InvestWebViewClient(HfInvestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (activity.loadingHelper.isShowing())
        {
            activity.loadingHelper.dismiss();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Defers to WebViewClient's default, which returns false and lets the web view load the
        // URL itself.
        return super.shouldOverrideUrlLoading(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        if (!activity.loadingHelper.isShowing())
        {
            activity.loadingHelper.show();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops loading any page whose certificate check fails.
        handler.cancel();
    }
}
