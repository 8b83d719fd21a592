// Stand-in for the chat SDK's UI kit re-download confirmation
// (com.qiyukf.nim.uikit.session.module.messagelist): fetches the message's attachment again.
package com.qiyukf.nim.uikit.session.module.messagelist;

import android.content.DialogInterface;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

final class RedownloadListener implements DialogInterface.OnClickListener {

    final MessageItemEventHandler handler;
    final IMMessage message;

    RedownloadListener(MessageItemEventHandler handler, IMMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }
}
