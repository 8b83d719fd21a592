/*
 * Caches a transfer row's four text views for recycled rows.
 */
package com.alvotro.app.adapter;

import android.widget.TextView;

class TransferRecordViewHolder {
		TextView titleView;
		TextView rateView;
		TextView amountView;
		TextView dateView;
	}
