/*
 * Opens the money detail screen for a tapped borrow row. It reads the row's NewBorrowList from the
 * view tag and launches NewMoneyDetailActivity from the owning fragment's activity.
 */
package com.alvotro.app.activity.main.credit;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.activity.main.money.NewMoneyDetailActivity;
import com.alvotro.app.entity.NewBorrowList;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class BorrowItemClickListener implements ZrcListView.OnItemClickListener {

    final BorrowListFragment fragment;

    BorrowItemClickListener(BorrowListFragment borrowlistfragment) {
        fragment = borrowlistfragment;
    }

    @Override
    public void onItemClick(ZrcListView listview, View view, int i, long l) {
        // The adapter attaches the entity under R.id.item_data. A view without that tag yields
        // null, and the tap is ignored.
        NewBorrowList borrow = (NewBorrowList) view.getTag(R.id.item_data);
        if (borrow != null) {
            NewMoneyDetailActivity.start(fragment.activity, borrow.getId(), borrow.getBorrowWay(), borrow.getBusinessType());
        }
    }
}
