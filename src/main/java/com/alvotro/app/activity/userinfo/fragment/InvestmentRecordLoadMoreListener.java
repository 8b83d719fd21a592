/*
 * Loads the next page of investment records when the list asks for more, and stops the footer once
 * the last page is reached.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class InvestmentRecordLoadMoreListener implements ZrcListView.OnStartListener {
    final InvestRecordFragment fragment;
    InvestmentRecordLoadMoreListener(InvestRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // With pageNum 2 and totalPages 3, page 3 is requested. At 3 of 3 the footer is stopped
        // instead.
        if (fragment.pageNum < fragment.totalPages) {
            // pageNum is raised before the user check, so it moves even when no request is sent.
            fragment.pageNum++;
            if (fragment.userManager.getUsers() != null && fragment.userManager.getUsers().size() > 0) {
                if (!TextFormats.isBlank(((UserInfo) fragment.userManager.getUsers().get(0)).getId())) {
                    fragment.loadRecords(((UserInfo) fragment.userManager.getUsers().get(0)).getId(), fragment.pageNum, 10, false);
                }
            }

        } else fragment.listView.stopLoadMore();
    }
}
