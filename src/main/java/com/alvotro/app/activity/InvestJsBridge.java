/*
 * JavaScript-facing object for the invest page whose method posts an InvestFinishTask to the
 * activity's UI thread.
 */
package com.alvotro.app.activity;

import android.webkit.JavascriptInterface;

/**
 *js桥
 */
public class InvestJsBridge
{
    final HfInvestActivity activity;

    public InvestJsBridge(HfInvestActivity activity)
    {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickOnAndroid()
    {
        activity.runOnUiThread(new InvestFinishTask(this));
    }
}
