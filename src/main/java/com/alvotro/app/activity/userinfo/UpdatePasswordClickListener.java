/*
 * On click, reads the old, new and repeated passwords and, when validatePasswords accepts them,
 * sends the change for the first stored user.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.utils.TextFormats;

/**
 * 确认修改密码
 *
 */
class UpdatePasswordClickListener implements View.OnClickListener {
	final UpdatePasswordActivity activity;
	UpdatePasswordClickListener(UpdatePasswordActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// Text is taken as typed, without trimming, at the moment of the click.
		String oldPassword = activity.oldPwdEdit.getText().toString();
		String newPassword = activity.newPwdEdit.getText().toString();
		String repeatPassword = activity.confirmPwdEdit.getText().toString();
		
		// A false result stops here with no request; any feedback comes from validatePasswords.
		if(activity.validatePasswords(oldPassword,newPassword,repeatPassword)){
			// With no stored user or a blank id, a valid input still sends nothing.
			if(activity.userInfoManager.getUserList()!=null&&activity.userInfoManager.getUserList().size()>0
					&&!TextFormats.isBlank(activity.userInfoManager.getUserList().get(0).getId())){
				activity.updatePassword(activity.userInfoManager.getUserList().get(0).getId(),oldPassword,newPassword);
			}
		}
		
		
	}

}
