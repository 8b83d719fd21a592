/*
 * Processes the login reply. On code "0" it parses returnData into a UserInfo and saves it, then
 * stops with a toast when the account state is "3" or "2". Otherwise it reports the user id and
 * device id through updateAppUser. Code "10001" shows a no-user toast. Code "10021" shows a
 * disabled-account toast, clears cached messages, signal codes, users and the push alias, and
 * finishes the tracked activities. Any other code shows a phone-format error.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.ExtraParamRequestTask;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.http.HttpResult;
import com.alvotro.apps.PIGApplication;
import com.alvotro.apps.R;

import org.json.JSONException;

class LoginUserCallback extends ExtraParamRequestTask {

	final LoginActivity activity;

	LoginUserCallback(LoginActivity activity, Context context, String url,
			String keyId, String cord, boolean ceshi) {
		super(context, url, keyId, cord, ceshi);
		this.activity = activity;
	}

	@Override
	public void CorrectResult(Object obj) {
		HttpResult result = (HttpResult) obj;
		// 判断body值是否为空
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.toast_icon_warning, R.string.inputError);
			return;
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String resultCode = parser.getString("returnCode");
				if ("0".equals(resultCode)) {
					UserInfo user = (UserInfo) parser.getObject("returnData",
							UserInfo.class);
					if (user != null) {
						// 保存用户信息
						activity.saveUserInfo(user);
						// "3".endsWith(x) with a non-blank x holds only when x is "3", so an
						// enable value of "3" shows userEnable and returns.
						if (!TextFormats.isBlank(user.getEnable()) && "3".endsWith(user.getEnable())) {
							CustomToastHelper.showToastByResId(activity,
									R.drawable.toast_icon_warning,
									R.string.userEnable);
							return;
						}else if ("2".endsWith(user.getEnable())) {
							CustomToastHelper.showToastByResId(activity,
									R.drawable.toast_icon_warning,
									R.string.userLock);
							return;
						}
						// getDeviceId needs phone-state permission; a SecurityException would be
						// caught by the generic handler below.
						TelephonyManager tm = (TelephonyManager) activity
								.getSystemService(Context.TELEPHONY_SERVICE);
						// Without a user id no update is sent, and the method ends with no toast.
						if (!TextFormats.isBlank(user.getId())) {
							activity.updateAppUser(user.getId(), user.getId(), "1",
									tm.getDeviceId());
						}
					}
				} else if ("10001".equals(resultCode)) {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.toast_icon_warning, R.string.noUser);
				} else if ("10021".equals(resultCode)) {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.toast_icon_warning, R.string.userEnable);
					// Clears the stored data before finishing the tracked activities.
					activity.cacheManager.clearMessages();
					activity.appManager.clearSignalCodes();
					activity.userManager.clearUsers();
					activity.setAlias("");
					PIGApplication.getInstance().finishActivities();
				} else {
					CustomToastHelper
							.showToastByResId(activity,
									R.drawable.toast_icon_warning,
									R.string.phoneFormatError);
				}
			} catch (JSONException e) {
				// Both handlers only print, so a failed parse leaves the login screen as it is
				// with no toast.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void doNOResult() {

	}
}
