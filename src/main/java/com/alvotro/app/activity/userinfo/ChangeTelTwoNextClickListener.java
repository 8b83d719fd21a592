/*
 * Reads the trimmed code and checks it with the activity's toTel through checkInput. If that
 * passes, it encrypts toTel with RsaUtils and asks the activity to verify the code against the
 * encrypted phone. Any exception from the check or the encryption is caught and printed, and then
 * nothing is sent.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.crypto.RsaUtils;

class ChangeTelTwoNextClickListener implements View.OnClickListener {

	final UserInfoChangeTelTwoActivity activity;

    ChangeTelTwoNextClickListener(UserInfoChangeTelTwoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// 验证码
		String code = activity.codeEdit.getText().toString().trim();
		// 校验信息
		try {
			if (activity.checkInput(activity.toTel, code)) {
				// 网络处理
				String rsaPhone = RsaUtils.encrypt(
						activity.toTel,
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaYJwLZL1UWAp2Waplz/HKIEmlKUIVDWJ5PTJsXgnuaWmzPmXHUrXOmo2kB3jOdV0uG8+7t+TQV07/qysCyqsKDkuCjQIrKXzEgE8tEl8MsF2YQ4TVk2k7EmXu93QxmruYp3XKQekLtAZA4TtVGvySpDsHqTkwWYcU2DMbbXxyVQIDAQAB");
				activity.checkCaptcha(rsaPhone, code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
