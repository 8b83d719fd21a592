/*
 * Caches the five text views, container and check icon of an Xjq coupon row, plus the adapter that
 * built it.
 */
package com.alvotro.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class XjqHolder {

	final XjqAdapter adapter;

	XjqHolder(XjqAdapter adapter) {
		this.adapter = adapter;
	}

	TextView typeText, amountText, expiredText, ruleText, extraText;
	RelativeLayout container;
	ImageView checkIcon;
}
