// Stand-in for the chat SDK's message of links (com.qiyukf.unicorn.protocol.attachment): a text,
// then one line per link, which open only when the message is clickable.
package com.qiyukf.unicorn.protocol.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.List;

public class LinkAttachment implements MsgAttachment {

    public String text;
    public List<LinkItem> items;
    public boolean clickable;

    public static class LinkItem {
        public String text;
        public String url;
    }
}
