/*
 * Relays list view events: a touch asks the session to collapse the input panel, and a scroll can
 * re-pin the list to the bottom.
 */
package com.qiyukf.nim.uikit.session.module.messagelist;

import com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil;
import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;
import com.qiyukf.nim.uikit.common.util.sys.ScreenUtil;

final class MessageListScrollListener implements MessageListView.OnListEventListener {

    final MessageListModule module;

    MessageListScrollListener(MessageListModule module) {
        this.module = module;
    }

    @Override
    public void onListTouch() {
        module.session.proxy.shouldCollapseInputPanel();
    }

    @Override
    public void onScrolled(int currentVisibleItemCount, int scrolledDistance) {
        // Scrolls to the bottom when the difference between the two values exceeds the status bar
        // plus navigation bar height, or when the last item is already visible.
        if (Math.abs(scrolledDistance - currentVisibleItemCount) > ScreenUtil.statusBarHeight + ScreenUtil.navigationBarHeight
                || ListViewUtil.isLastItemVisible(module.listView)) {
            ListViewUtil.scrollToBottom(module.listView);
        }
    }
}
