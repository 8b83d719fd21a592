/*
 * Moves the highlighted dot to whichever intro page is selected.
 */
package com.alvotro.app.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class StartupPageChangeListener implements ViewPager.OnPageChangeListener {
	final StartupActivity activity;

	StartupPageChangeListener(StartupActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		// Wraps the position into the page range; with pageCount 3, position 4 becomes 1.
		position = position % activity.pageCount;
		((ImageView) activity.dotsLayout.findViewById(activity.selectedIndex))
				.setImageResource(R.drawable.grey_radio);
		((ImageView) activity.dotsLayout.findViewById(position))
				.setImageResource(R.drawable.light_radio);
		// Dots are looked up by an id equal to their page index, so they need ids from 0 to
		// pageCount minus 1. selectedIndex records which dot to grey out on the next change.
		activity.selectedIndex = position;
	}
}
