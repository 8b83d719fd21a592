/*
 * Pull-to-refresh listener that empties records, resets currentPage to 1 and requests page 1 with
 * 10 rows as a refresh.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.widget.zrclistview.ZrcListView;

/**
 * 列表下拉刷新
 */
class UseInfoAnuoBiRefreshListener implements ZrcListView.OnStartListener {
    final UseInfoAnuoBiActivity activity;

    UseInfoAnuoBiRefreshListener(UseInfoAnuoBiActivity useInfoAnuoBiActivity) {
        this.activity = useInfoAnuoBiActivity;
    }

    @Override
    public void onStart() {
        activity.records.clear();
        // Precondition: at least one UserInfo is stored, because the id below is taken from entry
        // 0.
        activity.currentPage = 1;
        // 刷新：从第一页重新加载
        activity.loadRecords(
                ((UserInfo) activity.userInfoManager.getAll().get(0))
                        .getId(), 1,
                10, true);
    }
}
