// Stand-in for the chat SDK's UI kit notice row (com.qiyukf.nim.uikit.session.viewholder): one
// grey line of text in the middle.
package com.qiyukf.nim.uikit.session.viewholder;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class NotificationViewHolder extends MessageViewHolderBase {

    protected TextView notificationTextView;

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = new TextView(context);
        notificationTextView.setGravity(Gravity.CENTER);
        notificationTextView.setTextColor(Color.GRAY);
        contentContainer.addView(notificationTextView);
    }

    @Override
    protected void bindContentView() {
        notificationTextView.setText(getNotificationText());
    }

    protected String getNotificationText() {
        return message.getContent();
    }
}
