/*
 * Runs the second registration step: it reads the encrypted phone, encrypted password and invite
 * code from the intent that start builds, then talks to the server through callback objects
 * created here. Both buttons first post accountParams to checkAccount. The callback classes get
 * the activity itself, so the package-private methods sendCaptcha, register, startCountdown,
 * resetResendButton and submitUserInfo can be reached from them. The countdown state, that is
 * countdown, handler and countdownTask, is shared with CountdownRunnable and
 * RegisterCountdownHandler. The executor lives as long as the activity and is shut down in
 * onDestroy.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alvotro.app.R;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Second registration step: the SMS captcha for the phone of step one, then the account itself.
 * Phone and password arrive RSA-encrypted from step one and are sent as they are.
 */
@ActivityConfig(emptyResId = R.string.register)
public class NewRegisterTwoActivity extends BaseActivity implements View.OnClickListener {

	Button resendButton;
	/**
	 * Set to 120 by startCountdown and read and lowered outside this class by the countdown
	 * runnable and handler, which is why the field is package-private.
	 */
	int countdown;
	Handler handler = new RegisterCountdownHandler(this);
	private EditText codeInput;
	private String phone;
	private String password;
	private String inviteCode;
	/**
	 * One thread runs every tick, so ticks never run on the main thread; the handler, made while
	 * the activity is constructed, is the path back to it.
	 */
	private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
	private ScheduledFuture<?> countdownTask;

	/**
	 * The extra keys must match the ones onCreate reads; an activity started another way gets null
	 * for all three.
	 */
	public static void start(Context context, String phone, String password, String inviteCode) {
		Intent intent = new Intent(context, NewRegisterTwoActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("password", password);
		intent.putExtra("inviteCode", inviteCode);
		context.startActivity(intent);
	}

	/**
	 * Counts down from 120 s, one message a second, while the resend button stays disabled.
	 */
	void startCountdown() {
		countdown = 120;
		// The first tick comes one second after the call, and each later tick one second after the
		// previous one finished; the handle is kept so cancelCountdown and onDestroy can stop it.
		countdownTask = scheduler.scheduleWithFixedDelay(new CountdownRunnable(this), 1, 1, TimeUnit.SECONDS);
	}

	void cancelCountdown() {
		// countdownTask stays null until startCountdown has run, for example when the page closes
		// before any captcha was asked for.
		if (countdownTask != null) {
			// Passing false lets a tick already running finish but stops every later one.
			countdownTask.cancel(false);
		}
	}

	void resetResendButton() {
		resendButton.setEnabled(true);
		resendButton.setTextColor(getResources().getColor(R.color.black));
		resendButton.setText(R.string.get_yzm);
	}

	void sendCaptcha(String sendAddress, String sendWay) {
		List<String[]> params = new ArrayList<String[]>(3);
		params.add(new String[] { "sendAddress", sendAddress });
		params.add(new String[] { "sendWay", sendWay });
		params.add(new String[] { "clientType", "ANDROID" });
		// The fourth argument is the three values joined in order, so sendAddress "a" with sendWay
		// "b" gives "abANDROID".
		new RegisterResultCallback(this, this, "https://app.service.example/user/sendCaptcha", sendAddress + sendWay + "ANDROID", true).execute(params);
	}

	void register(String phone, String password, String inviteCode, String code) {
		List<String[]> params = new ArrayList<String[]>(5);
		params.add(new String[] { "username", phone });
		params.add(new String[] { "password", password });
		params.add(new String[] { "refferee", inviteCode });
		params.add(new String[] { "code", code });
		params.add(new String[] { "clientType", "ANDROID" });
		// Only phone + "ANDROID" goes in the fourth argument here; the password, invite code and
		// captcha are sent as parameters only.
		new RegisterUserInfoCallback(this, this, "https://app.lending.example/user/register", phone + "ANDROID", true).execute(params);
	}

	void submitUserInfo(UserInfo user) {
		UserInfoStore store = UserInfoStore.getInstance(this);
		// Clearing first leaves exactly one stored user, which is the one other screens read as
		// the logged-in user.
		store.clearUsers();
		store.addUser(user);
	}

	/**
	 * Both buttons send this same list; it never carries the password or the captcha.
	 */
	private List<String[]> accountParams() {
		List<String[]> params = new ArrayList<String[]>(3);
		params.add(new String[] { "username", phone });
		params.add(new String[] { "refferee", inviteCode });
		params.add(new String[] { "clientType", "ANDROID" });
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_code);
		phone = getIntent().getStringExtra("phone");
		password = getIntent().getStringExtra("password");
		inviteCode = getIntent().getStringExtra("inviteCode");
		codeInput = viewFinder.find(R.id.et_hq_code);
		resendButton = viewFinder.find(R.id.btn_hqyzm);
		resendButton.setOnClickListener(this);
		viewFinder.find(R.id.btn_next).setOnClickListener(this);
	}

	/**
	 * Both buttons check the account again first: the captcha is sent, or the account made, only
	 * while the phone is still free.
	 */
	@Override
	public void onClick(View v) {
		String url = "https://app.lending.example/user/checkAccount";
		if (v.getId() == R.id.btn_hqyzm) {
			new RegisterTwoSubmitCallback(this, this, url, phone + "ANDROID", true, phone).execute(accountParams());
		} else {
			// Any click that is not on the resend button lands here; the captcha is trimmed but
			// not checked, so an empty code is sent as it is.
			new RegisterTwoCallback(this, this, url, phone + "ANDROID", true, phone, password, inviteCode,
					codeInput.getText().toString().trim()).execute(accountParams());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling before shutdown stops further ticks, and shutdown ends the executor's thread
		// so it does not outlive the activity.
		cancelCountdown();
		scheduler.shutdown();
	}
}
