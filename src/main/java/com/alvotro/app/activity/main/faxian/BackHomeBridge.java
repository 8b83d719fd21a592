/*
 * JavaScript bridge that lets page script close ProductionIntruductionActivity.
 */
package com.alvotro.app.activity.main.faxian;

import android.webkit.JavascriptInterface;

public class BackHomeBridge {

	final ProductionIntruductionActivity activity;

	public BackHomeBridge(ProductionIntruductionActivity productionintruductionactivity) {
		activity = productionintruductionactivity;
	}

	/**
	 * JavaScript interface calls arrive off the UI thread, so finishing is posted through
	 * runOnUiThread.
	 */
	@JavascriptInterface
	public void clickOnAndroid() {
		activity.runOnUiThread(new FinishRunnable(this));
	}

}
