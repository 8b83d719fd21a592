/*
 * Object exposed to page JavaScript, whose single callable method hands the closing step to a
 * ClaimsInvestFinishTask.
 */
package com.alvotro.app.activity;

import android.webkit.JavascriptInterface;

/**
 *js桥
 */
public class ClaimsInvestJsBridge
{
    final HfClaimsInvestActivity activity;

    public ClaimsInvestJsBridge(HfClaimsInvestActivity activity)
    {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickOnAndroid()
    {
        // Bridge calls arrive off the UI thread, so screen changes are posted to it instead.
        activity.runOnUiThread(new ClaimsInvestFinishTask(this));
    }
}
