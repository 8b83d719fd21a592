/*
 * Logs in with phone and password and sets the device up for push. login starts LoginUserCallback
 * with this activity. updateAppUser sends the customer id, status and device id, and passes the
 * alias to LoginSzCallback. setAlias queues message 1000 with the alias on LoginHandler and
 * resumes JPush if it was stopped. saveUserInfo leaves the user store with just one account, which
 * the other screens read as entry 0.
 */
package com.alvotro.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alvotro.app.R;
import com.alvotro.app.data.MessageStore;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Password login: phone and password go to the login endpoint (LoginUserCallback), the account is
 * stored and bound to this device (LoginSzCallback), and the gesture setup follows. The hint shows
 * the sign-up reward; the links open registration and the forgotten-password steps.
 */
@ActivityConfig(emptyResId = R.string.login)
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Receives message 1000 from setAlias, with the alias as its object.
	 */
	Handler handler = new LoginHandler(this);
	/**
	 * The JPush callback object, given this activity.
	 */
	TagAliasCallback aliasCallback = new LoginAliasCallback(this);
	String alias;
	TextView hintView;
	/**
	 * The "msg" extra a push notification opens this screen with.
	 */
	String other;
	/**
	 * The three stores are fetched in onCreate and are null before it.
	 */
	SignalCodeStore appManager;
	UserInfoStore userManager;
	MessageStore cacheManager;

	private EditText phoneInput;
	private EditText passwordInput;

	/**
	 * Also called with a non-activity context (a request's), which needs a task of its own.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-activity context without this flag throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	void saveUserInfo(UserInfo user) {
		// Clearing first leaves exactly one stored account, so users.get(0) elsewhere is this one.
		userManager.clearUsers();
		userManager.addUser(user);
	}

	void login(String phone, String password) {
		List<String[]> params = new ArrayList<String[]>(1);
		// Phone and password go to LoginUserCallback directly, not in this list.
		params.add(new String[] { "clientType", "ANDROID" });
		new LoginUserCallback(this, this, "http://app.service.example/user/login", phone, password, true).execute(new List[] { params });
	}

	/**
	 * Binds the account to this device for push messages.
	 */
	void updateAppUser(String customerId, String alias, String status, String imei) {
		List<String[]> params = new ArrayList<String[]>(4);
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "status", status });
		params.add(new String[] { "imei", imei });
		params.add(new String[] { "clientType", "ANDROID" });
		// The fourth argument joins the customer id, the device id and the client type; the alias
		// goes only to the callback.
		new LoginSzCallback(this, this, "https://app.savings.example/user/updateAppUser", customerId + imei + "ANDROID", true, alias).execute(params);
	}

	void setAlias(String alias) {
		// Queued, not run at once, so setAlias returns before LoginHandler handles the message.
		handler.sendMessage(handler.obtainMessage(1000, alias));
		// Push is resumed only when it is stopped, so a running service is left as it is.
		if (JPushInterface.isPushStopped(getApplicationContext())) {
			JPushInterface.resumePush(getApplicationContext());
		}
	}

	private void loadRegisterReward() {
		List<String[]> params = new ArrayList<String[]>(1);
		params.add(new String[] { "clientType", "ANDROID" });
		new LoginRewardCallback(this, this, "https://app.lending.example/home/getRegisterReward", "ANDROID", true).execute(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		appManager = SignalCodeStore.getInstance(this);
		userManager = UserInfoStore.getInstance(this);
		cacheManager = MessageStore.getInstance(this);
		other = getIntent().getStringExtra("msg");
		phoneInput = viewFinder.find(R.id.et_tel);
		passwordInput = viewFinder.find(R.id.view_password);
		hintView = viewFinder.find(R.id.tv_registersl);
		viewFinder.find(R.id.btn_login).setOnClickListener(this);
		viewFinder.find(R.id.layout_register).setOnClickListener(this);
		viewFinder.find(R.id.layout_wjpassword).setOnClickListener(this);
		// Runs on every onCreate, so a recreated screen fetches the reward again.
		loadRegisterReward();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_login) {
			// The phone is trimmed but the password is not, so spaces in the password count.
			login(phoneInput.getText().toString().trim(), passwordInput.getText().toString());
		} else if (id == R.id.layout_register) {
			NewRegisterOneActivity.start(this);
			// Registration's own link back opens a new login screen, so this one is not kept under it.
			finish();
		} else if (id == R.id.layout_wjpassword) {
			// Unlike registration, this screen stays in the stack below the recovery steps.
			ForgetPasswordOneActivity.start(this);
		}
	}
}
