/*
 * Pull-to-refresh handler: it clears the accumulated mails and reloads page 1 for the first stored
 * user, passing true as the last argument to loadMails.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class MessageRefreshListener implements ZrcListView.OnStartListener {
    final MessageActivity activity;
    MessageRefreshListener(final MessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.mails.clear();

        activity.loadMails(((UserInfo) activity.userInfoStore.getUserInfos().get(0)).getId(), 1, true);
    }


}
