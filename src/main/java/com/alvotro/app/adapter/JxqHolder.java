/*
 * Plain holder of one coupon row's views (texts, container, check icon) together with the
 * JxqAdapter passed to its constructor; it has no logic.
 */
package com.alvotro.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one coupon row of JxqAdapter.
 */
class JxqHolder {

	final JxqAdapter adapter;

	JxqHolder(JxqAdapter adapter) {
		this.adapter = adapter;
	}

	TextView typeText, amountText, expiredText, ruleText, extraText, unitText;
	RelativeLayout container;
	ImageView checkIcon;
}
