/*
 * Abstract base for a card authentication and signing request. It builds JSON parameters from five
 * positional strings plus optional card details from a BankItem, and tags them with
 * TRANS_CARDAUTHSIGN. A failure response whose code ends in "888888" is routed to
 * onCardAuthSuccess instead of the base failure path. Other failures may first trigger
 * onHelpRequired. parseResponse does nothing, so subclasses act only through these callbacks.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.common.RequestBuilder;
import com.zenbevio.secure.model.AuthInfo;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayParam;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CardAuthSignRequest extends BaseRequest {
	protected PayContext bankParams = null;
	/**
	 * Taken from the PayContext at construction and reused for both the base parameters and
	 * buildRequest.
	 */
	private PayParam sessionInfo;
	private Context context;
	private BankItem bankItem;

	public CardAuthSignRequest(Context context, PayContext info, String message) {
		super(context, message);
		this.context = context;
		this.bankParams = info;
		sessionInfo = info.getPayParam();
	}

	public CardAuthSignRequest(Context context, PayContext info, String message, BankItem bankItem) {
		super(context, message);
		this.context = context;
		this.bankParams = info;
		sessionInfo = info.getPayParam();
		// With the first constructor, or a null bankItem here, the field stays null and the card
		// fields are left out of the request.
		if (bankItem != null) {
			this.bankItem = bankItem;
		}
	}

	/**
	 * Expects args in this order: verification code, bound mobile, validity, cvv2, user number;
	 * fewer than five throws ArrayIndexOutOfBoundsException. The first arg goes to verify_code,
	 * while "token" comes from the PayContext's AuthInfo.
	 */
	protected JSONObject buildAuthParams(String... args) {
		String token = args[0];
		String bindMob = args[1];
		String validate = args[2];
		String cvv2 = args[3];
		String userno = args[4];
		AuthInfo authInfo = bankParams.getAuthInfo();
		JSONObject params = RequestBuilder.createBaseParams(context, sessionInfo);
		try {
			params.put("oid_userno", userno);
			params.put("verify_code", token);
			params.put("bind_mob", bindMob);
			params.put("validate", validate);
			params.put("cvv2", cvv2);
			params.put("token", authInfo.token);
			if (null != bankItem) {
				params.put("card_no", bankItem.cardNo);
				params.put("cardtype", bankItem.cardType);
				params.put("id_type", bankItem.idType);
				params.put("id_no", bankItem.idNo);
				params.put("acct_name", bankItem.acctName);
				params.put("bankcode", bankItem.bankCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RequestBuilder.buildRequest(params, sessionInfo,
				TransType.TRANS_CARDAUTHSIGN);
	}

	@Override
	protected Object prepareRequest(Object... args) {
		// The cast succeeds only if the varargs array was created as String[]; a plain Object[]
		// throws ClassCastException.
		return buildAuthParams((String[]) args);
	}

	@Override
	public void onFailure(JSONObject json, String retCode, String retMsg) {
		// A code such as "000888888" counts as success here even though it arrived through
		// onFailure, and super.onFailure is then skipped.
		if (retCode.endsWith("888888")) {
			// 认证成功
			onCardAuthSuccess();
		} else {
			String helpInfo = json.optString("binary_help", "");
			// Matches any "1" in binary_help, e.g. "010"; a missing field gives "" and skips the
			// hook, and super.onFailure still runs afterwards.
			if (helpInfo.indexOf("1") >= 0) {
				// binary_help 含 "1" 时回调帮助处理
                onHelpRequired(json);
			}
			super.onFailure(json, retCode, retMsg);
		}
	}

    /**
     * No-op by default; subclasses override it to react to the help flag.
     */
    public void onHelpRequired(JSONObject json) {

    }

	public abstract void onCardAuthSuccess();

	@Override
	public void parseResponse(JSONObject json) {
	}
}
