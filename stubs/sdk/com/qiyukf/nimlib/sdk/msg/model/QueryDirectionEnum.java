// Stand-in for the chat SDK's history query direction (com.qiyukf.nimlib.sdk.msg.model).
package com.qiyukf.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
