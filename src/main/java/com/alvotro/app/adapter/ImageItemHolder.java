/*
 * Caches the three image views and the title text of one row, with its owning SignDayAdapter.
 */
package com.alvotro.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageItemHolder {

	final SignDayAdapter adapter;

	ImageItemHolder(SignDayAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView firstImage, secondImage, thirdImage;
	TextView titleText;
}
