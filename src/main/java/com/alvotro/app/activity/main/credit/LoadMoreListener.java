/*
 * On each load-more, either requests the next page of borrows or stops and shows the load-more
 * layout.
 */
package com.alvotro.app.activity.main.credit;

import android.view.View;

import com.alvotro.app.widget.zrclistview.ZrcListView;

class LoadMoreListener implements ZrcListView.OnStartListener {
    final BorrowListFragment fragment;

    LoadMoreListener(BorrowListFragment borrowlistfragment) {
        fragment = borrowlistfragment;
    }

    @Override
    public void onStart() {
        // Stops when the last parsed item's schedules string equals "100.00". currentBorrow must
        // already be set by an earlier response.
        if (("100.00").equals(fragment.currentBorrow.getSchedules())) {
            fragment.listView.stopLoadMore();
            fragment.loadMoreView.setVisibility(View.VISIBLE);
        } else {
            // The field is incremented before the call, so page 2 is requested after page 1.
            fragment.page++;
            fragment.loadBorrows(fragment.page,false);
        }

    }

}
