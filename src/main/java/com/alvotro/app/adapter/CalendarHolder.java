/*
 * Holds the two side containers and the day text view of one calendar cell.
 */
package com.alvotro.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 日历控件管理类
 *
 */
class CalendarHolder {
	
	final CalendarAdapter adapter;
	
	CalendarHolder(CalendarAdapter adapter){
		this.adapter = adapter;
	}

	LinearLayout leftContainer;
	LinearLayout rightContainer;
	TextView dayText;
	
}
