/*
 * Lets page JavaScript open the awards screen from InviteRewardActivity, posting to the UI thread
 * since bridge calls arrive off it.
 */
package com.alvotro.app.activity.userinfo;

import android.webkit.JavascriptInterface;

public class HdAwardsJsInterface {
    final InviteRewardActivity activity;

    public HdAwardsJsInterface(InviteRewardActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickOnAndroid() {

        activity.runOnUiThread(new HdAwardsJsRunnable(this));
    }
}
