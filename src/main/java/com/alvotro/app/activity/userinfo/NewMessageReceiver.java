/*
 * Forwards a broadcast with action "newhuikuanmessage" to the transaction screen's refreshHandler
 * as message 88, which reloads the first page of records.
 */
package com.alvotro.app.activity.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewMessageReceiver extends BroadcastReceiver {
	final TransactionRecordActivity activity;
	NewMessageReceiver(TransactionRecordActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("newhuikuanmessage")) {
			// 88 is the only code TransactionRecordHandler reacts to.
			activity.refreshHandler.sendEmptyMessage(88);
		}
	}
}
