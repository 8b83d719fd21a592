/*
 * Merges a page returned by MessageLoader's request into the module's shared list, then redoes
 * timestamps, refreshes the list and updates the list view's paging flags. A null list changes
 * nothing, including the loading state and firstLoad.
 */
package com.qiyukf.nim.uikit.session.module.messagelist;

import com.qiyukf.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class QueryResultCallback extends RequestCallbackWrapper<List<IMMessage>> {

    final MessageLoader loader;

    QueryResultCallback(MessageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        if (messages != null) {
            // 设置查询结果并刷UI
            final MessageLoader loader = this.loader;
            int loadCount = messages.size();

            // pull mode
            if (loader.pullHistory) {
                // Pulled pages are reversed before merging; query pages are used as returned.
                Collections.reverse(messages);
            }

            // 去重
            if (loader.firstLoad && loader.module.messages.size() > 0) {
                // On the first load, each loaded message removes at most one equal message already
                // in the list, so no duplicates remain once the page is added.
                for (IMMessage m1 : messages) {
                    for (IMMessage m2 : loader.module.messages) {
                        if (m2.isTheSame(m1)) {
                            loader.module.messages.remove(m2);
                            break;
                        }
                    }
                }
            }

            if (loader.firstLoad && loader.anchorMessage != null) {
                loader.module.messages.add(loader.anchorMessage);
            }

            List<IMMessage> loadedItems = new ArrayList<IMMessage>();
            for (IMMessage m : messages) {
                loadedItems.add(m);
            }

            // Newer pages are appended at the end, and older pages are inserted at the front in
            // page order.
            if (loader.direction == QueryDirectionEnum.QUERY_NEW) {
                // 底部加入
                loader.module.messages.addAll(loadedItems);
            } else {
                // 顶部加入
                loader.module.messages.addAll(0, loadedItems);
            }

            if (loader.firstLoad) {
                ListViewUtil.scrollToBottom(loader.module.listView);
            }

            // Timestamps are recomputed over the whole list from no anchor, and the last anchor is
            // saved only on the first load.
            loader.module.adapter.addMessages(loader.module.messages, true, loader.firstLoad);
            loader.module.refreshList();

            // 更新
            AutoRefreshListView listView = loader.module.listView;
            listView.state = AutoRefreshListView.State.IDLE;

            if (listView.currentMode == AutoRefreshListView.Mode.START) {
                // If the list holds only this page plus headers and footers, more older messages
                // are expected only when a full page of 20 came back. Example: a first page of 12
                // sets hasMoreFromStart false. Otherwise any non-empty page keeps loading
                // possible.
                if (listView.getCount() == listView.getHeaderViewsCount() + loadCount + listView.getFooterViewsCount()) {
                    listView.hasMoreFromStart = loadCount == 20;
                } else {
                    listView.hasMoreFromStart = loadCount > 0;
                }

            } else {
                listView.hasMoreFromEnd = loadCount > 0;
            }

            listView.refreshView();

            if (listView.currentMode == AutoRefreshListView.Mode.START) {
                // Selects the row just after the inserted page, offset by the header height while
                // more can load, so the earlier top message stays in view.
                listView.setSelectionFromTop(loadCount + listView.getHeaderViewsCount(), (listView.hasMoreFromStart ? listView.headerHeight : 0));
            }

            loader.firstLoad = false;
        }
    }
}
