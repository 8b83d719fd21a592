/*
 * Turns the server's recharge order into a payment request and starts the payment SDK. On
 * returnCode "0", CorrectResult copies the signed order fields from returnData into a PayOrder. It
 * adds the card number given at construction and a flag that locks the card, then serializes the
 * order with BaseHelper. The JSON goes to MobileSecurePayer.pay together with the activity's
 * handler and request code 1.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.LogUtils;
import com.alvotro.app.utils.TextFormats;
import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zenbevio.pay.utils.PayOrder;

import org.json.JSONObject;

/**
 * 用户获取充值用单信息，调用连连支付等
 */
class RechargeOrderTask extends ApiRequestTask {

	RechargeOrderTask(UserInfoRechargeActivity activity, Context context, String action, String params, boolean isCache,
					  String cardNo) {
		super(context, action, params, isCache);
		this.activity = activity;
		this.cardNo = cardNo;
	}

	final UserInfoRechargeActivity activity;
	final String cardNo;

	@Override
	public void CorrectResult(Object object) {
		HttpResult result = (HttpResult) object;
		if (!TextFormats.isBlank(result.getBody())) {
			JsonParser j = new JsonParser(result.getBody());
			try {
				String returncode = j.getString("returnCode");
				if ("0".equals(returncode)) {
					String oid_partner = j.getNestedString("returnData", "oid_partner");
					String sign_type = j.getNestedString("returnData", "sign_type");
					// Each space in sign is replaced with '+' before use; a null sign throws
					// NullPointerException here, and the outer catch stops the payment.
					String sign = j.getNestedString("returnData", "sign").replace(" ", "+");
					String busi_partner = j.getNestedString("returnData", "busi_partner");
					String no_order = j.getNestedString("returnData", "no_order");
					String dt_order = j.getNestedString("returnData", "dt_order");
					String money_order = j.getNestedString("returnData", "money_order");
					String notify_url = j.getNestedString("returnData", "notify_url");
					String risk_item = j.getNestedString("returnData", "risk_item");
					String user_id = j.getNestedString("returnData", "user_id");
					j.getNestedString("returnData", "id_type");
					String id_no = j.getNestedString("returnData", "id_no");
					String acctName = j.getNestedString("returnData", "acct_name");
					String name_goods = j.getNestedString("returnData", "name_goods");
					String info_order = j.getNestedString("returnData", "info_order");
					String valid_order = j.getNestedString("returnData", "valid_order");
					// ---------------------请求的参数开始---------------------
					PayOrder payOrder = new PayOrder();
					payOrder.setBusi_partner(busi_partner);
					payOrder.setNo_order(no_order);
					payOrder.setDt_order(dt_order);
					payOrder.setName_goods(name_goods);
					payOrder.setNotify_url(notify_url);
					payOrder.setSign_type(sign_type);
					payOrder.setValid_order(valid_order);
					payOrder.setInfo_order(info_order);
					payOrder.setUser_id(user_id);
					payOrder.setId_no(id_no);
					payOrder.setAcct_name(acctName);
					payOrder.setMoney_order(money_order);
					payOrder.setCard_no(cardNo);
					payOrder.setRisk_item(risk_item);
					payOrder.setOid_partner(oid_partner);
					payOrder.setFlag_modify("1");// 用户不可改银行卡号

					payOrder.setSign(sign);
					// pay holds the order as a JSON string; for llShow the block below parses it
					// again to add force_bank = 1.
					String pay = BaseHelper.toJSONString(payOrder);
					// A failure while adding force_bank is swallowed, so the unmodified order JSON
					// is still sent.
					try {
						// A bound quick-pay card (llShow) forces the payment onto that bank.
						if ("llShow".equals(activity.showType)) {
							JSONObject object2 = new JSONObject(pay);
							object2.put("force_bank", 1);
							pay = object2.toString();
						}
					} catch (Exception e) {
					}

					// Logs the final request JSON under the tag "test".
					LogUtils.logTagged("test", pay);
					MobileSecurePayer payer = new MobileSecurePayer();
					// activity.handler is the handler given to the payer; RQF_PAY is 1, the same
					// case that RechargeResultHandler handles.
					payer.pay(pay, activity.handler, RQF_PAY, activity, false);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void doNOResult() {

	}

	/**
	 * Request code for the payment call; it is kept at 1 to match the message code the result
	 * handler switches on.
	 */
	private final int RQF_PAY = 1;
}
