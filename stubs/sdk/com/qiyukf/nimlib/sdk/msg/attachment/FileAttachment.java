// Stand-in for the chat SDK's file attachment (com.qiyukf.nimlib.sdk.msg.attachment): where the
// file and its thumbnail are on the phone, empty until they are downloaded.
package com.qiyukf.nimlib.sdk.msg.attachment;

public class FileAttachment implements MsgAttachment {

    protected String path;
    protected String thumbPath;

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
