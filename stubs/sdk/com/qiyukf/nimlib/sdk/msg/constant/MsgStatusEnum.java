// Stand-in for the chat SDK's message states (com.qiyukf.nimlib.sdk.msg.constant).
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail
}
