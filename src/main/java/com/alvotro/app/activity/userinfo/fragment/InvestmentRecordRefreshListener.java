/*
 * Refresh handler for the investment record list: it empties the fragment's shared record list and
 * redraws the adapter, then asks the fragment to load records for the first user held by the user
 * manager.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class InvestmentRecordRefreshListener implements ZrcListView.OnStartListener {
    final InvestRecordFragment fragment;
    InvestmentRecordRefreshListener(InvestRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.records.clear();
        fragment.adapter.notifyDataSetChanged();
        // When there are no users or the first user's id is blank, no load runs and the list stays
        // empty after the refresh.
        if (fragment.userManager.getUsers() != null && fragment.userManager.getUsers().size() > 0) {
            if (!TextFormats.isBlank(((UserInfo) fragment.userManager.getUsers().get(0)).getId())) {
                fragment.loadRecords(((UserInfo) fragment.userManager.getUsers().get(0)).getId(), 1, 10, true);
            }
        }


    }
}
