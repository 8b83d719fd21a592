/*
 * Copies a message's text to the clipboard when its item is picked in the long-press menu. Text
 * messages copy their raw content. Other messages copy only if their attachment is copyable, using
 * the text that attachment builds with the session activity.
 */
package com.qiyukf.nim.uikit.session.module.messagelist;

import com.qiyukf.nim.uikit.common.ui.dialog.OptionsDialog;
import com.qiyukf.nim.uikit.common.util.sys.ClipboardUtil;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.model.attachment.CopyableAttachment;

final class CopyMessageAction implements OptionsDialog.OnItemClickListener {

    final MessageItemEventHandler handler;

    final IMMessage message;

    CopyMessageAction(MessageItemEventHandler handler, IMMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onClick() {
        final MessageItemEventHandler handler = this.handler;
        final IMMessage message = this.message;

        // Any other message type whose attachment is not copyable copies nothing, which matches
        // the menu only offering this item in those two cases.
        if (message.getMsgType() == MsgTypeEnum.text) {
            ClipboardUtil.copy(handler.module.session.activity, message.getContent());
        } else if (message.getAttachment() instanceof CopyableAttachment) {
            CopyableAttachment attachment = (CopyableAttachment) message.getAttachment();
            ClipboardUtil.copy(handler.module.session.activity, attachment.getCopyText(handler.module.session.activity));
        }
    }
}
