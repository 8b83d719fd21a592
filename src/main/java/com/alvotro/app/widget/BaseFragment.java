package com.alvotro.app.widget;

import android.support.v4.app.Fragment;

/**
 * A page of a ScrollableActivity's pager.
 */
public class BaseFragment extends Fragment {

	/**
	 * Called when the page is selected; a page that loads on selection overrides it.
	 */
	public void loadInfo() {
	}
}
