/*
 * Forwards a click on an intro image to the adapter's navigateAfterIntro, which picks the next
 * screen and closes the startup activity.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

class StartupImageClickListener implements OnClickListener {
	final StartupPagerAdapter pagerAdapter;

	StartupImageClickListener(StartupPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onClick(View v) {
		pagerAdapter.navigateAfterIntro();
	}
}
