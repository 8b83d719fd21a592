/*
 * Plain holder of an investment row's four text views and of the ProductRecordAdapter passed to
 * its constructor.
 */
package com.alvotro.app.adapter;

import android.widget.TextView;

/**
 * Holds the views of one investment row of ProductRecordAdapter.
 */
class ProductRecordHolder {

	final ProductRecordAdapter adapter;

	ProductRecordHolder(ProductRecordAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameText, amountText, timeText, channelText;
}
