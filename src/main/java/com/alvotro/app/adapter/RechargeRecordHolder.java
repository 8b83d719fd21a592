/*
 * Plain holder for one date group of the recharge list, keeping the RechargeRecordAdapter passed
 * in; it has no logic of its own.
 */
package com.alvotro.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 充值记录控件管理类: the date header, divider and container that the day's recharge rows are added
 * to.
 */
class RechargeRecordHolder {

	final RechargeRecordAdapter adapter;

	RechargeRecordHolder(RechargeRecordAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
	View divider;
	LinearLayout container;
}
