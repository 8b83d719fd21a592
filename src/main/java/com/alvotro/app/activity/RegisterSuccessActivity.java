/*
 * Starts two requests as soon as the page is created, one for the rewards and one for the
 * registration count, and hands the fields found here to their callbacks to fill. The one button
 * leaves for HfOpenAccountActivity.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvotro.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * After registration: the rewards a new account gets (RegisterRewardCallback2), how many have
 * registered (RegisterSuccessCallback), and the way on to opening the escrow account.
 */
@ActivityConfig(emptyResId = R.string.register_success)
public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener {

	TextView infoText;
	View rewardLayout;
	View statusText;
	View openAccountButton;
	TextView rewardText;

	public static void start(Context context) {
		context.startActivity(new Intent(context, RegisterSuccessActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_success);
		infoText = viewFinder.find(R.id.register_reward_text);
		rewardLayout = viewFinder.find(R.id.register_reward_layout);
		statusText = viewFinder.find(R.id.register_reward_status);
		openAccountButton = viewFinder.find(R.id.btn_gorz);
		rewardText = viewFinder.find(R.id.register_count_text);
		openAccountButton.setOnClickListener(this);

		// Both requests share this one-entry list. Only the reward request gets "ANDROID" as its
		// fourth argument, and the count request has no such argument and passes false.
		List<String[]> params = new ArrayList<String[]>(1);
		params.add(new String[] { "clientType", "ANDROID" });
		new RegisterRewardCallback2(this, this, "https://app.lending.example/home/getRegisterReward", "ANDROID", true).execute(params);
		new RegisterSuccessCallback(this, this, "https://app.lending.example/user/getRegNum", false).execute(params);
	}

	@Override
	public void onClick(View v) {
		// finish removes this page, so back from the next screen does not return here.
		HfOpenAccountActivity.start(this);
		finish();
	}
}
