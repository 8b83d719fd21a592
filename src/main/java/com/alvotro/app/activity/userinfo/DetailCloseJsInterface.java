/*
 * Gives page JavaScript a way to close MainLunBoTuDetailActivity.
 */
package com.alvotro.app.activity.userinfo;

import android.webkit.JavascriptInterface;

public class DetailCloseJsInterface {
    final MainLunBoTuDetailActivity activity;

    public DetailCloseJsInterface(MainLunBoTuDetailActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickOnAndroid() {

        // JavaScript bridge calls arrive on a WebView background thread, so finishing is posted to
        // the UI thread.
        activity.runOnUiThread(new DetailCloseJsRunnable(this));
    }
}
