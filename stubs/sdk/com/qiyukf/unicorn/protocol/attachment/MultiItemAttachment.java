// Stand-in for the chat SDK's message of choices (com.qiyukf.unicorn.protocol.attachment): a
// text, the items to choose from, and a note.
package com.qiyukf.unicorn.protocol.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.List;

public class MultiItemAttachment implements MsgAttachment {

    public String text;
    public String note;
    public List<MultiItemInfo> items;

    public static class MultiItemInfo {
        public long itemId;
        public String text;
        public String content;
    }
}
