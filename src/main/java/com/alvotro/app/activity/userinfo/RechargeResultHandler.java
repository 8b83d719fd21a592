/*
 * Handles message 1, which carries a JSON result string for UserInfoRechargeActivity, and routes
 * the user by ret_code. "0000" opens the success screen and finishes the recharge activity. "2008"
 * with result_pay PROCESSING shows a toast with ret_msg and the code. Any other code opens the
 * failure screen.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Handler;
import android.os.Message;

import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.apps.R;
import com.zenbevio.pay.utils.BaseHelper;

import org.json.JSONObject;

class RechargeResultHandler extends Handler {
	final UserInfoRechargeActivity activity;

	RechargeResultHandler(UserInfoRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String ret = (String) msg.obj;
		JSONObject object;
		switch (msg.what) {
			case 1:
				object = BaseHelper.string2JSON(ret);
				String retCode = object.optString("ret_code");
				String retMsg = object.optString("ret_msg");
				if ("0000".equals(retCode)){
					RechargeSuccessActivity.launch(activity.activity);
					activity.finish();
				} else if ("2008".equals(retCode)){
					String resultPay = object.optString("result_pay");
					if ("PROCESSING".equalsIgnoreCase(resultPay)){
						CustomToastHelper.showToastWithIcon(activity, R.drawable.toast_faris, object.optString("ret_msg") +"交易状态码："+retCode);
					}
				} else {
					RechargeFailActivity.start(activity.activity);
				}
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
