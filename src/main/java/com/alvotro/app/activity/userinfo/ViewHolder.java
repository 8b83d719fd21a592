/*
 * Caches the three text views of one record row so ArnoRecordAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.alvotro.app.activity.userinfo;

import android.widget.TextView;

class ViewHolder {
	final ArnoRecordAdapter adapter;
	ViewHolder(ArnoRecordAdapter adapter) {
		super();
		this.adapter=adapter;
	}
	
	TextView remarkView;
	TextView timeView;
	TextView amountView;
	
}
