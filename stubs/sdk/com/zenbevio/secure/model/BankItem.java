// Stand-in for the payment SDK's card entry (com.zenbevio.secure.model, not served by any
// registry here): the card the user types in for authentication.
package com.zenbevio.secure.model;

public class BankItem {
    public String cardNo;
    public String cardType;
    public String idType;
    public String idNo;
    public String acctName;
    public String bankCode;
}
