/*
 * On pull-to-refresh, empties PendingTransferFragment's records and redraws, then requests page 1
 * of 10 as a refresh for the first stored user; with no user or a blank id the list stays empty.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.utils.TextFormats;

class RefreshStartListener implements
		com.alvotro.app.widget.zrclistview.ZrcListView.OnStartListener {
	final PendingTransferFragment fragment;

	RefreshStartListener(PendingTransferFragment pendingtransferfragment) {
		super();
		fragment = pendingtransferfragment;
	}

	@Override
	public void onStart() {
		fragment.records.clear();
		fragment.adapter.notifyDataSetChanged();
		if (fragment.userManager.getUsers() == null
				|| fragment.userManager.getUsers().size() <= 0
				|| TextFormats.isBlank(fragment.userManager.getUsers().get(0).getId())) {
			return;
		} else {
			fragment.loadRecords(fragment.userManager.getUsers().get(0).getId(), 1, 10, true);
			return;
		}
	}
}
