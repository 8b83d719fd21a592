/*
 * When the page script calls clickOnAndroid, QuizJsRunnable runs on the UI thread of
 * MainLunBoTuDetailActivity.
 */
package com.alvotro.app.activity.userinfo;

import android.webkit.JavascriptInterface;

/**
 * Script hook "quiz": shares the first quiz link. The callback is posted to the UI thread because
 * it opens the share popup.
 */
public class QuizJsInterface {
    final MainLunBoTuDetailActivity activity;

    public QuizJsInterface(MainLunBoTuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs this annotation to be callable from script.
     */
    @JavascriptInterface
    public void clickOnAndroid() {

        activity.runOnUiThread(new QuizJsRunnable(this));
    }
}
