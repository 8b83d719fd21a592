// Stand-in for the chat SDK's UI kit row kinds (com.qiyukf.nim.uikit.session.viewholder): the
// view holder of each customer-service attachment, else of a notice or a text.
package com.qiyukf.nim.uikit.session.viewholder;

import com.qiyukf.nim.uikit.common.adapter.ViewHolder;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.activity.viewholder.EvaluationViewHolder;
import com.qiyukf.unicorn.activity.viewholder.ItemsTextViewHolder;
import com.qiyukf.unicorn.activity.viewholder.LinkTextViewHolder;
import com.qiyukf.unicorn.activity.viewholder.RichTextViewHolder;
import com.qiyukf.unicorn.activity.viewholder.SessionEndViewHolder;
import com.qiyukf.unicorn.protocol.attachment.EvaluateAttachment;
import com.qiyukf.unicorn.protocol.attachment.LinkAttachment;
import com.qiyukf.unicorn.protocol.attachment.MultiItemAttachment;
import com.qiyukf.unicorn.protocol.attachment.RichTextAttachment;
import com.qiyukf.unicorn.protocol.attachment.SessionEndAttachment;

import java.util.HashMap;
import java.util.Map;

public final class MsgViewHolderFactory {

    private static final Map<Class<? extends MsgAttachment>, Class<? extends ViewHolder>> HOLDERS =
            new HashMap<Class<? extends MsgAttachment>, Class<? extends ViewHolder>>();

    static {
        HOLDERS.put(RichTextAttachment.class, RichTextViewHolder.class);
        HOLDERS.put(MultiItemAttachment.class, ItemsTextViewHolder.class);
        HOLDERS.put(LinkAttachment.class, LinkTextViewHolder.class);
        HOLDERS.put(EvaluateAttachment.class, EvaluationViewHolder.class);
        HOLDERS.put(SessionEndAttachment.class, SessionEndViewHolder.class);
    }

    private MsgViewHolderFactory() {
    }

    /** The attachments' holders, the notice's and the text's. */
    public static int getViewTypeCount() {
        return HOLDERS.size() + 2;
    }

    public static Class<? extends ViewHolder> getViewHolderClass(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && HOLDERS.containsKey(attachment.getClass())) {
            return HOLDERS.get(attachment.getClass());
        }
        return message.getMsgType() == MsgTypeEnum.notification ? NotificationViewHolder.class : TextViewHolder.class;
    }
}
