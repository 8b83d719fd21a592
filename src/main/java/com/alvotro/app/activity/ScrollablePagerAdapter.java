/*
 * Supplies ScrollableActivity's fragments to the pager by position. It takes page titles from the
 * activity's tabTitles at the same index, so that list must be at least as long as fragments.
 */
package com.alvotro.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alvotro.app.widget.BaseFragment;

import java.util.List;

/**
 * Pager页面响应器。
 * 
 * */
class ScrollablePagerAdapter extends FragmentStatePagerAdapter {
	final ScrollableActivity activity;

	public ScrollablePagerAdapter(ScrollableActivity activity, FragmentManager fm,
			List fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	/**
	 * Holds the very list passed to the constructor, so changes to it reach the pager once
	 * notifyDataSetChanged is called.
	 */
	List<BaseFragment> fragments;

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.tabTitles.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every page as changed on
		// notifyDataSetChanged, so all current fragments are rebuilt.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return super.isViewFromObject(arg0, arg1);
	}

}
