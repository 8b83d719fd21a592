/*
 * Caches an investment row's five text views for recycled rows.
 */
package com.alvotro.app.adapter;

import android.widget.TextView;

class InvestmentViewHolder {
		TextView titleView;
		TextView deadlineView;
		TextView rateView;
		TextView amountView;
		TextView termUnitView;
	}
