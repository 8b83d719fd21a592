/*
 * Load-more listener for the record list. When the first stored UserInfo has a non-blank id, it
 * requests page currentPage with 10 rows and isRefresh false; otherwise it does nothing.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class UseInfoAnuoBiLoadMoreListener implements ZrcListView.OnStartListener {
    final UseInfoAnuoBiActivity activity;

    UseInfoAnuoBiLoadMoreListener(UseInfoAnuoBiActivity useInfoAnuoBiActivity) {
        this.activity = useInfoAnuoBiActivity;
    }

    @Override
    public void onStart() {
        // currentPage is advanced by UseInfoAnuoBiListCallback when a page arrives, so each call
        // asks for the page after the last one loaded.
        if (activity.userInfoManager.getAll() != null
                && activity.userInfoManager.getAll().size() > 0
                && !TextFormats.isBlank(((UserInfo) activity.userInfoManager.getAll()
                        .get(0)).getId())) {
            // 载入更多
            activity.loadRecords(
                    ((UserInfo) activity.userInfoManager.getAll().get(0))
                            .getId(), activity.currentPage,
                    10, false);
        }
    }
}
