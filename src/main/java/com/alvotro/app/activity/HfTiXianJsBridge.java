/*
 * Lets JavaScript in the withdrawal page call clickOnAndroid. The call arrives off the UI thread,
 * so it posts the finish task to the UI thread.
 */
package com.alvotro.app.activity;

import android.webkit.JavascriptInterface;

public class HfTiXianJsBridge {

	final HfTiXianActivity activity;

	public HfTiXianJsBridge(HfTiXianActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void clickOnAndroid() {
		activity.runOnUiThread(new HfTiXianFinishTask(this));

	}
}
