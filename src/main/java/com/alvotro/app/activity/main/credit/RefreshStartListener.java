/*
 * On pull-to-refresh, empties the shared items list and requests page 1 again as a refresh.
 */
package com.alvotro.app.activity.main.credit;

import com.alvotro.app.widget.zrclistview.ZrcListView.OnStartListener;

class RefreshStartListener implements OnStartListener {
	final CreditListFragment fragment;
	
	RefreshStartListener(final CreditListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		// Cleared before the request so the reloaded page replaces the old rows instead of
		// following them.
		this.fragment.items.clear();
		this.fragment.loadPage(1, 10, Boolean.valueOf(true));
	}
}
