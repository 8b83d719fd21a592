// Stand-in for the payment SDK's payment context (com.zenbevio.secure.model, not served by any
// registry here): what the SDK's screens hand each request.
package com.zenbevio.secure.model;

public class PayContext {
    public PayParam payParam;
    public AuthInfo authInfo;
    public UserInfo userInfo;

    public PayParam getPayParam() {
        return payParam;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
