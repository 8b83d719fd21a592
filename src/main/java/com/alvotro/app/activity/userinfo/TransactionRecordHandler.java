/*
 * Reloads page 1 of the transaction records, 10 rows, as a refresh when message 88 arrives, as
 * NewMessageReceiver sends it. Nothing is requested unless a stored user has a non-blank id, and
 * other message codes are ignored.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Handler;
import android.os.Message;

import com.alvotro.app.utils.TextFormats;

class TransactionRecordHandler extends Handler {
	final TransactionRecordActivity activity;
	TransactionRecordHandler(TransactionRecordActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 88:
			if (activity.userInfoDao.getUserList() != null && activity.userInfoDao.getUserList().size() > 0
					&& !TextFormats.isBlank(activity.userInfoDao.getUserList().get(0).getId())) {
				// Unlike TransactionRefreshListener, this path does not clear recordList before
				// the request.
				activity.requestRecords(activity.userInfoDao.getUserList().get(0).getId(), 1, 10, true);
			}
			break;
		default:
			break;
		}
	}

}
