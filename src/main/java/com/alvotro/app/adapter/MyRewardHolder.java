/*
 * Plain holder of one reward row's views: eight text views, the status and remark icons, the
 * container and the remark layout, plus the MyRewardAdapter passed in.
 */
package com.alvotro.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one reward row of MyRewardAdapter.
 */
class MyRewardHolder {

	final MyRewardAdapter adapter;

	MyRewardHolder(MyRewardAdapter adapter) {
		this.adapter = adapter;
	}

	TextView amountText, expiredText, typeText, subText, extraText, ruleText, rewardRuleText, endTimeText;
	ImageView statusIcon, remarkIcon;
	RelativeLayout container;
	LinearLayout remarkLayout;
}
