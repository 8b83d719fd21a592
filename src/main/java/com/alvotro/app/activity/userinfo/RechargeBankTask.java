/*
 * Asks the server which recharge channel and bank card UserInfoRechargeActivity should show, and
 * stores the answer in the activity's fields. CorrectResult saves showMsg, hasrechage and
 * renturnMsg on the activity and in SharedPrefs under "type" and "errormsg", then branches on
 * showMsg. hfShow and llShow set payType to "1" or "2", switch the view state and show the first
 * card of the matching list with its limits. allShow sets payType to "3" and caches the whole
 * LLAll list in the application. RechargeOrderTask later reads the showType set here.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.view.View;

import com.alvotro.app.entity.RechargeBank;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.SharedPrefs;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;
import com.alvotro.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询支持充值的银行的卡信息
 */
class RechargeBankTask extends ApiRequestTask {

	RechargeBankTask(UserInfoRechargeActivity activity, Context context, String action, String params,
					 boolean isCache) {
		super(context, action, params, isCache);
		this.activity = activity;
	}

	final UserInfoRechargeActivity activity;

	@Override
	public void CorrectResult(Object object) {
		HttpResult result = (HttpResult) object;
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity,R.drawable.toast_faris,R.string.urlconnection_error);
		} else {
			JsonParser j = new JsonParser(result.getBody());
			try {

				String returncode = j.getString("returnCode");
				// Unlike the other tasks, a blank returnCode counts as success and goes on to read
				// returnData; only a non-blank, non-zero code shows the error toast.
				if (!TextFormats.isBlank(returncode) && !"0".equals(returncode)) {
					CustomToastHelper.showToastByResId(activity,R.drawable.toast_faris,R.string.urlconnection_error);
				} else {
					activity.showType = j.getNestedString("returnData", "showMsg");
					activity.bankFirstFlag = j.getNestedString("returnData", "hasrechage");
					// If getNestedString returns null for renturnMsg, toString() throws, and the
					// catch skips everything below, including the SharedPrefs writes.
					activity.errorCode = j.getNestedString("returnData", "renturnMsg").toString();

					// Both values are saved before the branch, so they are stored even when
					// showType matches none of the three cases.
					SharedPrefs.putString(activity, "type", activity.showType);
					SharedPrefs.putString(activity, "errormsg", activity.errorCode);

					if (!TextFormats.isBlank(activity.showType)) {
						if ("hfShow".equals(activity.showType)) {
							activity.payType = "1";
							activity.updateViewState(1);

							List<Object> bankInfos = j.getNestedList("returnData", "bankinfo", "hf", RechargeBank.class);

							// With an empty hf list, activity.bankInfo keeps any earlier value, so
							// a previously loaded card can still be shown.
							if (bankInfos.size() > 0) {
								activity.bankInfo = (RechargeBank) bankInfos.get(0);

							}
							if (activity.bankInfo != null) {
								if (!TextFormats.isBlank(activity.bankInfo.getBankname())) {
									activity.tvBankName.setText(activity.bankInfo.getBankname() + "("
											+ activity.bankInfo.getFour() + ")");
								}
								// Both limit lines appear only when a quota exists; the
								// single-transaction line then shows getOne() even if it is blank.
								if (!TextFormats.isBlank(activity.bankInfo.getQuota())) {
									activity.tvDailyLimit.setVisibility(View.VISIBLE);
									activity.tvSingleLimit.setVisibility(View.VISIBLE);
									activity.tvSingleLimit.setText("单笔交易额:" + activity.bankInfo.getOne());
									activity.tvDailyLimit.setText("单日交易额:" + activity.bankInfo.getQuota());
								}

							}
						} else if ("llShow".equals(activity.showType)) {

							activity.payType = "2";
							activity.updateViewState(2);
							List<Object> bankInfos = j.getNestedList("returnData", "bankinfo", "ll", RechargeBank.class);
							if (bankInfos.size() > 0) {
								activity.bankInfo = (RechargeBank) bankInfos.get(0);

							}
							if (activity.bankInfo != null) {
								// This branch needs both getBankname() and getFour() to be
								// non-blank, while the hf branch checks only the name.
								if (!TextFormats.isBlank(activity.bankInfo.getBankname())
										&& !TextFormats.isBlank(activity.bankInfo.getFour())) {
									activity.tvBankName.setText(activity.bankInfo.getBankname() + "("
											+ activity.bankInfo.getFour() + ")");
								}

								if (!TextFormats.isBlank(activity.bankInfo.getQuota())) {
									activity.tvDailyLimit.setVisibility(View.VISIBLE);
									activity.tvSingleLimit.setVisibility(View.VISIBLE);
									activity.tvSingleLimit.setText("单笔交易额:" + activity.bankInfo.getOne());
									activity.tvDailyLimit.setText("单日交易额:" + activity.bankInfo.getQuota());
								}

							}

						} else if ("allShow".equals(activity.showType)) {

							activity.payType = "3";
							activity.updateViewState(3);
							List<Object> mList = new ArrayList<>();
							List<Object> bankInfos = j.getNestedList("returnData", "bankinfo", "LLAll", RechargeBank.class);
							if (bankInfos.size() > 0) {
								for (int i = 0; i < bankInfos.size(); i++) {
									mList.add((RechargeBank) bankInfos.get(i));
								}
							}

							// list_llall is written only when LLAll is non-empty, so an empty
							// response leaves any earlier cached list in place.
							if (mList.size() > 0) {
								PIGApplication.getInstance().putCacheMap("list_llall", mList);
							}
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void doNOResult() {

	}
}
