/*
 * Sends an SMS captcha to the phone typed in and starts recovery from it, and both buttons send
 * that phone encrypted with RsaUtils and the embedded key. Each request is a callback object built
 * with this activity, its URL and the encrypted phone joined with the client type. The
 * package-private members are left open to those helpers and to the countdown handler and task.
 * startCountdown schedules a one-second task on the single-thread scheduler, stopCountdown cancels
 * it, and onDestroy cancels it and then shuts the scheduler down.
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
import com.alvotro.app.crypto.RsaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * First step of a forgotten password: an SMS captcha to the phone; "next" checks that an account
 * has the phone (ForgetPasswordVerifyCallback), then the captcha (ForgetPasswordCheckCallback),
 * and hands the account's id to the second step.
 */
@ActivityConfig(emptyResId = R.string.login_wjpassword)
public class ForgetPasswordOneActivity extends BaseActivity implements View.OnClickListener {

	Button sendCodeButton;
	/**
	 * startCountdown sets this to 120. The scheduled ForgetPasswordCountdownTask gets this
	 * activity and runs once a second after that.
	 */
	int countdown;
	Handler handler = new ForgetPasswordCountdownHandler(this);
	private EditText phoneInput;
	private EditText codeInput;
	/**
	 * One worker thread; the ticks run on it, not on the UI thread.
	 */
	private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
	/**
	 * Null until the first startCountdown, which is why stopCountdown checks for null.
	 */
	private ScheduledFuture<?> countdownTask;

	public static void start(Context context) {
		context.startActivity(new Intent(context, ForgetPasswordOneActivity.class));
	}

	void startCountdown() {
		countdown = 120;
		// The first tick comes one second after this call, and each later tick comes a second
		// after the previous one finishes, since fixed delay counts from the end of each run.
		countdownTask = scheduler.scheduleWithFixedDelay(new ForgetPasswordCountdownTask(this), 1, 1, TimeUnit.SECONDS);
	}

	void stopCountdown() {
		if (countdownTask != null) {
			// false lets a tick that is already running finish instead of interrupting it.
			countdownTask.cancel(false);
		}
	}

	void resetSendButton() {
		sendCodeButton.setEnabled(true);
		sendCodeButton.setBackgroundResource(R.drawable.ic_forget_send_code_button);
		sendCodeButton.setText(R.string.get_yzm);
	}

	/**
	 * The id is the account's, which the second step needs.
	 */
	void checkCaptcha(String phone, String code, String id) {
		List<String[]> params = new ArrayList<String[]>(3);
		params.add(new String[] { "sendAddress", phone });
		params.add(new String[] { "code", code });
		params.add(new String[] { "clientType", "ANDROID" });
		new ForgetPasswordCheckCallback(this, this, "https://app.service.example/user/checkCaptcha", phone + "ANDROID", true, id).execute(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_one);
		phoneInput = viewFinder.find(R.id.et_tel);
		codeInput = viewFinder.find(R.id.et_yzm);
		sendCodeButton = viewFinder.find(R.id.btn_yzm);
		sendCodeButton.setOnClickListener(this);
		viewFinder.find(R.id.btn_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			// Encrypted once, before the branch, because both requests send it; the input is
			// trimmed first. Any exception here or below is printed, and the click does nothing
			// more.
			String phone = RsaUtils.encrypt(phoneInput.getText().toString().trim(), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDaYJwLZL1UWAp2Waplz/HKIEmlKUIVDWJ5PTJsXgnuaWmzPmXHUrXOmo2kB3jOdV0uG8+7t+TQV07/qysCyqsKDkuCjQIrKXzEgE8tEl8MsF2YQ4TVk2k7EmXu93QxmruYp3XKQekLtAZA4TtVGvySpDsHqTkwWYcU2DMbbXxyVQIDAQAB");
			List<String[]> params = new ArrayList<String[]>(3);
			// Only the send button and the next button have this listener, so any other id means
			// next.
			if (v.getId() == R.id.btn_yzm) {
				params.add(new String[] { "sendAddress", phone });
				params.add(new String[] { "sendWay", "" });
				params.add(new String[] { "clientType", "ANDROID" });
				new ForgetPasswordSendCodeCallback(this, this, "https://app.service.example/user/sendCaptcha", phone + "ANDROID", true).execute(params);
			} else {
				// The encrypted phone goes as username. The trimmed code is handed to the callback
				// and is not sent in this request.
				params.add(new String[] { "username", phone });
				params.add(new String[] { "clientType", "ANDROID" });
				new ForgetPasswordVerifyCallback(this, this, "https://app.lending.example/user/checkAccount", phone + "ANDROID", true,
						phone, codeInput.getText().toString().trim()).execute(params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopCountdown();
		// After shutdown the scheduler refuses new tasks, so a startCountdown call after this
		// throws RejectedExecutionException.
		scheduler.shutdown();
	}
}
