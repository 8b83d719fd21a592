/*
 * Exposes clickOnAndroid to JavaScript in the recharge page. Android calls interface methods on a
 * background thread, so it posts the finish task to the UI thread.
 */
package com.alvotro.app.activity;

import android.webkit.JavascriptInterface;

public class HfRechargeJsBridge {

	final HfRechargeNormalActivity activity;

	public HfRechargeJsBridge(HfRechargeNormalActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void clickOnAndroid() {
		activity.runOnUiThread(new HfRechargeFinishTask(this));

	}
}
