// Stand-in for the chat SDK's "session ended" notice (com.qiyukf.unicorn.protocol.attachment).
package com.qiyukf.unicorn.protocol.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public class SessionEndAttachment implements MsgAttachment {

    public long sessionId;
}
