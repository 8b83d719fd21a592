/*
 * Collects a recharge amount and bank choice, checks them against the bank's limits and routes the
 * submission by pay type. onCreate reads the UserInfo extra, binds views, may show a stored error
 * dialog, and when the user id is non-blank starts two async tasks whose results are handled by
 * RechargeAccountTask and RechargeBankTask. Bank picks return through onActivityResult request 11
 * into selectedBank, and pay-type picks through request 22 into payType. A submit tap runs
 * validateRecharge, then dispatches on payType "1" to "4" and saves the bank and amount to
 * SharedPrefs.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.HfRechargeNormalActivity;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.entity.RechargeBank;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.SharedPrefs;
import com.alvotro.app.utils.TextFormats;
import com.dorrolix.pickaddress.ChangeBankActivity;

import java.util.ArrayList;
import java.util.List;

public class UserInfoRechargeActivity extends BaseFragmentActivity
		implements View.OnClickListener {
	private Button btnSubmit;
	private EditText etAmount, etCardNo;
	TextView tvBankName, tvDailyLimit, tvSingleLimit, tvHint;;
	private TextView tvPayType;
	private LinearLayout layoutExtra;
	private RelativeLayout layoutPayMethod, layoutChangeBank;
	private String userId;
	String payType, showType;
	protected String bindCardNo;
	private UserInfo userInfo;
	private int payState = 1;
	private RechargeBank selectedBank;
	/**
	 * bankLocked, when true, makes the bank row show a warning toast instead of opening
	 * ChangeBankActivity; updateViewState(3) and a request-22 result both clear it.
	 */
	private boolean bankLocked, pending = false;
	String errorCode;
	String bankFirstFlag;
	/**
	 * Field initializers run during construction, so the handler is built with this activity
	 * before onCreate has bound any views.
	 */
	Handler handler = createHandler();
	private String backCardNo;
	RechargeBank bankInfo;


	/**
	 * The UserInfo goes in under "to_userinfo", the key onCreate reads back with
	 * getSerializableExtra.
	 */
	public static void start(Context context, UserInfo userinfo) {
		Intent intent = new Intent(context, UserInfoRechargeActivity.class);
		intent.putExtra("to_userinfo", userinfo);
		context.startActivity(intent);
	}

	/**
	 * Reads "errormsg" and "type" from SharedPrefs, each defaulting to empty. A dialog appears
	 * only when type is "llshow" and errormsg is "-3"; "allShow" and every other type do nothing.
	 */
	private void showErrorDialog() {
		String errormsg = SharedPrefs.getString(this, "errormsg", "");
		String type = SharedPrefs.getString(this, "type", "");
		if ("allShow".equals(type)) {

		} else if ("llshow".equals(type)) {
			if ("-3".equals(errormsg)) {
				DialogHelper.showSingleButtonDialog(UserInfoRechargeActivity.this, getResources().getString(R.string.recharge_error_out_day),
						new RechargeBackClickListener(this));
			}

		}
	}

	private Handler createHandler() {
		return new RechargeResultHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_recharge);
		// This is null when the activity was started without the extra, which the check below
		// guards against.
		userInfo = (UserInfo) getIntent()
				.getSerializableExtra("to_userinfo");
		initViews();

		// The stored error dialog is checked before the loads and runs even when userInfo is null.
		showErrorDialog();
		if (userInfo != null) {
			if (!TextFormats.isBlank(userInfo.getId())) {
				userId = userInfo.getId();
				loadAccountInfo(userId);
				loadRechargeInit(userId);
			}
		}

	}

	public void initViews() {
		etCardNo = (EditText) helper.findView(R.id.et_cardno);
		layoutExtra = (LinearLayout) helper.findView(R.id.layout_extra);
		tvDailyLimit = (TextView) helper.findView(R.id.tv_daily_limit);
		tvSingleLimit = (TextView) helper.findView(R.id.tv_single_limit);
		tvBankName = (TextView) helper.findView(R.id.tv_bank_name);
		tvPayType = (TextView) helper.findView(R.id.tv_paytype);
		btnSubmit = (Button) helper.findView(R.id.btn_submit);
		etAmount = (EditText) helper.findView(R.id.et_cash);
		tvHint = (TextView) helper.findView(R.id.hint);
		layoutPayMethod = (RelativeLayout) helper.findView(R.id.layout_paymethod);
		layoutChangeBank = (RelativeLayout) helper.findView(R.id.layout_changebank);
		layoutPayMethod.setOnClickListener(this);
		layoutChangeBank.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		findViewById(R.id.top_leftButton).setOnClickListener(new RechargeBackListener(this));

	}

	/**
	 * transno 1 and 2 disable both rows and set the pay-type label; 3 re-enables only the bank
	 * row, unlocks it and shows the extra layout; any other value leaves the views unchanged.
	 */
	public void updateViewState(int transno) {
		if (transno == 1) {
			layoutPayMethod.setEnabled(false);
			layoutChangeBank.setEnabled(false);
			tvPayType.setText(R.string.userinfo_recharge_hf);

		} else if (transno == 2) {
			layoutPayMethod.setEnabled(false);
			layoutChangeBank.setEnabled(false);
			tvPayType.setText(R.string.userinfo_recharge_ll);

		} else if (transno == 3) {
			bankLocked = false;
			layoutChangeBank.setEnabled(true);
			layoutPayMethod.setEnabled(false);
			tvPayType.setText(R.string.userinfo_recharge_ll);
			layoutExtra.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The fourth task argument is the parameter values joined in order, for example userid "42"
	 * gives "42ANDROID".
	 */
	public void loadAccountInfo(String userid) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", userid });
		params.add(new String[] { "clientType", "ANDROID" });
		RechargeAccountTask task = new RechargeAccountTask(this,
				UserInfoRechargeActivity.this,
				"https://app.savings.example/user/accountInfo", userid
				+ "ANDROID", true);
		task.execute(new List[] { params });
	}
	/**
	 * The card number is kept in backCardNo and also passed to the task, but it is left out of the
	 * joined string: userid "42", amount "500", code "B01" give "42500B01ANDROID".
	 */
	public void submitLianLianRecharge(String userid, String amount,
			String cardno, String code) {
		backCardNo = cardno;
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", userid });
		params.add(new String[] { "investAmt", amount });
		params.add(new String[] { "llBackCard", cardno });
		params.add(new String[] { "bankCode", code });
		params.add(new String[] { "clientType", "ANDROID" });
		RechargeOrderTask task = new RechargeOrderTask(this,
				UserInfoRechargeActivity.this,
				"https://app.savings.example/hf/llRecharge", userid + amount
				+ code + "ANDROID", true,backCardNo);
		task.execute(new List[] { params });
	}

	/**
	 * Returns true only when every check passes; the first failing check shows one toast and
	 * returns false. The checks run in order: blank amount, then amount below 100, then no bank in
	 * either bankInfo or bank, then the limit checks chosen by showType.
	 */
	public boolean validateRecharge(String amount, RechargeBank bank) {
		boolean b = false;
		if (TextFormats.isBlank(amount)) {
			CustomToastHelper.showToastByResId(this, R.drawable.icon_nt_warning, R.string.userinfo_recharge_lianl_hint_amount);
		}else if(Double.parseDouble(etAmount.getText().toString())<100){
			CustomToastHelper.showToastByResId(this, R.drawable.icon_nt_warning, R.string.userinfo_recharge_more_amount);
		} else if (bankInfo == null && bank == null) {
			CustomToastHelper.showToastByResId(this, R.drawable.icon_nt_warning, R.string.userinfo_recharge_hf_hint_bank);
		} else if (!TextFormats.isBlank(amount)) {
			// "allShow" checks selectedBank's daily quota; "llShow" checks bankInfo's daily quota,
			// skipped when blank, then its single-transaction limit from getOne. Any other
			// showType, null included, passes.
			if ("allShow".equals(showType)) {
				if (Double.parseDouble(amount) > Double.parseDouble(TextFormats.stripDecimal(TextFormats.removeCommas(selectedBank.getQuota())))) {
					// The toast reads "daily transaction amount cannot exceed: <quota> yuan"; the
					// one further down says the same of a single transaction.
					CustomToastHelper.showToastWithIcon(this,
							R.drawable.icon_nt_warning, "单日交易额不能大于:" + selectedBank.getQuota() + "元");
				} else {
					b = true;
				}
			} else if ("llShow".equals(showType)) {
				if (!TextFormats.isBlank(bankInfo.getQuota()) && Double.parseDouble(amount) > Double.parseDouble(TextFormats.stripDecimal(TextFormats.removeCommas(bankInfo.getQuota())))) {
					CustomToastHelper.showToastWithIcon(this,
							R.drawable.icon_nt_warning, "单日交易额不能大于:" + bankInfo.getQuota() + "元");
				} else if (Double.parseDouble(amount) > Double.parseDouble(TextFormats.stripDecimal(TextFormats.removeCommas(bankInfo.getOne())))) {
					CustomToastHelper.showToastWithIcon(this,
							R.drawable.icon_nt_warning, "单笔交易额不能大于:" + bankInfo.getOne() + "元");
				} else {
					b = true;
				}
			} else {
				b = true;
			}
		}
		return b;
	}

	/**
	 * Builds the same customerId and clientType pair as loadAccountInfo, with the same joined
	 * string, for the recharge-init request.
	 */
	public void loadRechargeInit(String userid) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", userid });
		params.add(new String[] { "clientType", "ANDROID" });
		RechargeBankTask task = new RechargeBankTask(this,
				UserInfoRechargeActivity.this,
				"https://app.savings.example/hf/rechargeInit", userid
				+ "ANDROID", true);
		task.execute(new List[] { params });
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 11: a bank was chosen, 22: a payment type was chosen
		if (requestCode == 11
				&& resultCode == Activity.RESULT_OK && data != null) {
			RechargeBank bank = (RechargeBank) data.getExtras().getSerializable(
					"to_bank");
			// This is assigned even when bank is null, which clears any earlier pick.
			this.selectedBank = bank;
			if (bank != null && !TextFormats.isBlank(bank.getBankname())) {
				tvBankName.setText(bank.getBankname());
				tvDailyLimit.setVisibility(View.VISIBLE);
				tvSingleLimit.setVisibility(View.VISIBLE);
				tvSingleLimit.setText("单笔交易额:" + bank.getOne());
				tvDailyLimit.setText("单日交易额:" + bank.getQuota());
				// Name and getFour value are saved under "bank_name" and "bank_num"; a later
				// submit tap overwrites both from bankInfo when it is set.
				SharedPrefs.putString(activity,"bank_name",selectedBank.getBankname());
				SharedPrefs.putString(activity,"bank_num",selectedBank.getFour());
			}
		} else if (requestCode == 22
				&& resultCode == Activity.RESULT_OK && data != null) {
			// Choice "1" maps to payType "3" and "2" maps to "4". The bank label goes back to its
			// hint and bankLocked is cleared so that a new bank can be picked.
			String type = data.getExtras().getString("choise_type");
			if (!TextFormats.isBlank(type)) {
				bankLocked = false;
				tvBankName.setText(R.string.userinfo_recharge_hint_bank);
				if ("1".equals(type)) {
					payType = "3";
					tvPayType.setText(R.string.userinfo_recharge_ll);
					layoutExtra.setVisibility(View.VISIBLE);
				} else if ("2".equals(type)) {
					payType = "4";
					tvPayType.setText(R.string.userinfo_recharge_bao);
					layoutExtra.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// On submit, the bankInfo details are saved first, then dispatch happens only if
		// validation passes and payType is non-blank. The "bank_first" and "bank_cash" writes at
		// the end run on every submit tap, pass or fail, except when the branch for payType "3"
		// breaks early.
		switch (v.getId()) {
		case R.id.btn_submit:
			if(bankInfo!=null){
				SharedPrefs.putString(activity, "bank_name", bankInfo.getBankname());
				SharedPrefs.putString(activity, "bank_num", bankInfo.getFour());
			}

			if (validateRecharge(etAmount.getText().toString(), selectedBank)
					&& !TextFormats.isBlank(payType)){
				// "1" opens HfRechargeNormalActivity with bankInfo. "2" submits with bankInfo's
				// card and code. "3" needs a typed card number and uses selectedBank's code. "4"
				// opens the confirm screen when bindCardNo is set and the bind-card screen
				// otherwise.
				if(payType.equals("1")){
					HfRechargeNormalActivity.start(this,
							etAmount.getText().toString(),bankInfo);
				}else if(payType.equals("2")){
					if (!TextFormats.isBlank(userId)) {
						submitLianLianRecharge(userId,
								etAmount.getText().toString(), bankInfo.getCardno(),bankInfo.getBankcord());

					}}else if(payType.equals("3")){
						if (TextFormats.isBlank(etCardNo.getText().toString())) {
							CustomToastHelper.showToastByResId(this,
									R.drawable.icon_nt_warning, R.string.userinfo_recharge_hint_cardno_bao);
							// The break leaves the whole switch, so the SharedPrefs writes after
							// the dispatch are skipped.
							break;
					}if (!TextFormats.isBlank(userId)) {
						submitLianLianRecharge(userId,
								etAmount.getText().toString(), etCardNo
										.getText().toString(), selectedBank
										.getBankcord());
					}
				}else if(payType.equals("4")){
					if (!TextFormats.isBlank(bindCardNo)) {
						BaoFooConfirmBindCardActivity.start(this, etAmount
								.getText().toString(), bankInfo ,bindCardNo);
					}else{
						UserinfoBaoFooBindCardActivity.start(this,etCardNo.getText().toString(),etAmount .getText().toString(), bankInfo);

					}
					}
				}
			SharedPrefs.putString(activity, "bank_first", bankFirstFlag);
			SharedPrefs.putString(activity, "bank_cash", etAmount.getText().toString());
			break;

		case R.id.layout_paymethod:
			// The tap only disables this row; no picker is opened here.
			layoutPayMethod.setEnabled(false);
			break;

		case R.id.layout_changebank:
			// When errorCode is "-3" and the pay-type label equals that literal text, the row is
			// made unclickable instead of opening the picker.
			if ("-3".equals(errorCode) && "连连支付".equals(tvPayType.getText().toString())) {
				layoutChangeBank.setClickable(false);
			} else {

				if (!bankLocked) {
					Intent intent2 = new Intent(this, ChangeBankActivity.class);
					// payType goes out under "to_type"; the chosen bank comes back in
					// onActivityResult as request 11.
					intent2.putExtra("to_type", payType);
					startActivityForResult(intent2,
							11);
				} else {
					CustomToastHelper.showToastByResId(this,
							R.drawable.icon_nt_warning, R.string.userinfo_recharge_warning);
				}
			}
			break;
		default:
			break;
		}
	}

}
