/*
 * Lets page JavaScript open the invite screen from InviteRewardActivity, posting the work to the
 * UI thread since bridge calls arrive off it.
 */
package com.alvotro.app.activity.userinfo;

import android.webkit.JavascriptInterface;

public class InviteRewardJsInterface {
    final InviteRewardActivity activity;

    public InviteRewardJsInterface(InviteRewardActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickOnAndroid() {

        activity.runOnUiThread(new InviteRewardJsRunnable(this));
    }
}
