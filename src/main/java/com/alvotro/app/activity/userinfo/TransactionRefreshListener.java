/*
 * On pull-to-refresh, empties recordList and requests page 1 with 10 rows as a refresh for the
 * first stored user.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView.OnStartListener;

class TransactionRefreshListener implements OnStartListener {
	final TransactionRecordActivity activity;
	TransactionRefreshListener(TransactionRecordActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onStart() {
		// 刷新从1开始
		activity.recordList.clear();
		
		// Clearing comes before the user check, so with no stored user or a blank id the list is
		// left empty and no request is made.
		if (activity.userInfoDao.getUserList() != null && activity.userInfoDao.getUserList().size() > 0
				&& !TextFormats.isBlank(activity.userInfoDao.getUserList().get(0).getId())) {
			activity.requestRecords(activity.userInfoDao.getUserList().get(0).getId(), 1, 10, true);
		}
	}

}
