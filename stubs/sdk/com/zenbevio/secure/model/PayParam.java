// Stand-in for the payment SDK's payment parameters (com.zenbevio.secure.model, not served by any
// registry here).
package com.zenbevio.secure.model;

import org.json.JSONObject;

public class PayParam {
    public String traderNo;
    public JSONObject extraParams;
    public String flagPayProduct;
}
