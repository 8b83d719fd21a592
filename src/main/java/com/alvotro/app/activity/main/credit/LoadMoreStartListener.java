/*
 * Loads the next page when the list asks for more, or ends load more once the last page is
 * reached.
 */
package com.alvotro.app.activity.main.credit;

import com.alvotro.app.widget.zrclistview.ZrcListView.OnStartListener;

class LoadMoreStartListener implements OnStartListener {
	final CreditListFragment fragment;
	
	LoadMoreStartListener(final CreditListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		// currentPage and pageCount come from the last response; e.g. page 2 of 3 requests page 3,
		// while 3 of 3 stops.
		if(this.fragment.currentPage < this.fragment.pageCount) {
			this.fragment.currentPage++;
			this.fragment.loadPage(this.fragment.currentPage, 10, Boolean.valueOf(false));
		} else {
			this.fragment.listView.stopLoadMore();
		}

	}
}
