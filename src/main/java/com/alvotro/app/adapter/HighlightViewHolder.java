/*
 * Bundles references to an overlay layout, an image view and a status text view.
 */
package com.alvotro.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HighlightViewHolder {

		LinearLayout overlayLayout;
		ImageView imageView;
		TextView statusView;
	}
