// Stand-in for the chat SDK's UI kit "resend" option (com.qiyukf.nim.uikit.session.module.messagelist).
package com.qiyukf.nim.uikit.session.module.messagelist;

import com.qiyukf.nim.uikit.common.ui.dialog.OptionsDialog;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

final class ResendMessageAction implements OptionsDialog.OnItemClickListener {

    final MessageItemEventHandler handler;
    final IMMessage message;

    ResendMessageAction(MessageItemEventHandler handler, IMMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onClick() {
        handler.resendMessage(message);
    }
}
