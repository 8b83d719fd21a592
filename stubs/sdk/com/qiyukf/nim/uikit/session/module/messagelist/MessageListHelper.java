// Stand-in for the chat SDK's UI kit history helper (com.qiyukf.nim.uikit.session.module.messagelist):
// when the list is scrolled to its top and older messages may be there, it asks the list's
// loader for them.
package com.qiyukf.nim.uikit.session.module.messagelist;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;

import com.qiyukf.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;

final class MessageListHelper implements AbsListView.OnScrollListener {

    final Activity activity;
    final View root;
    final MessageListView listView;
    final Handler handler;

    MessageListHelper(Activity activity, View root, MessageListView listView, Handler handler) {
        this.activity = activity;
        this.root = root;
        this.listView = listView;
        this.handler = handler;
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0 && visibleItemCount > 0 && listView.mode == AutoRefreshListView.Mode.START
                && listView.hasMoreFromStart && listView.state == AutoRefreshListView.State.IDLE
                && listView.refreshListener != null) {
            listView.state = AutoRefreshListView.State.LOADING;
            listView.currentMode = AutoRefreshListView.Mode.START;
            listView.refreshView();
            final AutoRefreshListView.OnRefreshListener loader = listView.refreshListener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loader.loadPrevious();
                }
            });
        }
    }
}
