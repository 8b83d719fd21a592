/*
 * Handles pull-to-refresh for RewardListFragment: it empties the shared reward list, tells the
 * adapter, then requests page 1 of 10 items as a refresh for the first stored user.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class RewardRefreshListener implements ZrcListView.OnStartListener {
	final RewardListFragment fragment;
	RewardRefreshListener(RewardListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onStart() {
		fragment.rewards.clear();
		fragment.rewardAdapter.notifyDataSetChanged();
		
		// With no stored user or a blank id, the list stays cleared and no request is sent.
		if (fragment.userManager.getUsers() == null || fragment.userManager.getUsers().size() == 0 || TextFormats.isBlank(((UserInfo) fragment.userManager.getUsers().get(0)).getId())) {
			return;
		}

		fragment.loadRewards(((UserInfo) fragment.userManager.getUsers().get(0)).getId(), 1, 10, true);
	}
}
