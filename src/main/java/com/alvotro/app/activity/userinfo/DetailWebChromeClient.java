/*
 * Mirrors WebView page-load progress onto the activity's progress bar. The bar is hidden at 100
 * and otherwise shown and set to the current value.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailWebChromeClient extends WebChromeClient {

    final MainLunBoTuDetailActivity activity;

    DetailWebChromeClient(MainLunBoTuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            // Shows the bar again when a new load starts after an earlier one reached 100, e.g.
            // progress 10 after a finished page.
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(webView, newProgress);
    }
}
