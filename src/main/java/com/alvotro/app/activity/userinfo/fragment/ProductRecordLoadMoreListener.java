/*
 * Requests the next page of a product's records while pages remain; otherwise it stops the list
 * footer.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class ProductRecordLoadMoreListener implements ZrcListView.OnStartListener {
    final ProductRecordFragment fragment;
    ProductRecordLoadMoreListener(ProductRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment.pageNum < fragment.totalPages) {
            // Advanced before the id check, so pageNum moves even when a blank id means no request
            // is sent.
            fragment.pageNum++;
            if (!TextFormats.isBlank(fragment.borrowId)) {
                fragment.loadRecords(fragment.borrowId,fragment.pageNum,10,false);
            }
        } else fragment.listView.stopLoadMore();
    }
}
