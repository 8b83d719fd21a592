/*
 * Shows the result of a recharge using values that were stored earlier in SharedPrefs. initViews
 * reads the bank name, card digits and amount, binds the views, and writes that text into two
 * labels. It then sends a register-reward request through RechargeRewardCallback and hooks the
 * confirm button to RechargeSuccessHomeListener. onCreate must set the layout before initViews
 * runs, because every viewFinder lookup depends on it.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

@ActivityConfig(emptyResId = R.string.hf_cz)
public class RechargeSuccessActivity extends BaseActivity {

	private TextView amountView;
	private TextView bankInfoView;
	ImageView bankIconView;
	TextView bankNameView;
	TextView bankNumView;
	TextView timeView;
	private Button confirmButton;

	String bankFirstName;
	LinearLayout bankNameLayout;
	LinearLayout bankNumLayout;

	/**
	 * The intent carries no extras, since everything shown is read from preferences; those values
	 * must be stored before this is called.
	 */
	public static void launch(Context activity) {
		activity.startActivity(new Intent(activity, RechargeSuccessActivity.class));
	}

	private void initViews() {

		// A missing key falls back to an empty string, so the label reads " 尾号 " with no name or
		// digits instead of failing.
		String bankName = SharedPrefs.getString(activity, "bank_name", "");
		String bank_num = SharedPrefs.getString(activity, "bank_num", "");
		bankFirstName = SharedPrefs.getString(activity, "bank_first", "");
		String bank_Cash = SharedPrefs.getString(activity, "bank_cash", "");

		bankInfoView = viewFinder.findView(R.id.bank_name_num);
		bankIconView = viewFinder.findView(R.id.bank_logo);
		bankNameView = viewFinder.findView(R.id.bank_name);
		bankNameLayout = viewFinder.findView(R.id.bankname_layout);
		bankNumView = viewFinder.findView(R.id.bank_num);

		timeView = viewFinder.findView(R.id.time_date);
		bankNumLayout = viewFinder.findView(R.id.banknum_layout);
		amountView = viewFinder.findView(R.id.recharge_amount);
		confirmButton = viewFinder.findView(R.id.recharge_confirm);

		bankInfoView.setText(bankName + " 尾号 " + bank_num);
		amountView.setText("￥ " + bank_Cash);

		// This runs only after the labels are filled; the request reports back to this activity
		// through its callback.
		applyAnnotation();

		confirmButton.setOnClickListener(new RechargeSuccessHomeListener(this));

	}

	public void applyAnnotation() {

		List<String[]> parameters = new ArrayList<String[]>(1);
		parameters.add(new String[] { "clientType", "ANDROID" });

		// execute takes an array of parameter lists, and this passes a single list whose only
		// entry is the client type.
		new RechargeRewardCallback(this, this,
				"http://app.service.example/home/getRegisterReward", "ANDROID", true)
				.execute(new List[] { parameters });

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_success);

		initViews();
	}

}
