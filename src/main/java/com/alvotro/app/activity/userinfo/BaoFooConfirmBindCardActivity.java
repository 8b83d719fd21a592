/*
 * Shows the bank card and amount passed in by start, sends an SMS-code request, and then confirms
 * a recharge with the code the user types. Tapping the get-code button starts a countdown on a
 * one-thread scheduler and sends a pre-pay request with the card number, transId and amount.
 * Tapping confirm sends the customer id, the typed SMS code and businessNo. The countdown task and
 * the handler are both built with this activity. stopCountdown and resetGetCodeButton are public,
 * so code that holds the activity can end the countdown and re-enable the button. Launch through
 * start, because onCreate reads bank from the intent and initViews dereferences it.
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

import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.RechargeBank;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BaoFooConfirmBindCardActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Intent extra keys; start writes them and onCreate reads them back with the same keys, so a
	 * change to any key must be made in both places.
	 */
	private static String EXTRA_TRANSID = "to_transid";
	/**
	 * A single worker thread, so countdown ticks run one after another and never on the main
	 * thread.
	 */
	private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(
			1);
	Handler handler = new BaoFooCountdownHandler(this);
	Button getCodeButton;

	private static String EXTRA_NUM = "to_num";
	private static String EXTRA_BANK = "to_bank";
	/**
	 * Set back to 120 both when a countdown starts and when it is stopped, so every new code
	 * request counts down from the full value.
	 */
	int countdown;//120秒
	/**
	 * Kept so that stopCountdown can cancel the running countdown; it stays null until the first
	 * code request.
	 */
	private ScheduledFuture<?> countdownTask;
	String businessNo;

	private EditText smsCodeEdit;
	private EditText amountEdit;
	private TextView tailNumberText;
	private TextView bankNameText;
	private TextView dailyLimitText;
	private TextView numText;
	private Button confirmButton;
	private String transId;
	private RechargeBank bank;
	private String customerId;
	private UserInfoStore userManager;
	private String toNum;

	/**
	 * The card is stored as a Serializable extra, which onCreate casts back to RechargeBank, and
	 * the amount string is shown as given.
	 */
	public static void start(Context context, String to_num,
			RechargeBank rechargeBank, String to_transid) {
		Intent intent = new Intent(context, BaoFooConfirmBindCardActivity.class);
		intent.putExtra(EXTRA_NUM, to_num);
		intent.putExtra(EXTRA_BANK, rechargeBank);
		intent.putExtra(EXTRA_TRANSID, to_transid);
		context.startActivity(intent);
	}

	private void initViews() {
		userManager = UserInfoStore.getInstance(this);
		// Only the first stored user is used; when there is no user, customerId stays null and is
		// sent as it stands.
		if (userManager.getUsers() != null && userManager.getUsers().size() > 0) {
			try {
				customerId = userManager.getUsers().get(0).getId();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		smsCodeEdit = viewFinder.findView(R.id.et_code);
		amountEdit = viewFinder.findView(R.id.et_money);
		tailNumberText = viewFinder.findView(R.id.tv_bank_four);
		bankNameText = viewFinder.findView(R.id.tv_bank_name);
		dailyLimitText = viewFinder.findView(R.id.tv_total);
		numText = viewFinder.findView(R.id.tv_money);
		getCodeButton = viewFinder.findView(R.id.btn_obtainCode);
		confirmButton = viewFinder.findView(R.id.btn_recharge);
		numText.setText(toNum);
		// All four labels come from the bank passed in, so a launch without the bank extra fails
		// here.
		dailyLimitText.setText(bank.getOneCodeOneDay());
		bankNameText.setText(bank.getOne());
		tailNumberText.setText("尾号" + bank.getFour());
		getCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Parameters are sent as ordered key/value pairs. The callback gets this activity plus
	 * customerId followed by "ANDROID". The amount field is not part of this request.
	 */
	public void confirmRecharge(String customerId, String smsCode,
			String businessNo) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "smsCode", smsCode });
		params.add(new String[] { "businessNo", businessNo });
		params.add(new String[] { "clientType", "ANDROID" });

		BaoFooConfirmSimpleCallback task = new BaoFooConfirmSimpleCallback(
				this, BaoFooConfirmBindCardActivity.this,
				"http://app.lending-platform.example/hf/confirmPayRecharge", customerId
						+ "ANDROID", true);
		task.execute(params);
	}

	/**
	 * onClick fills bankCode with the card number, bindId with transId and txnAmt with the amount
	 * from the launch intent, not with the amount field.
	 */
	public void requestPrePay(String customerId, String bankCode,
			String bindId, String rechargeMoney) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "bankCode", bankCode });
		params.add(new String[] { "bindId", bindId });
		params.add(new String[] { "txnAmt", rechargeMoney });
		params.add(new String[] { "clientType", "ANDROID" });
		BaoFooConfirmCallback task = new BaoFooConfirmCallback(this,
				BaoFooConfirmBindCardActivity.this,
				"http://app.lending-platform.example/hf/prePayRecharge", customerId + "ANDROID",
				true);
		task.execute(params);
	}

	/**
	 * With a fixed delay, the first tick comes one second after the call and each later tick one
	 * second after the previous one ends; the counter is reset before scheduling so the first tick
	 * sees 120.
	 */
	public void applyAnnotation() {
		countdown = 120;
		countdownTask = scheduler.scheduleWithFixedDelay(
				new BaoFooCountdownTask(this), 1, 1, TimeUnit.SECONDS);
	}

	public void stopCountdown() {
		countdown = 120;
		// cancel(false) lets a tick that is already running finish rather than interrupting it.
		if (countdownTask != null)
			countdownTask.cancel(false);
	}

	public void resetGetCodeButton() {
		getCodeButton.setText(R.string.reGetCode);
		getCodeButton.setTextColor(getResources().getColor(
				R.color.custom_text_blue));
		getCodeButton.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_recharge:
			// The amount is checked before the code, so when both are blank only the amount
			// message appears; confirm is sent only when both fields hold text.
			if (TextFormats.isBlank(amountEdit.getText().toString())) {
				CustomToastHelper.showToastByResId(this,
						R.drawable.toast_error, R.string.amount_is_null);
			} else if (TextFormats.isBlank(smsCodeEdit.getText().toString())) {
				CustomToastHelper.showToastByResId(this,
						R.drawable.toast_error, R.string.smsCode_is_null);
			} else {
				confirmRecharge(customerId, smsCodeEdit.getText().toString(), businessNo);
			}

			break;
		case R.id.btn_obtainCode:
			// The code request goes out only while the code field is blank, and the countdown
			// starts before the request is sent.
			if (!TextFormats.isBlank(smsCodeEdit.getText().toString())) {
				CustomToastHelper.showToastByResId(this,
						R.drawable.toast_error, R.string.smsCode_is_null);
			} else {
				applyAnnotation();
				requestPrePay(customerId, bank.getCardno(), transId, toNum);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bf_confirmbindcard);
		// The extras are read before initViews because initViews uses toNum and bank straight
		// away.
		toNum = getIntent().getStringExtra(EXTRA_NUM);
		transId = getIntent().getStringExtra(EXTRA_TRANSID);
		bank = (RechargeBank) getIntent().getSerializableExtra(EXTRA_BANK);
		initViews();
	}

}
