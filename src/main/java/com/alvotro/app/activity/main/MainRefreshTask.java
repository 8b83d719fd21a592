/*
 * Reloads the banners and the home index, passing the fragment's customerId or "" when it is
 * blank, then marks the pull-to-refresh complete.
 */
package com.alvotro.app.activity.main;

import com.alvotro.app.utils.TextFormats;

class MainRefreshTask implements Runnable {
	final MainPullRefreshHandler handler;

	MainRefreshTask(MainPullRefreshHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.fragment.loadBanners();
		if (!TextFormats.isBlank(handler.fragment.customerId)) {
			handler.fragment.loadHomeIndex(handler.fragment.customerId, true);
		} else {
			handler.fragment.loadHomeIndex("", true);
		}
		handler.fragment.ptrFrame.refreshComplete();
	}
}
