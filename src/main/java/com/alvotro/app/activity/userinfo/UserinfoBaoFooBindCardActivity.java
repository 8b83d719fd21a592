/*
 * Runs a bank-card binding flow against the server. It shows the first stored user's real name and
 * id number beside the card from the intent. The bind button starts a 120-second countdown and
 * sends checkAccount and bindCard in the same tap. The send-code button sends confirmBindCard with
 * the typed code and the current transId. Countdown ticks run on a one-thread scheduler and a
 * Handler created with this activity; onDestroy stops the countdown and shuts the scheduler down.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.RechargeBank;
import com.alvotro.app.entity.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Bank-card binding screen. The card number, recharge amount and bank arrive through the intent
 * built by start().
 */
public class UserinfoBaoFooBindCardActivity extends BaseActivity implements
		View.OnClickListener {

	private UserInfoStore bindManager;
	private TextView realNameView;
	private TextView idNoView;
	private TextView bankNameView;
	private TextView bankNumView;
	private EditText captchaInput;
	private Button sendCodeButton;
	private EditText phoneInput;
	private String bankNum;
	String amount;
	String transId;
	private String realName;
	private String idNo;
	Button bindButton;
	RechargeBank rechargeBank;
	private String userId;
	private String inputCode;
	/**
	 * Extra keys shared by start() and onCreate(); changing a key on only one side would lose that
	 * value.
	 */
	private static String EXTRA_NUM = "to_num";
	private static String EXTRA_BANK = "to_bank";
	private static String EXTRA_BANK_NUM = "to_bank_num";
	/**
	 * Seconds left, set back to 120 whenever a countdown starts or stops.
	 */
	int countdown;
	Handler handler = new CountdownHandler(this);
	private ScheduledFuture<?> countdownTask;
	/**
	 * One worker thread runs the countdown ticks off the UI thread.
	 */
	private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(
			1);

	public static void start(Context context, String bankNum,
			String amount, RechargeBank rechargeBank) {
		Intent intent = new Intent(context, UserinfoBaoFooBindCardActivity.class);
		intent.putExtra(EXTRA_BANK_NUM, bankNum);
		intent.putExtra(EXTRA_NUM, amount);
		// rechargeBank is read back with getSerializableExtra, so RechargeBank must stay
		// Serializable.
		intent.putExtra(EXTRA_BANK, rechargeBank);
		context.startActivity(intent);
	}

	private void initViews() {
		bindManager = UserInfoStore.getInstance(this);
		// Only the first stored user is used; with no users, userId, realName and idNo stay null
		// and their views show empty text.
		if (bindManager.getUsers() != null
				&& bindManager.getUsers().size() > 0) {
			try {
				userId = ((UserInfo) bindManager.getUsers().get(0)).getId();
				// The real name is URL-decoded as UTF-8. If this throws, idNo is not read, because
				// the exception skips the rest of the block.
				realName = URLDecoder.decode(((UserInfo) bindManager.getUsers().get(0))
						.getRealName(), "utf-8");
				idNo = ((UserInfo) bindManager.getUsers().get(0)).getIdNo();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		phoneInput = viewFinder.findView(R.id.phone_number);
		realNameView = viewFinder.findView(R.id.realname);
		idNoView = viewFinder.findView(R.id.id_no);
		bankNameView = viewFinder.findView(R.id.bank_name);
		bankNumView = viewFinder.findView(R.id.bank_num);
		captchaInput = viewFinder.findView(R.id.captcha);
		bindButton = viewFinder.findView(R.id.bindbutton);
		sendCodeButton = viewFinder.findView(R.id.sendcode);
		// rechargeBank comes from the intent, so the screen must be opened with the "to_bank"
		// extra, as start() does.
		bankNameView.setText(rechargeBank.getBankname());
		bankNumView.setText(bankNum);
		realNameView.setText(realName);
		idNoView.setText(idNo);
		bindButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	}

	public void checkAccount(String phone) {
		List<String[]> params = new ArrayList<String[]>(2);
		params.add(new String[] { "username", phone });
		params.add(new String[] { "clientType", "ANDROID" });
		// The key argument is the phone followed by "ANDROID", e.g. "123" gives "123ANDROID"; the
		// phone is also passed to the callback itself.
		new BindCardCallback(this, this, "https://api.lending.example/user/checkAccount", phone
				+ "ANDROID", true, phone).execute(params);
	}

	public void sendCaptcha(String phoneNumber, String way) {
		List<String[]> params = new ArrayList<String[]>(3);
		params.add(new String[] { "sendAddress", phoneNumber });
		params.add(new String[] { "sendWay", way });
		params.add(new String[] { "clientType", "ANDROID" });
		// The key joins phone, way and "ANDROID", e.g. "123" and "sms" give "123smsANDROID".
		new BindCardQueryCallback(this, this, "https://api.lending.example/user/sendCaptcha",
				phoneNumber + way + "ANDROID", true).execute(params);
	}

	public void confirmBindCard(String customerId, String transId,
			String smsCode) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "transId", transId });
		params.add(new String[] { "smsCode", smsCode });
		params.add(new String[] { "clientType", "ANDROID" });
		// The key uses only customerId plus "ANDROID", the same key bindCard builds for that
		// customer.
		new BaoFooBindToastCallback(this, this, "https://api.lending.example/hf/baoFooConfirmBindCard",
				customerId + "ANDROID", true).execute(params);
	}

	public void bindCard(String customerId, String cardNo, String mobile,
			String payCode) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "accNo", cardNo });
		// idCard and idHolder are sent empty; the card, mobile and the bank's payCode identify the
		// binding.
		params.add(new String[] { "idCard", "" });
		params.add(new String[] { "idHolder", "" });
		params.add(new String[] { "mobile", mobile });
		params.add(new String[] { "payCode", payCode });
		params.add(new String[] { "clientType", "ANDROID" });
		new BaoFooBindResultCallback(this, this, "https://api.lending.example/hf/baoFooBindCard",
				customerId + "ANDROID", true).execute(params);
	}

	// Starts a 120-second countdown ticking once per second.
	public void applyAnnotation() {
		// Cancelling first means repeated taps never leave two tick tasks running.
		stopCountdown();
		countdown = 120;
		// The first tick comes one second after scheduling, and each later tick one second after
		// the previous one ends.
		countdownTask = scheduler.scheduleWithFixedDelay(
				new CountdownTask(this), 1L, 1L, TimeUnit.SECONDS);
	}

	public void stopCountdown() {
		countdown = 120;
		if (countdownTask != null) {
			// cancel(false) lets a tick that is already running finish but stops any later ones;
			// countdown is reset even when no task exists.
			countdownTask.cancel(false);
		}
	}

	public void resetSendButton() {
		// Restores bindButton's captcha label, grey text and enabled state.
		bindButton.setText(R.string.user_0040_bindcard_captcha);
		bindButton.setTextColor(getResources().getColor(R.color.gray_one));
		bindButton.setEnabled(true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bindbutton:
			// The countdown starts before the try, so it runs even if the requests below throw.
			applyAnnotation();
			inputCode = captchaInput.getText().toString();
			try {
				checkAccount(phoneInput.getText().toString());
				// The bank's getBankcord() value is sent as payCode.
				bindCard(userId, bankNum, phoneInput.getText().toString(), rechargeBank.getBankcord());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.sendcode:
			inputCode = captchaInput.getText().toString();
			// transId is sent as the field holds it at tap time.
			confirmBindCard(userId, transId, inputCode);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_info_baofoo_bindcard_activity);
		// Extras are read before initViews, which displays bankNum and rechargeBank.
		bankNum = getIntent().getStringExtra(EXTRA_BANK_NUM);
		amount = getIntent().getStringExtra(EXTRA_NUM);
		rechargeBank = (RechargeBank) getIntent().getSerializableExtra(
				EXTRA_BANK);
		initViews();
	}

	@Override
	protected void onDestroy() {
		stopCountdown();
		// shutdownNow stops the worker thread and drops queued ticks, so none run after the
		// activity is destroyed.
		scheduler.shutdownNow();
		super.onDestroy();
	}
}
