/*
 * Shows the open-account activity's loading dialog while a page loads and dismisses it when
 * loading finishes. It keeps every navigation inside the web view and cancels pages with SSL
 * errors.
 */
package com.alvotro.app.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OpenAccountWebViewClient extends WebViewClient
{
    final HfOpenAccountActivity activity;

    OpenAccountWebViewClient(HfOpenAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning false makes the web view load every clicked link itself rather than handing it
        // to another app.
        return false;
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
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (activity.loadingHelper.isShowing())
        {
            activity.loadingHelper.dismiss();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled, so a page whose certificate fails is not shown.
        handler.cancel();
    }
}
