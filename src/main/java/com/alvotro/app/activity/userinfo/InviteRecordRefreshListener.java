/*
 * On pull-to-refresh, clears the shared records list and reloads page 1 with 10 records in refresh
 * mode. With a blank customerId, the list stays empty.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class InviteRecordRefreshListener implements ZrcListView.OnStartListener {

	
	final UserInfoInviteRecordActivity activity;

	InviteRecordRefreshListener(UserInfoInviteRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		activity.records.clear();

		if (!TextFormats.isBlank(activity.customerId)) {
			activity.loadRecords(activity.customerId, 1, 10, true);
		}
	}

}
