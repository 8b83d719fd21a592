/*
 * Handles the list view's refresh-start callback by emptying the fragment's borrow list, redrawing
 * it, and reloading from page one.
 */
package com.alvotro.app.activity.main.credit;

import com.alvotro.app.widget.zrclistview.ZrcListView;

class RefreshListener implements ZrcListView.OnStartListener {

    final BorrowListFragment fragment;

    RefreshListener(BorrowListFragment borrowlistfragment) {
        fragment = borrowlistfragment;
    }

    @Override
    public void onStart() {
        // 下拉刷新需要重置页数
        fragment.borrowList.clear();
        // Tells the adapter the list is now empty so old rows are not shown while loading.
        fragment.adapter.notifyDataSetChanged();
        fragment.page = 1;
        fragment.loadBorrows(fragment.page,true);

    }

}
