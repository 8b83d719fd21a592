/*
 * Handles pull-to-refresh for UsedRewardFragment: it clears the rewards, notifies the adapter, and
 * re-requests page 1 of 10 items as a refresh for the first stored user.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class UsedRewardRefreshListener implements ZrcListView.OnStartListener {
	final UsedRewardFragment fragment;

	UsedRewardRefreshListener(UsedRewardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.rewards.clear();
		fragment.adapter.notifyDataSetChanged();

		// With no stored user or a blank id, the list stays empty and no request is sent.
		if (fragment.userInfoManager.getUsers() == null || fragment.userInfoManager.getUsers().size() == 0
				|| TextFormats.isBlank(((UserInfo) fragment.userInfoManager.getUsers().get(0)).getId())) {
			return;
		}

		fragment.loadRewards(((UserInfo) fragment.userInfoManager.getUsers().get(0)).getId(), 1, 10, true);
	}
}
