/*
 * Holds the title, divider and row container of one fund record group view.
 */
package com.alvotro.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 资金记录控件管理类
 *
 */
class DealRecordHolder {
	
	final DealRecordAdapter adapter;
	
	DealRecordHolder(DealRecordAdapter adapter){
		this.adapter = adapter;
	}

	TextView title;
	View divider;
	LinearLayout container;
}
