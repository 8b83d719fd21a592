/*
 * Bridges one page-script call into MainLunBoTuDetailActivity by running LoginOrHdAwardsJsRunnable
 * on its UI thread.
 */
package com.alvotro.app.activity.userinfo;

import android.webkit.JavascriptInterface;

/**
 * Script hook "award": opens the awards screen, or login first when no one is logged in. The work
 * is posted to the UI thread because the callback arrives on a WebView thread.
 */
public class LoginOrHdAwardsJsInterface {
    final MainLunBoTuDetailActivity activity;

    public LoginOrHdAwardsJsInterface(MainLunBoTuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The annotation is what lets the page's script call this method.
     */
    @JavascriptInterface
    public void clickOnAndroid() {

        activity.runOnUiThread(new LoginOrHdAwardsJsRunnable(this));
    }
}
