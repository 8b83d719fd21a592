// Stand-in for the chat SDK's UI kit row refresh (com.qiyukf.nim.uikit.session.module.messagelist):
// shows one message again in its row, if the row is on screen.
package com.qiyukf.nim.uikit.session.module.messagelist;

import android.view.View;

final class NotifyItemChangedTask implements Runnable {

    final MessageListModule module;
    final int index;

    NotifyItemChangedTask(MessageListModule module, int index) {
        this.module = module;
        this.index = index;
    }

    @Override
    public void run() {
        int position = index + module.listView.getHeaderViewsCount();
        View row = module.listView.getChildAt(position - module.listView.getFirstVisiblePosition());
        if (row != null) {
            module.adapter.getView(index, row, module.listView);
        }
    }
}
