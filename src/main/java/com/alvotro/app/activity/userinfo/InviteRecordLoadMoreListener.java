/*
 * On a load-more, requests the next page of 10 records while pageSize is below currentPage,
 * incrementing pageSize first. At the last page it stops the list's load-more. A blank customerId
 * still increments the page but sends no request.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class InviteRecordLoadMoreListener implements ZrcListView.OnStartListener {

	
	final UserInfoInviteRecordActivity activity;

	InviteRecordLoadMoreListener(UserInfoInviteRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		if (activity.pageSize < activity.currentPage) {
			activity.pageSize++;
			if (!TextFormats.isBlank(activity.customerId)) {
				
				activity.loadRecords(activity.customerId, activity.pageSize, 10, false);
				
			}
		} else {
			activity.listView.stopLoadMore();
		}
	}

}
