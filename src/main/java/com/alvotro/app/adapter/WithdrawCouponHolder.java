/*
 * Plain holder of a withdrawal coupon row's ratio text and container, with the
 * WithdrawCouponAdapter passed in.
 */
package com.alvotro.app.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one withdrawal coupon row of WithdrawCouponAdapter.
 */
class WithdrawCouponHolder {

	final WithdrawCouponAdapter adapter;

	WithdrawCouponHolder(WithdrawCouponAdapter adapter) {
		this.adapter = adapter;
	}

	TextView ratioText;
	RelativeLayout container;
}
