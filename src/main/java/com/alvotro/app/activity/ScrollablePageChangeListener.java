/*
 * Keeps the tab indicator in step with the pager and reloads each page's data when that page
 * becomes selected.
 */
package com.alvotro.app.activity;

import android.support.v4.view.ViewPager;

import com.alvotro.app.widget.BaseFragment;

class ScrollablePageChangeListener implements ViewPager.OnPageChangeListener {
	final ScrollableActivity activity;

	ScrollablePageChangeListener(ScrollableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.tabIndicator.setCurrentItem(position);
		// The fragment is taken from the adapter's list at the same position, so the list and the
		// pager pages must stay in the same order.
		BaseFragment fragment = activity.pagerAdapter.fragments.get(position);
		if (null != fragment) {
			fragment.loadInfo();
		}
		// Called even when the fragment is null, so checkPointMessage must accept null.
		activity.checkPointMessage(fragment);
	}
}
