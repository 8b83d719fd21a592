/*
 * Handles the sign status response for the sign record screen. With returnCode "0" and a non-blank
 * issignRecord, "1" opens the reward popup centred over the bottom bar, starts its countdown and
 * clears hasSigned. Any other value sets hasSigned. In both cases the button ends up showing the
 * signed text in the signed colour.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.view.Gravity;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

/**
 * 签到状态查询
 * 
 */
class SignStatusCallback extends ApiRequestTask {
	final SignRecordActivity activity;
	SignStatusCallback(SignRecordActivity activity, Context context, String url, String contentKey,
			boolean showDialog) {
		super(context, url, contentKey, showDialog);
		this.activity=activity;
	}

	@Override
	public void CorrectResult(Object obj) {
		HttpResult result = (HttpResult) obj;
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity.activity, R.drawable.ic_error, R.string.server_busy);
		} else {
			JsonParser jsonParser=new JsonParser(result.getBody());
			try {
				String returnCode=jsonParser.getString("returnCode");
				// A blank returnCode returns with no toast; a non-blank code other than "0" shows
				// the server busy toast.
				if(TextFormats.isBlank(returnCode)){
					return;
				}else if("0".equals(returnCode)){
					String issignRecord=jsonParser.getNestedString("returnData", "issignRecord");
					String msg=jsonParser.getNestedString("returnData", "msg");
					if(!TextFormats.isBlank(issignRecord)){
						if("1".equals(issignRecord)){
							// This text is replaced two statements after the branch, so the button
							// still ends on the signed label.
							activity.signActionView.setText(activity.getResources().getString(R.string.str_front_btn_sign_in));
							activity.popupRewardWindow.showAtLocation(activity.bottomBarLayout, Gravity.CENTER, 0, 0);
                            // CloseCountdownTimer later closes this popup on finish and requests
                            // the sign record again.
                            activity.startCountDown(4L);
                            activity.hasSigned=false;
                        }else{
                        	activity.hasSigned=true;
                        }
						activity.signActionView.setText(activity.getResources().getString(R.string.str_front_btn_signed));
						activity.signActionView.setTextColor(activity.getResources().getColor(R.color.signed_color));
					}
				}else {
					CustomToastHelper.showToastByResId(activity.activity, R.drawable.ic_error, R.string.server_busy);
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
