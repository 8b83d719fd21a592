// Stand-in for the chat SDK's message directions (com.qiyukf.nimlib.sdk.msg.constant).
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
