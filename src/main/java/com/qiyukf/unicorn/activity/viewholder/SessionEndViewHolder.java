/*
 * Builds the notification text for an ended session by placing the attachment's session id inside
 * a fixed message.
 */
package com.qiyukf.unicorn.activity.viewholder;

import com.qiyukf.nim.uikit.session.viewholder.NotificationViewHolder;
import com.qiyukf.unicorn.protocol.attachment.SessionEndAttachment;

public class SessionEndViewHolder extends NotificationViewHolder {

    @Override
    protected final String getNotificationText() {
        return "会话 " + ((SessionEndAttachment) message.getAttachment()).sessionId
                + " 已结束。";
    }
}
