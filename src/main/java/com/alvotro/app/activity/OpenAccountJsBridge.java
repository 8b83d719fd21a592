/*
 * Object exposed to the open-account page's JavaScript; its method posts an
 * OpenAccountRechargeTask to the UI thread.
 */
package com.alvotro.app.activity;

import android.webkit.JavascriptInterface;

class OpenAccountJsBridge
{
    final HfOpenAccountActivity activity;

    OpenAccountJsBridge(HfOpenAccountActivity activity)
    {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickOnAndroid()
    {
        activity.runOnUiThread(new OpenAccountRechargeTask(this));
    }
}
