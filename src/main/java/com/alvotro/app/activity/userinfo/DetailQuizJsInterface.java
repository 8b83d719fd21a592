/*
 * Lets page JavaScript open the second quiz share, posting to the UI thread where
 * QuizTwoJsRunnable sets the link and shows the popup.
 */
package com.alvotro.app.activity.userinfo;

import android.webkit.JavascriptInterface;

public class DetailQuizJsInterface {
    final MainLunBoTuDetailActivity activity;

    public DetailQuizJsInterface(MainLunBoTuDetailActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickOnAndroid() {

        activity.runOnUiThread(new QuizTwoJsRunnable(this));
    }
}
