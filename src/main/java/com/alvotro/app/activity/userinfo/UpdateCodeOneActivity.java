/*
 * Checks the stored gesture code before the user changes a security setting. onCreate reads the
 * "to_type" extra into signType, gets the code store and reads the phone and intent-code extras.
 * It then builds a GestureManager over the first stored code and attaches it to the container,
 * with results going to SignCodeCheckCallback. Tapping next opens UpdateSsPasswordOneActivity with
 * the same type, using request code 100 for "1" and 200 for "2". onActivityResult then either
 * opens LoginSzCodeActivity or returns RESULT_OK to the caller.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.activity.LoginSzCodeActivity;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.entity.SignalCode;
import com.alvotro.app.signalcode.GestureManager;

@ActivityConfig(emptyResId = R.string.userinfo_yzcode)
public class UpdateCodeOneActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout nextButton;
	private FrameLayout codeContainer;
	private RelativeLayout rootLayout2;

	/**
	 * These request codes tie each returned result to the type branch that started it in onClick.
	 */
	private final int requestCodeSetPassword = 100;
	private final int requestCodeVerify = 200;

	private long lastClickTime = 0;

	private int intentCode;
	private String inputCode;

	GestureManager signalCodeView;
	private SignalCodeStore signalCodeDao;

	String signType;

	/**
	 * The same key is used both to read this screen's type and to pass it on to the next screen.
	 */
	public static String typeExtraKey = "to_type";
	TextView codeTitleView;

	private void applyAnnotation() {

		inputCode = getIntent().getStringExtra("PARAM_PHONE_NUMBER");
		intentCode = getIntent().getIntExtra("PARAM_INTENT_CODE", 0);
	}

	private void initViews() {

		rootLayout2 = viewFinder.findView(R.id.sign_bar_two_root_layout);

		nextButton = viewFinder.findView(R.id.forget_root_next_layout);
		nextButton.setOnClickListener(this);

		codeTitleView = viewFinder.findView(R.id.forget_root_body_textview);
		codeContainer = viewFinder.findView(R.id.forget_root_sign_layout);
		// At least one stored code is required; an empty list throws here.
		String inputcode = ((SignalCode) signalCodeDao.getSignalCodes().get(0)).getSg_inputcode();
		signalCodeView = new GestureManager(this, true, inputcode, new SignCodeCheckCallback(this));
		signalCodeView.attachTo(codeContainer);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both branches need RESULT_OK and non-null data; any other result leaves this screen
		// open.
		if (requestCode == requestCodeSetPassword
				&& resultCode == RESULT_OK && data != null) {
			Intent intent = new Intent(UpdateCodeOneActivity.this,
					LoginSzCodeActivity.class);
			intent.putExtra(
					LoginSzCodeActivity.EXTRA_TO_UPDATE_CODE,
					"123");
			startActivity(intent);
			finish();
			finish();
		}  else if (requestCode == requestCodeVerify && resultCode == RESULT_OK
				&& data != null) {
			Intent intent = new Intent(this,
					AccountSecurityActivity.class);
			intent.putExtra("to_datatwo", "123");
			// The caller receives RESULT_OK with a "to_datatwo" extra. The class named in the
			// intent plays no part in delivering the result.
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_root_next_layout:
			// Any other signType, including null when the extra is missing, makes the tap do
			// nothing.
			if ("1".equals(signType)) {
				Intent intent1 = new Intent(UpdateCodeOneActivity.this,
						UpdateSsPasswordOneActivity.class);
				intent1.putExtra(typeExtraKey, "1");
				startActivityForResult(intent1,
						requestCodeSetPassword);
			} else if ("2".equals(signType)) {
				Intent intent2 = new Intent(
						UpdateCodeOneActivity.this,
						UpdateSsPasswordOneActivity.class);
				intent2.putExtra(typeExtraKey, "2");
				startActivityForResult(intent2, requestCodeVerify);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_pop_tab_layout);

		// Read before initViews so the next-button branch has its type ready.
		signType = getIntent().getStringExtra(typeExtraKey);

		// The store must exist before initViews reads the stored codes.
		signalCodeDao = SignalCodeStore.getInstance(this);
		applyAnnotation();

		initViews();
	}
}
