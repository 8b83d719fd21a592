/*
 * Mirrors the intro page's load progress in the activity's progress bar.
 */
package com.alvotro.app.activity.main.faxian;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IntroWebChromeClient extends WebChromeClient {
    final ProductionIntruductionActivity activity;

    IntroWebChromeClient(ProductionIntruductionActivity productionintruductionactivity) {
        activity = productionintruductionactivity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and sets
        // its progress, so a new navigation after a finished one brings the bar back.
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.progressBar.getVisibility() == View.GONE)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }

}
