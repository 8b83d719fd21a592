/*
 * Caches a calendar row's text views so recycled rows skip findViewById.
 */
package com.alvotro.app.adapter;

import android.widget.TextView;

   class CalendarViewHolder {
		TextView titleView;
		TextView sumView;
		TextView dateView;
	}
