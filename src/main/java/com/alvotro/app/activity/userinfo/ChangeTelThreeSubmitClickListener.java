/*
 * Collects the new phone number and the verification code. It acts only when a local user with a
 * non-blank id exists and checkInput accepts both values. Then it encrypts the phone with RsaUtils
 * and calls updatePhone with the user id, the encrypted phone and the plain code. Without such a
 * user, the click does nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.crypto.RsaUtils;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;

class ChangeTelThreeSubmitClickListener implements View.OnClickListener {

	final UserInfoChangeTelThreeActivity activity;

	ChangeTelThreeSubmitClickListener(UserInfoChangeTelThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// 手机号
		String phone = activity.phoneEdit.getText().toString();
		// 验证码
		String code = activity.codeEdit.getText().toString();

		if (activity.userManager.getUsers() != null
				&& activity.userManager.getUsers().size() > 0
				&& !TextFormats.isBlank(((UserInfo) activity.userManager.getUsers().get(0))
						.getId())) {
			// 校验信息
			if (activity.checkInput(phone, code)) {
				// 网络处理
				try {
					// The second argument is a fixed string constant. An encryption failure is
					// caught below, and updatePhone is then not called.
					String rsaPhone = RsaUtils.encrypt(
							phone,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaYJwLZL1UWAp2Waplz/HKIEmlKUIVDWJ5PTJsXgnuaWmzPmXHUrXOmo2kB3jOdV0uG8+7t+TQV07/qysCyqsKDkuCjQIrKXzEgE8tEl8MsF2YQ4TVk2k7EmXu93QxmruYp3XKQekLtAZA4TtVGvySpDsHqTkwWYcU2DMbbXxyVQIDAQAB");
					activity.updatePhone(((UserInfo) activity.userManager.getUsers().get(0)).getId(),
							rsaPhone, code);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
