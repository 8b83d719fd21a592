/*
 * Caches a HomeBox row's icon and title views, with the adapter that made it.
 */
package com.alvotro.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HomeBoxHolder {

	final HomeBoxAdapter adapter;

	HomeBoxHolder(HomeBoxAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	TextView title;
}
