/*
 * Keeps link navigation inside the intro WebView.
 */
package com.alvotro.app.activity.main.faxian;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class IntroWebViewClient extends WebViewClient {
    final ProductionIntruductionActivity activity;

    IntroWebViewClient(ProductionIntruductionActivity productionintruductionactivity) {
        activity = productionintruductionactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true makes the WebView open every link itself instead
        // of handing it to another app.
        view.loadUrl(url);
        return true;
    }

}
