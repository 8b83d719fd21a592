/*
 * Lets the signed-in user change the login password. onCreate binds the stores and views, shows
 * the first stored user's phone number, and makes the navigation bar's right button the submit
 * action. The click listener made in setupSubmitButton receives this activity, so it can call
 * validatePasswords and then updatePassword. updatePassword hashes both passwords and hands the
 * request to UpdatePasswordCallback. notifyAndResumePush posts the phone number to
 * PushAliasHandler and restarts JPush if it was stopped.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.crypto.Md5Utils;
import com.alvotro.app.data.MessageStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改密码界面
 * @className：UpdatePasswordActivity
 *
 */
@ActivityConfig(emptyResId = R.string.userinfo_updatepas)
public class UpdatePasswordActivity extends BaseActivity {
	private final String requestTag = "updatepassword";
	UserInfoStore userInfoManager;
	MessageStore sessionManager;
	
	private TextView mobilePhoneText;
	
	EditText oldPwdEdit;
	
	EditText newPwdEdit;
	
	EditText confirmPwdEdit;

    /**
     * Built with this activity so messages it handles can reach back into the screen.
     */
    Handler handler = new PushAliasHandler(this);

    final TagAliasCallback tagAliasCallback = new UpdatePasswordTagAliasCallback(this);

    UserInfoStore dataManager;
	
	public static void start(Context context) {
		Intent intent = new Intent(context, UpdatePasswordActivity.class);
		context.startActivity(intent);
	}

    void notifyAndResumePush(String phone) {
        // Queues message code 1000 with the phone string on the handler, so it runs later on the
        // handler's looper and not inside this call.
        handler.sendMessage(
                handler.obtainMessage(1000,
                        phone));

        // 推送已停止时恢复推送
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
    }
	
	/**
	 * 提交修改信息
	 */
	private void setupSubmitButton() {
		getNavigation().getRightLayout().setOnClickListener(
				new UpdatePasswordClickListener(this));
	}
	
	/**
	 * Both passwords go out only in hashed form; the raw strings never enter params.
	 */
	public void updatePassword(String customerId,String oldPwd,String newPwd) {
		List<String[]> params = new ArrayList<String[]>(3);

        // 加密密码
        String spassword = oldPwd;
        spassword = Md5Utils.encode(spassword);
        String snewPwd=newPwd;
        snewPwd=Md5Utils.encode(snewPwd);
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "password", spassword });
		params.add(new String[] { "newPwd", snewPwd });
		params.add(new String[] { "clientType", "ANDROID" });
		// The fourth argument joins customerId, both hashed passwords and "ANDROID" in params
		// order; for example, id "7" with hashes "a1" and "b2" gives "7a1b2ANDROID".
		new UpdatePasswordCallback(this, this, "http://app.service.example/user/udpatePwd",
                customerId + spassword + snewPwd + "ANDROID", true)
                .execute(params);
	}
	
	/**
	 * Checks run in a fixed order and only the first failure shows a toast: old blank, new blank,
	 * new equal to old, confirmation blank, mismatch, then length.
	 */
	public boolean validatePasswords(String oldPwd, String newPwd,String confirmPwd) {
		boolean valid = true;
		if (TextFormats.isBlank(oldPwd)) {
			CustomToastHelper.showToastByResId(UpdatePasswordActivity.this,
					R.drawable.toast_icon_error,
					R.string.input_oldpwd);
			valid = false;
		}else if (TextFormats.isBlank(newPwd)) {
			CustomToastHelper.showToastByResId(UpdatePasswordActivity.this,
					R.drawable.toast_icon_error,
					R.string.input_newpwd);
			valid = false;
		}else if(oldPwd.equals(newPwd)){
			CustomToastHelper.showToastByResId(UpdatePasswordActivity.this,
					R.drawable.toast_icon_error,
					R.string.input_yiyang);
			valid = false;
        }else if(TextFormats.isBlank(confirmPwd)){
            CustomToastHelper.showToastByResId(UpdatePasswordActivity.this,
                    R.drawable.toast_icon_error,
                    R.string.input_sure_yiyang);
            valid = false;
        }else if(!newPwd.equals(confirmPwd)){
            CustomToastHelper.showToastByResId(UpdatePasswordActivity.this,
                    R.drawable.toast_icon_error,
                    R.string.input_newpwdtwo);
            valid = false;
        }else if (!TextFormats.isBlank(newPwd)) {
			int length = newPwd.length();
			// Accepts 6 to 20 characters inclusive: "abcde" (5 characters) and any 21-character
			// string fail, while "abcdef" passes.
			if (length > 20 || length < 6) {
				valid = false;
				CustomToastHelper.showToastByResId(UpdatePasswordActivity.this,
						R.drawable.toast_icon_error,
						R.string.userinfo_phone_length);
				return valid;
			}
		}
		return valid;
	}
	
	public void applyAnnotation() {
		mobilePhoneText = (TextView) findViewById(R.id.tv_loginzh);
		oldPwdEdit = (EditText) findViewById(R.id.et_yuanpwd);
		newPwdEdit = (EditText) findViewById(R.id.et_newpwd);
		confirmPwdEdit = (EditText) findViewById(R.id.et_sure_newpwd);
		// The phone label is filled only when a first stored user exists with a non-blank mobile
		// phone; otherwise it keeps its layout text.
		if (userInfoManager.getUsers() != null
				&& userInfoManager.getUsers().size() > 0
				&& !TextFormats.isBlank(userInfoManager.getUsers().get(0).getMobilePhone())) {
			try {
				mobilePhoneText.setText(
						userInfoManager.getUsers().get(0).getMobilePhone());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		userInfoManager = UserInfoStore.getInstance(this);
        dataManager = UserInfoStore.getInstance(this);
		sessionManager = MessageStore.getInstance(this);
		getNavigation().getRightTxt().setVisibility(View.VISIBLE);
		getNavigation()
				.getRightTxt()
				.setText(getResources().getString(R.string.finish));
		// Runs after the stores are fetched because applyAnnotation reads userInfoManager.
		applyAnnotation();
		setupSubmitButton();
	}
}
