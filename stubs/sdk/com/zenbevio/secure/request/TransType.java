// Stand-in for the payment SDK's transaction types (com.zenbevio.secure.request, not served by any
// registry here). RequestBuilder.buildRequest writes the name as the request's transaction code.
package com.zenbevio.secure.request;

public enum TransType {
    TRANS_PAYSDK_INIT,
    TRANS_CARDAUTHSIGN,
    TRANS_VERIFYCODE_SEND,
    TRANS_VERIFYCODE_CONFIRM,
    TRANS_SIGNSPASSWD_SET,
    TRANS_SIGNSPASSWD_VERIFY,
    TRANS_VERIFY_IDCARD
}
