/*
 * Shows the user's rewards in three tabs (unused, used and a reward list) and opens a coupon code
 * screen from the title bar. initViews hides the hidden-tabs header and sets the titles. It then
 * builds the fragments in tab order, hands them to setFragments and selects the first tab.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ScrollableActivity;
import com.alvotro.app.activity.userinfo.fragment.RewardListFragment;
import com.alvotro.app.activity.userinfo.fragment.UnusedRewardFragment;
import com.alvotro.app.activity.userinfo.fragment.UsedRewardFragment;
import com.alvotro.app.widget.BaseFragment;

import java.util.LinkedHashMap;

public class NewHdAwardsActivity extends ScrollableActivity implements View.OnClickListener{

	private TextView rightText;
	private LinearLayout hiddenLayout;
	
	public static void start(Context context) {
		Intent starter = new Intent(context, NewHdAwardsActivity.class);
		context.startActivity(starter);
	}
	
	/**
	 * LinkedHashMap keeps insertion order, so tabs appear in the order they are put. The keys are
	 * the tab labels, so two equal labels would collapse into a single entry.
	 */
	LinkedHashMap<String, BaseFragment> fragments7 = new LinkedHashMap<String, BaseFragment>();

	public void initViews() {
		//设置隐藏选项卡头部布局
		hiddenLayout = viewFinder.findView(R.id.ash_header_hiddentabs);
		hiddenLayout.setVisibility(View.GONE);
		setTitle(R.string.title_hdactiv_myaward);
		setHeaderText(R.string.title_hdactiv_rulers);
		rightText = viewFinder.findView(R.id.maintitlerightimg_name);
		rightText.setVisibility(View.VISIBLE);
		rightText.setTextColor(getResources().getColor(R.color.com_blue_font));
		rightText.setOnClickListener(this);
		
		UnusedRewardFragment hallFragment = UnusedRewardFragment.newInstance("");
		fragments7.put(getString(R.string.tab_rewards_notused),
				hallFragment);
		UsedRewardFragment all = UsedRewardFragment.newInstance("");
		fragments7.put(getString(R.string.tab_rewards_used),
				all);
		RewardListFragment rewardListFragment = RewardListFragment.newInstance("");
		fragments7.put(getString(R.string.tab_rewards_list),
				rewardListFragment);
		setFragments(fragments7);
		// Index 0 is the unused-rewards tab, the first one put.
		selectTab(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the right title text is registered with this listener; tapping it opens the coupon
		// code screen.
		case R.id.maintitlerightimg_name:
			CouponCodeActivity.start(activity);
			break;
		default:
			break;
		}
	}
}
