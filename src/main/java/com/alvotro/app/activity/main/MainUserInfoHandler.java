/*
 * Acts on the user-info response. With returnCode "0" it stores returnData as the fragment's
 * UserInfo, then opens the recharge screen when isSync is "1" and shows the identify dialog
 * otherwise. A blank body or a non-zero code shows the loading_err toast. A blank code, a null
 * UserInfo or a printed exception ends handling with no further action.
 */
package com.alvotro.app.activity.main;

import android.content.Context;

import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.R;

class MainUserInfoHandler extends ApiRequestTask {
	final FragmentMain fragment;

	MainUserInfoHandler(FragmentMain fragment, Context ctx, String tag, String opUrl, boolean isShowlog) {
		super(ctx, tag, opUrl, isShowlog);
		this.fragment = fragment;
	}

	@Override
	public void doNOResult() {
	}

	
	@Override
	public void CorrectResult(Object object) {
		HttpResult result= (HttpResult) object;
		if(TextFormats.isBlank(result.getBody())){
			CustomToastHelper.showToastByResId(fragment.activity, R.drawable.toast_icon_error, R.string.loading_err);
		}else{
			String json = result.getBody();
			JsonParser jp = new JsonParser(json);
			
			try {
				String returnCode = jp.getString("returnCode");
				if(!TextFormats.isBlank(returnCode)){
					if(!"0".equals(returnCode)){
						CustomToastHelper.showToastByResId(fragment.activity, R.drawable.toast_icon_error, R.string.loading_err);
					}else{
						fragment.userInfo = (UserInfo) jp.getObject("returnData", UserInfo.class);
						if(fragment.userInfo != null){
							// Any isSync value other than "1", including null, leads to the
							// identify dialog.
							if("1".equals(fragment.userInfo.getIsSync())){
								//充值
								UserInfoRechargeActivity.start(fragment.activity, fragment.userInfo);	
							}else{
								DialogHelper.showIdentifyDialog(fragment.activity);
							}
							
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
