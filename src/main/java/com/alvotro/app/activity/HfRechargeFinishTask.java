/*
 * Runnable that opens the main screen's mine fragment and then finishes the recharge activity. The
 * recharge JavaScript bridge queues it on the UI thread.
 */
package com.alvotro.app.activity;

class HfRechargeFinishTask implements Runnable {

	final HfRechargeJsBridge bridge;

	HfRechargeFinishTask(HfRechargeJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {

		NewMainActivity.startMineFragment(bridge.activity);
		bridge.activity.finish();
	}
}
