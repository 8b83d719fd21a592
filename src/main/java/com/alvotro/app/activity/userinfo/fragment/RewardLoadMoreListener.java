/*
 * Handles the load-more gesture for RewardListFragment: while pages remain, it advances the page
 * counter and requests that page for the first stored user; otherwise it ends the load-more state.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class RewardLoadMoreListener implements ZrcListView.OnStartListener {
	final RewardListFragment fragment;
	RewardLoadMoreListener(RewardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		
		// RewardRequestCallback stores the current page in pageSize and the total page count in
		// pageNo. For example, 2 < 3 requests page 3; then 3 < 3 fails and loading stops.
		if(fragment.pageSize < fragment.pageNo) {
			fragment.pageSize++;
		
			if(fragment.userManager.getUsers() == null || fragment.userManager.getUsers().size() == 0 || TextFormats.isBlank(((UserInfo) fragment.userManager.getUsers().get(0)).getId())) {
				return;
			}
			
			fragment.loadRewards(((UserInfo) fragment.userManager.getUsers().get(0)).getId(), fragment.pageSize, 10, false);
		} else {
			fragment.listView.stopLoadMore();
		}
	}
}
