// Stand-in for the chat SDK's message types (com.qiyukf.nimlib.sdk.msg.constant).
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, audio, notification, custom
}
