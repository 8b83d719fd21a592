// Stand-in for the chat SDK's card message (com.qiyukf.unicorn.protocol.attachment).
package com.qiyukf.unicorn.protocol.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public class RichTextAttachment implements MsgAttachment {

    public String title;
    public String imageUrl;
    public String description;
    public String note;
    public String linkUrl;
}
