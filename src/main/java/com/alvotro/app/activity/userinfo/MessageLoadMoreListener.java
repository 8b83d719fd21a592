/*
 * Load-more handler for the message list. While currentPage is below totalPages, it advances the
 * page and asks MessageActivity to load that page for the first stored user. Otherwise it stops
 * the list's load-more spinner.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class MessageLoadMoreListener implements ZrcListView.OnStartListener {
    final MessageActivity activity;
    MessageLoadMoreListener(final MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        if (activity.currentPage < activity.totalPages) {
            activity.currentPage++;

            if(activity.userInfoStore.getUserInfos() != null && activity.userInfoStore.getUserInfos().size() > 0) {
                // With no stored user or a blank id, currentPage has already been advanced but no
                // request is sent.
                if (!TextFormats.isBlank(((UserInfo) activity.userInfoStore.getUserInfos().get(0)).getId()))

                    activity.loadMails(((UserInfo) activity.userInfoStore.getUserInfos().get(0)).getId(), activity.currentPage, false);
            }
        } else {
            activity.listView.stopLoadMore();
        }
    }

}
