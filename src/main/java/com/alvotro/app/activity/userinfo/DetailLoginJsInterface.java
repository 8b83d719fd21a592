/*
 * Lets page JavaScript trigger a login-or-invite redirect, posting the work to the UI thread
 * because bridge calls arrive on a background thread.
 */
package com.alvotro.app.activity.userinfo;

import android.webkit.JavascriptInterface;

public class DetailLoginJsInterface {
    final MainLunBoTuDetailActivity activity;

    public DetailLoginJsInterface(MainLunBoTuDetailActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickOnAndroid() {

        activity.runOnUiThread(new DetailLoginJsRunnable(this));
    }
}
