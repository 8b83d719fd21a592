// Stand-in for the payment SDK's user (com.zenbevio.secure.model, not served by any registry
// here; not the app's own com.alvotro.app.entity.UserInfo).
package com.zenbevio.secure.model;

import java.util.List;

public class UserInfo {
    public String oidPaybill;
    public String userLogin;
    public String oidUserno;
    public String amtBalance;
    public String nameUser;
    public String flagPaypasswd;
    public String flagSigncode;
    public String flagNopasswd;
    public String needSigncode;
    public String needPaypasswd;
    public String oidTraderno;
    public String nameTrader;
    public String modPasswd;
    public String noIdcard;
    public String mobBind;
    public String servicePhone;
    public String preCardAgreeno;
    public String token;
    public List<BankCard> bankCards;
    public BankCard firstBindCard;
}
