/*
 * Runs the withdrawal form: the user types an amount, may pick a fee coupon, and continues to
 * HfTiXianActivity. onCreate binds views with ButterKnife, adds the amount watcher and, given a
 * user id extra, requests the withdrawal setup data. The coupon row opens
 * UserInfoWithrawalsYhqActivity for a result; onActivityResult stores the coupon and recomputes
 * the fee shown in tv_sxf. The next button checks the amount text, then submitWithdraw chooses
 * between continuing and a bind-card dialog based on withdrawTimes, authStatus and bankCard.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.HfTiXianActivity;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.entity.BankCard;
import com.alvotro.app.entity.TxYhq;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:提现
 */

@ActivityConfig(emptyResId = R.string.zdy_tx)
public class UserInfoWithrawalsActivity extends BaseFragmentActivity implements
		OnClickListener {

	/**
	 * The same code is used in startActivityForResult and checked in onActivityResult; there the
	 * parameter shadows this field, hence this.requestCode.
	 */
	private final int requestCode = 111;

	/**
	 * Its id decides the route: "0" continues without a card, a positive id continues with this
	 * card.
	 */
	BankCard bankCard;

	// 提现次数
	String withdrawTimes;

	// 实名认证开关 ok 开，no 关闭
	String authStatus;

	String withdrawNote;

	private String amount;

	String userId;

	String balance;

	/**
	 * Stays null until a coupon comes back; it is passed on to HfTiXianActivity either way.
	 */
	private String yhqId;

	// 优惠券状态
	String couponState;

	/**
	 * Holds the coupon's prize name, which onActivityResult parses as a percentage fee discount.
	 */
	String yhqName;

	@Bind(R.id.nav_left)
	LinearLayout nav_left;
	@Bind(R.id.tv_ye)
	TextView tv_ye;
	@Bind(R.id.tv_choise)
	TextView tv_choise;
	@Bind(R.id.tv_sxf)
	TextView tv_sxf;
	@Bind(R.id.tv_desc)
	TextView tv_desc;
	@Bind(R.id.withdraw_questionnaire)
	TextView withdraw_questionnaire;
	@Bind(R.id.et_je)
	EditText et_je;
	@Bind(R.id.layout_yhq)
	RelativeLayout layout_yhq;
	@Bind(R.id.btn_next)
	Button btn_next;

	/**
	 * The id goes in under "to_userid", the key onCreate reads back.
	 */
	public static void start(Context context, String useradId) {
		Intent intent = new Intent(context, UserInfoWithrawalsActivity.class);
		intent.putExtra("to_userid", useradId);
		context.startActivity(intent);

	}

	/**
	 * Nothing happens unless withdrawTimes is non-blank, and withdrawTimes and the card id must be
	 * integer strings, since parseInt throws on anything else. With times "2" and authStatus "ok",
	 * a passing amount continues with card id "0" (null card) or with bankCard for a positive id.
	 * With "no", card "0" continues after checkAmount while a positive id shows the bind-card
	 * dialog. Times "0" shows that dialog too; a blank or other authStatus does nothing.
	 */
	private void submitWithdraw(String amount) {
		

		if (!TextFormats.isBlank(withdrawTimes)) {
			if (Integer.parseInt(withdrawTimes) > 0) {
				if (!TextFormats.isBlank(authStatus)) {		
					if ("ok".equals(authStatus)) {
						if (checkAmount(amount)) {
							if (bankCard != null
									&& !TextFormats.isBlank(bankCard.getId())) {
								if (Integer.parseInt(bankCard.getId()) == 0) {
									HfTiXianActivity.start(this, amount, null,
											yhqId);
								} else if (Integer.parseInt(bankCard.getId()) > 0) {
									HfTiXianActivity.start(this, amount,
											bankCard, yhqId);
								}
							}
						}
					} else if ("no".equals(authStatus)) {
						if (bankCard != null
								&& !TextFormats.isBlank(bankCard.getId())) {
							if (Integer.parseInt(bankCard.getId()) == 0) {
								if (checkAmount(amount)) {
									HfTiXianActivity.start(this, amount, null,
											yhqId);
								}
							} else if (Integer.parseInt(bankCard.getId()) > 0) {
								DialogHelper
										.showConfirmDialog(
												this,
												getResources()
														.getString(
																R.string.mine_cz_noka),
												new WithdrawalsBindCardClickListener(this));
							}
						}
					}
				}
			} else {
				DialogHelper.showConfirmDialog(
						this,
						getResources().getString(R.string.mine_cz_noka),
						new WithdrawalsBindCardClickListener(this));
			}
		}
	}

	/**
	 * Must run after ButterKnife.bind, since et_je is null until then.
	 */
	public void initListeners() {
		et_je.addTextChangedListener(new WithdrawAmountWatcher(this));
	}

	/**
	 * Returns true only when every check passes, showing one error toast otherwise. A blank amount
	 * fails; an amount up to 1.0 fails, so "1" is rejected and "1.01" is not. The amount is then
	 * compared with the balance text in tv_ye: balance "100.00" with amount "150" fails; a blank
	 * tv_ye skips that check.
	 */
	public boolean checkAmount(String amount) {

		boolean isPass = false;

		if (TextFormats.isBlank(amount)) {
			CustomToastHelper.showToastByResId(this,
					R.drawable.toast_icon_error, R.string.userinfo_input_txje);
		} else if (!TextFormats.isBlank(amount)
				&& Double.parseDouble(amount) <= 1.0) {
			CustomToastHelper.showToastByResId(this,
					R.drawable.toast_icon_error, R.string.userinfo_txtotal);
		} else {
			if (!TextFormats.isBlank(amount)) {
				double je = Double.parseDouble(amount);
				if (!TextFormats.isBlank(tv_ye.getText().toString().trim())) {
					if (Double.parseDouble(tv_ye.getText().toString()) < je) {
						CustomToastHelper.showToastByResId(this,
								R.drawable.toast_icon_error,
								R.string.userinfo_ye_no);
						return isPass;
					}
				}

			}
			isPass = true;
		}
		return isPass;
	}

	/**
	 * Sends customerId and clientType pairs plus userId + "ANDROID" to the callback, which is
	 * given this activity.
	 */
	public void loadWithdrawInit(String userId) {
		List<String[]> parameters = new ArrayList<String[]>();
		parameters.add(new String[] { "customerId", userId });
		parameters.add(new String[] { "clientType", "ANDROID" });
		new WithdrawalsInfoCallback(this, this, "https://app.lending.example/hf/withdrawInit", userId + "ANDROID",
				true).execute(parameters);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == this.requestCode
				&& resultCode == Activity.RESULT_OK && data != null) {
			Bundle bundle = (Bundle) data.getExtras();
			TxYhq yhq = (TxYhq) bundle.getSerializable("to_yhq");
			if (yhq != null) {
				this.yhqId = yhq.getId();
				if (!TextFormats.isBlank(yhq.getPrizeName())) {
					this.yhqName = yhq.getPrizeName();
					double je = Double.parseDouble(et_je.getText().toString()
							.trim());
					if (je > 0) {
						double sxf = 0;
						if (TextFormats.isBlank(yhqName)) {
							tv_desc.setText("");
							sxf = je * 0.0018;
						} else {
							double yhqRate = Double.parseDouble(yhqName);
							tv_desc.setText("");
							sxf = je * 0.0018 * (1 - yhqRate / 100);
							sxf = (sxf == 0) ? 0 : sxf;
						}
						if (sxf <= 0) {
							tv_sxf.setText("0");
						} else if (sxf > 0 && sxf < 1) {
							tv_sxf.setText("1");
						} else if (sxf >= 1) {
							tv_sxf.setText(TextFormats.formatMoney(sxf) + "");
						}
					}
					// The label names the chosen coupon rate only when the returned coupon is
					// marked checked.
					if (yhq.isCheck()) {
						tv_choise.setText("已选:" + yhq.getPrizeName() + "%");
					} else {
						tv_choise.setText("");
					}
				} else {
					tv_choise.setText("");
				}
			}
		}
	}

	@OnClick({ R.id.layout_yhq, R.id.btn_next, R.id.nav_left,
			R.id.withdraw_questionnaire })
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.nav_left:
			finish();
			break;
		case R.id.layout_yhq:
			// couponState "0" blocks coupon use. Otherwise the base fee is amount × 0.0018: 500
			// gives 0.9, so the picker is refused and yhqName cleared; 1000 gives 1.8 and opens
			// the picker with the amount and userId.
			String je = et_je.getText().toString().trim();
			if (!TextFormats.isBlank(couponState)) {
				if ("0".equals(couponState)) {
					CustomToastHelper.showToastByResId(this,
							R.drawable.toast_icon_error,
							R.string.userinfo_txje_free);
					return;
				}
			}

			if (!TextFormats.isBlank(je)) {
				double sxf = Double.parseDouble(je) * 0.0018;
				if (sxf <= 1) {
					tv_choise.setText("手续费小于1元，不能使用提现优惠券哦！");
					this.yhqName = "";
					return;
				}
				Intent intent = new Intent(this,
						UserInfoWithrawalsYhqActivity.class);
				intent.putExtra("to_je", je);
				intent.putExtra("to_userid", userId);
				startActivityForResult(intent, this.requestCode);
			} else {
				CustomToastHelper.showToastByResId(this,
						R.drawable.toast_icon_error, R.string.userinfo_txje);
			}

			break;
		case R.id.btn_next:
			amount = et_je.getText().toString().trim();

			// Rejects input made only of punctuation, such as "." or "..", before any numeric
			// parsing; "12.5" passes on to submitWithdraw.
			Pattern p = Pattern.compile("\\p{Punct}+");
			Matcher m = p.matcher(amount);
			if (TextFormats.isBlank(amount) || m.matches()) {
				CustomToastHelper.showToastByResId(this,
						R.drawable.toast_icon_error, R.string.userinfo_input_txje);
				return;
			}
			submitWithdraw(amount);

			break;
		case R.id.withdraw_questionnaire:
			// Opens the withdrawal questionnaire web page titled 提现调查问卷, passing "1" as the second
			// argument.
			MainLunBoTuDetailActivity
					.start(activity,
							"https://m.lending.example/queryWithdwQuestion?channel=app",
							"1", "提现调查问卷");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawals);
		ButterKnife.bind(this);
		initListeners();
		userId = getIntent().getStringExtra("to_userid");
		if (!TextFormats.isBlank(userId)) {
			loadWithdrawInit(userId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

}
