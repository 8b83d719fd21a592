// Stand-in for the chat SDK's UI kit message row events (com.qiyukf.nim.uikit.session.module.messagelist).
package com.qiyukf.nim.uikit.session.module.messagelist;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface MessageItemListener {

    /** A tap on the row's state mark. */
    void onMessageClick(IMMessage message);

    boolean onMessageLongClick(IMMessage message);

    void retrySend(IMMessage message);
}
