/*
 * Opens ProjectHuoDongActivity using the RewardListFragment's context, which onCreateView assigns
 * before attaching this listener to the product_hd text.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.view.View;

import com.alvotro.app.activity.userinfo.ProjectHuoDongActivity;

class ProjectHuoDongClickListener
		implements android.view.View.OnClickListener {
	final RewardListFragment fragment;

	ProjectHuoDongClickListener(RewardListFragment rewardlistfragment) {
		super();
		fragment = rewardlistfragment;
	}

	@Override
	public void onClick(View view) {
		ProjectHuoDongActivity.start(fragment.context);
	}
}
