/*
 * Checks the stored gesture with GestureManager inside gesture_container. It extends
 * BaseFragmentActivity directly, so it has no title bar frame. Both links open the same relogin
 * dialog, and SignalCodeExitClickListener, given this activity, handles the confirm.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.signalcode.GestureManager;
import com.alvotro.app.utils.DialogHelper;

/**
 * Unlocks the app with the stored gesture code (LoginSignalCodeListener counts the tries). The
 * user may instead forget the gesture or use another account, which both end the stored session
 * and lead to password login.
 */
public class LoginSignalCodeActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Static, so every instance shares them; each onCreate sets them again.
	 */
	static SignalCodeStore appManager;
	static UserInfoStore userManager;

	/**
	 * Failed tries so far.
	 */
	int count;
	GestureManager signalCodeView;
	TextView skipView;

	public static void start(Context context) {
		context.startActivity(new Intent(context, LoginSignalCodeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_signal_code);
		appManager = SignalCodeStore.getInstance(this);
		userManager = UserInfoStore.getInstance(this);
		skipView = viewFinder.find(R.id.text_tip);
		// Requires at least one stored gesture: with none, get(0) throws and the screen cannot
		// start. Only the first entry is used.
		String storedCode = appManager.getSignalCodes().get(0).getSg_inputcode();
		signalCodeView = new GestureManager(this, true, storedCode, new LoginSignalCodeListener(this));
		signalCodeView.attachTo((FrameLayout) viewFinder.find(R.id.gesture_container));
		viewFinder.find(R.id.text_forget_gesture).setOnClickListener(this);
		viewFinder.find(R.id.text_other_account).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// No id check here, because the forget link and the other-account link do the same thing.
		DialogHelper.showConfirmDialog(activity, getString(R.string.signal_code_relogin), new SignalCodeExitClickListener(this));
	}
}
