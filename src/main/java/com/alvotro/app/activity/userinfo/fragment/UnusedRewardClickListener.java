/*
 * When clicked, opens ProjectHuoDongActivity using the fragment's stored context.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.view.View;

import com.alvotro.app.activity.userinfo.ProjectHuoDongActivity;

class UnusedRewardClickListener implements View.OnClickListener {
	final UnusedRewardFragment fragment;

	UnusedRewardClickListener(UnusedRewardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ProjectHuoDongActivity.start(fragment.context);
	}
}
