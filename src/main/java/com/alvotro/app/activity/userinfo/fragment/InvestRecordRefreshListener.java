/*
 * Restarts the investment record list from page 1 when a pull-to-refresh begins, emptying records
 * first so the fresh page is not appended after the old rows.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class InvestRecordRefreshListener implements ZrcListView.OnStartListener {
    final InvestRecordFragment2 fragment;
    InvestRecordRefreshListener(InvestRecordFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Cleared, and the adapter told, even when no request follows.
        fragment.records.clear();
        fragment.adapter.notifyDataSetChanged();
        if (fragment.userManager.getUsers() != null && fragment.userManager.getUsers().size() > 0) {
            if (!TextFormats.isBlank(((UserInfo) fragment.userManager.getUsers().get(0)).getId())) {
                // Passing true makes the task end the refresh and turn load-more back on.
                fragment.loadRecords(((UserInfo) fragment.userManager.getUsers().get(0)).getId(), 1, 10, true);
            }
        }
    }
}
