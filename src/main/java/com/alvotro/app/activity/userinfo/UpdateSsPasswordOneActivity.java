/*
 * First step of a password flow. The screen reads one entry field, and the navigation bar's right
 * button ("next") gets UpdateSsPasswordOneClickListener, which receives this activity. login sends
 * only clientType in the params list and passes the phone and pwd values to
 * UpdateSsPasswordOneCallback directly.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改密码界面
 * @className：UpdateSsPasswordOneActivity
 *
 */
@ActivityConfig(emptyResId = R.string.userinfo_sspwd)
public class UpdateSsPasswordOneActivity extends BaseActivity {
	UserInfoStore userInfoManager;
	String toType;

	EditText phoneEdit;
	
	public static void start(Context context, String toType) {
		Intent intent = new Intent(context, UpdateSsPasswordOneActivity.class);
		// The caller's toType travels as the "to_type" extra, and onCreate reads it back into the
		// toType field.
		intent.putExtra("to_type", toType);
		context.startActivity(intent);
	}
	
	public void login(String phone,String pwd) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "clientType", "ANDROID" });
		new UpdateSsPasswordOneCallback(this, this, "http://app.service.example/user/login", phone,pwd, true)
				.execute(new List[] { params });
	}
	
	/**
	 * Rejects only a blank value and shows a toast; any non-blank text passes.
	 */
	public boolean validatePhone(String phone) {
		if (TextFormats.isBlank(phone)) {
			CustomToastHelper.showToastByResId(UpdateSsPasswordOneActivity.this,
					R.drawable.toast_icon_error,
					R.string.register_password_hint);
			return false;
		} 
		return true;
	}
	
	public void applyAnnotation() {
		phoneEdit = viewFinder.findView(R.id.et_loginpwd);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_ss_password);
		userInfoManager = UserInfoStore.getInstance(this);
		toType= getIntent().getStringExtra("to_type");
		getNavigation().getRightTxt().setVisibility(View.VISIBLE);
		getNavigation()
				.getRightTxt()
				.setText(getResources().getString(R.string.userinfo_next));
		// Binds phoneEdit before the navigation button's listener is attached.
		applyAnnotation();
		getNavigation().getRightLayout().setOnClickListener(
				new UpdateSsPasswordOneClickListener(this));
	}
}
