/*
 * A full-width sheet anchored to the bottom of the screen that offers two payment choices and
 * returns "choise_type" "1" or "2" with RESULT_OK. The caller reads that extra in its request-22
 * branch. The first choice is blocked by a dialog when the "tomsg" extra is "-3". The finish,
 * pause, resume and stop hooks also report to ActivityInfo.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.ViewFinder;

@Instrumented
public class UserInfoRechargeChoiseActivity extends Activity implements View.OnClickListener {
	private UserInfoStore userInfoManager;
	private String errorCode;

	private LinearLayout layoutNormal;
	private LinearLayout layoutBao;
	private LinearLayout layoutCancel;

	public void initViews() {
		ViewFinder helper = new ViewFinder(this);
		layoutCancel = (LinearLayout) helper.findView(R.id.layout_cancel);
		layoutNormal = (LinearLayout) helper.findView(R.id.layout_choise_normal);
		layoutBao = (LinearLayout) helper.findView(R.id.layout_choise_bao);
		layoutCancel.setOnClickListener(this);
		layoutNormal.setOnClickListener(this);
		layoutBao.setOnClickListener(this);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_recharge_choise);
		userInfoManager = UserInfoStore.getInstance(this);
		// Full width with content height, combined with bottom gravity, makes the window sit along
		// the bottom edge of the screen.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		// This is null when "tomsg" is absent; the "-3" comparison then fails and the normal
		// choice goes through.
		errorCode = getIntent().getStringExtra("tomsg");
		initViews();

	}

	@Override
	public void finish() {
		super.finish();
		ActivityInfo.finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_choise_normal:
			if ("-3".equals(errorCode)) {
				DialogHelper.showSingleButtonDialog(this, getResources().getString(R.string.recharge_error_out_day),
						new RechargeChoiceListener(this));
			} else {
				// The Intent serves only to carry the extra; setResult hands it to the caller's
				// onActivityResult once finish runs.
				Intent intent = new Intent(this, UserInfoRechargeActivity.class);
				intent.putExtra("choise_type", "1");
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.layout_choise_bao:
			Intent intent = new Intent(this, UserInfoRechargeActivity.class);
			intent.putExtra("choise_type", "2");
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		// Cancel finishes without setResult, so the result stays RESULT_CANCELED and the caller's
		// RESULT_OK check ignores it. The case falls through into default's break.
		case R.id.layout_cancel:
			finish();
			default:
			break;
		}
	}

	@Override
	protected void onPause() {
		// Pause and resume are reported before calling super, while stop is reported after it.
		ActivityInfo.pauseActivity(getClass().getName());
		super.onPause();
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
	}


	@Override
	protected void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}
}
