/*
 * Fetches the next page when the list asks for more, or ends the load-more state once the last
 * known page has been reached.
 */
package com.alvotro.app.activity.userinfo.fragment;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class InvestRecordLoadMoreListener implements ZrcListView.OnStartListener {
    final InvestRecordFragment2 fragment;
    InvestRecordLoadMoreListener(InvestRecordFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Example: currentPage 1 with totalPages 3 requests page 2 with isLoadMore false, and at 3
        // of 3 it stops. The reply later overwrites currentPage with the server's pageNum.
        if (fragment.currentPage < fragment.totalPages) {
            fragment.currentPage += 1;
            if (fragment.userManager.getUsers() != null && fragment.userManager.getUsers().size() > 0) {
                if (!TextFormats.isBlank(((UserInfo) fragment.userManager.getUsers().get(0)).getId())) {
                    fragment.loadRecords(((UserInfo) fragment.userManager.getUsers().get(0)).getId(), fragment.currentPage, 10, false);
                }
            }
        } else {
            fragment.listView.stopLoadMore();
        }
    }
}
