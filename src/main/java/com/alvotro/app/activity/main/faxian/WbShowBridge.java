/*
 * The page calls clickOnAndroid on a WebView thread, not the main one, so the work is handed to
 * the UI thread through runOnUiThread.
 */
package com.alvotro.app.activity.main.faxian;

import android.webkit.JavascriptInterface;

/**
 * The page's "backhome" object: its call leaves the page for the invite screen, or for login when
 * no user is stored.
 */
public class WbShowBridge {

	final WbShowActivity activity;

	public WbShowBridge(WbShowActivity wbshowactivity) {
		activity = wbshowactivity;
	}

	@JavascriptInterface
	public void clickOnAndroid() {
		activity.runOnUiThread(new LoginRedirectRunnable(this));
	}

}
