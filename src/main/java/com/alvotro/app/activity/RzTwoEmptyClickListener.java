/*
 * Click handler that does nothing. A view it is attached to becomes clickable, so taps on that
 * view are taken and ignored.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RzTwoEmptyClickListener implements OnClickListener {
	final RzTwoActivity activity;

	RzTwoEmptyClickListener(RzTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
