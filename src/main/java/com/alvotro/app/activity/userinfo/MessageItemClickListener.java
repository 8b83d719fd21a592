/*
 * Handles a tap on a message row: the mail is marked status "3" locally, the list is redrawn, its
 * content is requested and the detail screen opens.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.entity.NewQuerySysMails;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class MessageItemClickListener implements ZrcListView.OnItemClickListener {

    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // The mail is read from the row view's tag, not looked up by position, so the adapter must
        // have stored it under this tag id.
        NewQuerySysMails mail = (NewQuerySysMails) view.getTag(R.id.tag_main_message_item);
        // The local status changes before the server call, so the row redraws at once.
        mail.setStatus("3");
        activity.adapter.notifyDataSetChanged();
        activity.loadNewsContent(mail.getId());
        MyMessageDetailActivity.start(activity, mail);
    }
}
