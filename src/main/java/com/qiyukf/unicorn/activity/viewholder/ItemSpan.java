/*
 * A clickable span over one item in a multi-item message. Tapping it sends a reply in the host's
 * session. The reply is either a custom item-click message that carries the item's id and text, or
 * a plain text message with the item text. The evaluation manager's session mode decides which one
 * is sent.
 */
package com.qiyukf.unicorn.activity.viewholder;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.UnicornManager;
import com.qiyukf.unicorn.protocol.attachment.ItemClickAttachment;

final class ItemSpan extends ClickableSpan {

    final ItemsTextViewHolder host;

    private long itemId;
    private String text;

    ItemSpan(ItemsTextViewHolder host, long itemId, String text) {
        this.host = host;
        this.itemId = itemId;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        // Mode 1 sends the structured attachment so the item id travels with the reply; every
        // other mode falls back to plain text.
        if (UnicornManager.getEvaluationManager().getSessionMode(host.message.getSessionId()) == 1) {
            ItemClickAttachment attachment = new ItemClickAttachment();
            attachment.itemId = itemId;
            attachment.text = text;

            IMMessage message = MessageBuilder.createCustomMessage(host.message.getSessionId(),
                    host.message.getSessionType(), attachment);
            host.getMessageAdapter().container.sendMessage(message);
        } else {
            IMMessage message = MessageBuilder.createTextMessage(
                    host.message.getSessionId(), host.message.getSessionType(), text);
            // The text message is marked as successful before it is handed to the container's
            // sendMessage.
            message.setStatus(MsgStatusEnum.success);

            host.getMessageAdapter().container.sendMessage(message);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // super is not called, so the text takes the paint's link color but gets no underline.
        ds.setColor(ds.linkColor);
    }
}
