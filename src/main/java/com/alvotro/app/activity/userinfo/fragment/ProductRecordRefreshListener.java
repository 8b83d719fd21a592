/*
 * Refresh handler for a product's record list: it clears the fragment's records and notifies the
 * adapter so the view empties at once, then reloads using the fragment's borrowId.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class ProductRecordRefreshListener implements ZrcListView.OnStartListener {
    final ProductRecordFragment fragment;
    ProductRecordRefreshListener(ProductRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.records.clear();
        fragment.adapter.notifyDataSetChanged();
        // With a blank borrowId no load runs, so the list stays empty.
        if (!TextFormats.isBlank(fragment.borrowId)) {
            fragment.loadRecords(fragment.borrowId,1,10,true);
        }
    }
}
