/*
 * Takes the new password twice and, if validateInput passes, resets it for the account whose id
 * came in the userId extra. The submit and back listeners are built with this activity, which
 * leaves the fields and the two methods open to them.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.alvotro.app.R;
import com.alvotro.app.crypto.Md5Utils;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of a forgotten password: the new password, twice, for the account the first step
 * verified.
 */
@ActivityConfig(emptyResId = R.string.login_wjpassword)
public class ForgetPasswordTwoActivity extends BaseActivity {

	EditText passwordEdit;
	EditText confirmEdit;
	/**
	 * Null when the screen is opened without the extra.
	 */
	String userId;

	public static void start(Context context, String userId) {
		Intent intent = new Intent(context, ForgetPasswordTwoActivity.class);
		intent.putExtra("userId", userId);
		context.startActivity(intent);
	}

	/**
	 * 6 to 14 characters, the same twice.
	 */
	boolean validateInput(String password, String confirm) {
		// Rules are checked in order and only the first failure's toast shows: "abc" with confirm
		// "xyz" gets the length message, not the mismatch one.
		if (TextFormats.isBlank(password)) {
			CustomToastHelper.showToastByResId(this, R.drawable.ic_failure, R.string.string_prompt_pwd);
		} else if (password.length() < 6 || password.length() > 14) {
			CustomToastHelper.showToastByResId(this, R.drawable.ic_failure, R.string.password_format_error);
		} else if (!password.equals(confirm)) {
			CustomToastHelper.showToastByResId(this, R.drawable.ic_failure, R.string.input_sure_yiyang);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * The password goes as MD5, as the login sends it.
	 */
	void updatePassword(String userId, String password) {
		List<String[]> params = new ArrayList<String[]>(3);
		params.add(new String[] { "customerId", userId });
		params.add(new String[] { "newPwd", Md5Utils.md5(password) });
		params.add(new String[] { "clientType", "ANDROID" });
		new ForgetPasswordTwoResetCallback(this, this, "https://app.service.example/user/resetPwd", userId + "ANDROID", true).execute(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_two);
		userId = getIntent().getStringExtra("userId");
		passwordEdit = viewFinder.find(R.id.view_password);
		confirmEdit = viewFinder.find(R.id.view_passwordtwo);
		// Replaces the listener Navigation set on this button, because a view keeps only one click
		// listener.
		viewFinder.find(R.id.common_header_button).setOnClickListener(new ForgetPasswordTwoBackClickListener(this));
		viewFinder.find(R.id.btn_finish).setOnClickListener(new ForgetPasswordTwoSubmitClickListener(this));
	}
}
