// Stand-in for the chat SDK's message attachment (com.qiyukf.nimlib.sdk.msg.attachment): what a
// custom message carries.
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
