/*
 * On pull-to-refresh, empties the fragment's records, tells the adapter, and requests the records
 * again with the first stored user's id.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class TransferInvestRefreshListener implements ZrcListView.OnStartListener {
    final TransferInvestFragment fragment;

    TransferInvestRefreshListener(TransferInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Cleared first because each reply appends to records, so without this step the refreshed
        // rows would follow the old ones. With no usable id, nothing is requested and the list
        // stays empty.
        fragment.records.clear();
        fragment.adapter.notifyDataSetChanged();
        if (fragment.userManager.getUsers() != null && fragment.userManager.getUsers().size() > 0) {
            if (!TextFormats.isBlank(((UserInfo) fragment.userManager.getUsers().get(0)).getId())) {
                fragment.loadRecords(((UserInfo) fragment.userManager.getUsers().get(0)).getId(), 1, 10, true);
            }
        }
    }
}
