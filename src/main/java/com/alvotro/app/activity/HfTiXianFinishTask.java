/*
 * Runnable that opens the main screen's mine fragment and then finishes the withdrawal activity;
 * the withdrawal JavaScript bridge queues it on the UI thread.
 */
package com.alvotro.app.activity;

class HfTiXianFinishTask implements Runnable {

	final HfTiXianJsBridge bridge;

	HfTiXianFinishTask(HfTiXianJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {

		NewMainActivity.startMineFragment(bridge.activity);
		bridge.activity.finish();
	}
}
