// Stand-in for the chat SDK's session kinds (com.qiyukf.nimlib.sdk.msg.constant).
package com.qiyukf.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
