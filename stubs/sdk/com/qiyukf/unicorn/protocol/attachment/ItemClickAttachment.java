// Stand-in for the chat SDK's "item chosen" message (com.qiyukf.unicorn.protocol.attachment).
package com.qiyukf.unicorn.protocol.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public class ItemClickAttachment implements MsgAttachment {

    public long itemId;
    public String text;
}
