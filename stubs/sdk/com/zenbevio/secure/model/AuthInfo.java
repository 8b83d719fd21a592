// Stand-in for the payment SDK's authentication info (com.zenbevio.secure.model, not served by
// any registry here).
package com.zenbevio.secure.model;

public class AuthInfo {
    public String token;
}
