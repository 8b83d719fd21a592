// Stand-in for the chat SDK's attachment transfer progress (com.qiyukf.nimlib.sdk.msg.model).
package com.qiyukf.nimlib.sdk.msg.model;

public class AttachmentProgress {

    private final String uuid;

    public AttachmentProgress(String uuid) {
        this.uuid = uuid;
    }

    /** The message whose attachment is moving. */
    public String getUuid() {
        return uuid;
    }
}
