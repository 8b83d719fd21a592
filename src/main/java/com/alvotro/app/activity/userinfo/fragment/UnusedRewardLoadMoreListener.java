/*
 * Handles load-more for UnusedRewardFragment: while currentPage is below totalPages, it advances
 * the page and requests it; otherwise it stops the load-more state.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class UnusedRewardLoadMoreListener implements ZrcListView.OnStartListener {
	final UnusedRewardFragment fragment;

	UnusedRewardLoadMoreListener(UnusedRewardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {

		// For example, with currentPage 2 and totalPages 3, page 3 is requested; the callback then
		// writes back 3, so the next gesture stops loading.
		if (fragment.currentPage < fragment.totalPages) {
			fragment.currentPage++;

			// The page counter has already advanced even when this check returns early.
			if (fragment.userInfoManager.getUsers() == null || fragment.userInfoManager.getUsers().size() == 0
					|| TextFormats.isBlank(((UserInfo) fragment.userInfoManager.getUsers().get(0)).getId())) {
				return;
			}

			fragment.loadRewards(((UserInfo) fragment.userInfoManager.getUsers().get(0)).getId(), fragment.currentPage, 10, false);
		} else {
			fragment.listView.stopLoadMore();
		}
	}
}
