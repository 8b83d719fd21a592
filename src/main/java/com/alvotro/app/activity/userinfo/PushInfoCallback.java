/*
 * Sets the push switches on AccountPushActivity from the server list. Entries with id "6", "8" and
 * "9" drive push_new_three, push_coupon_one and push_payment_two, and an isReceive of "0" turns
 * the switch on. Other ids are ignored. A blank body, a non-"0" code or a parse error leaves every
 * switch unchanged.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.view.View;

import com.alvotro.app.entity.PushInfo;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class PushInfoCallback extends ApiRequestTask {

	final AccountPushActivity activity;
	
	PushInfoCallback(AccountPushActivity activity, Context context, String templetUri, String postData, boolean cancelable) {
		super(context, templetUri, postData, cancelable);
		this.activity = activity;
		
	}

	@Override
	public void CorrectResult(Object obj) {
		
		HttpResult result = (HttpResult) obj;
		
		if (!TextFormats.isBlank(result.getBody())) {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String resp = parser.getString("returnCode");
				if ("0".equals(resp)) {
					List<Object> datas = parser.getList("returnData", PushInfo.class);
					if (datas != null && datas.size() > 0) {
					    // If the same id appears more than once, the last entry decides the
					    // switch.
					    for (int i = 0; i < datas.size(); i++) {
					    	PushInfo pushInfo = (PushInfo) datas.get(i);
					    	//0表示接收
					    	if ("6".equals(pushInfo.getId())) {
								if ("0".equals(pushInfo.getIsReceive())) {
									activity.push_new_three.setOpened(true);
									// Only the id "6" switch also controls account_vis_or_invis.
									// It shows the view when on and sets it to GONE, keeping no
									// space, when off.
									activity.account_vis_or_invis.setVisibility(View.VISIBLE);
								} else {
									activity.push_new_three.setOpened(false);
									activity.account_vis_or_invis.setVisibility(View.GONE);
								}
							} else if ("8".equals(pushInfo.getId())) {
								if ("0".equals(pushInfo.getIsReceive())) {
									activity.push_coupon_one.setOpened(true);
								} else {
									activity.push_coupon_one.setOpened(false);
								}
							} else if ("9".equals(pushInfo.getId())) {
								if ("0".equals(pushInfo.getIsReceive())) {
									activity.push_payment_two.setOpened(true);
								} else {
									activity.push_payment_two.setOpened(false);
								}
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
