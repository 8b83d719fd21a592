// Stand-in for the payment SDK's bound card (com.zenbevio.secure.model, not served by any
// registry here).
package com.zenbevio.secure.model;

public class BankCard {
    public String agreementNo;
    public String bankCode;
    public String bankName;
    public String bindMob;
    public String cardNo;
    public String cardType;
    public String recentlyUsed;
    public String flagVdate;
}
