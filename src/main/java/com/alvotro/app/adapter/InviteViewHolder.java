/*
 * Caches an invite row's text views and the clickable status container for recycled rows.
 */
package com.alvotro.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class InviteViewHolder {
	
		TextView mobilePhoneView;
		TextView createTimeView;
		TextView realNameView;
		TextView statusView;
		LinearLayout statusContainer;
	}
