// Stand-in for the chat SDK's UI kit list refresh (com.qiyukf.nim.uikit.session.module.messagelist).
package com.qiyukf.nim.uikit.session.module.messagelist;

final class RefreshListTask implements Runnable {

    final MessageListModule module;

    RefreshListTask(MessageListModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        module.adapter.notifyDataSetChanged();
    }
}
