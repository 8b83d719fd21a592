/*
 * Holds a month row's text view and the adapter that created it.
 */
package com.alvotro.app.adapter;

import android.widget.TextView;

class MonthHolder {

	final MonthAdapter adapter;

	MonthHolder(MonthAdapter adapter) {
		this.adapter = adapter;
	}

	TextView monthText;
}
