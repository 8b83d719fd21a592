/*
 * Sets up a gesture-pattern screen: a GestureManager is attached to the hint container and given a
 * GestureEditCallback built with this activity. updateIndicator mirrors a pattern string onto the
 * LockIndicator. The reset link returns the screen to its first recording step. isValidPattern
 * accepts only patterns of at least four characters.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.signalcode.GestureManager;
import com.alvotro.app.signalcode.LockIndicator;

@ActivityConfig(emptyResId = R.string.setting_unlockpattern)
public class GestureEditActivity extends BaseActivity implements View.OnClickListener {

	public static void start(Context context) {
		Intent intent = new Intent(context, GestureEditActivity.class);
		context.startActivity(intent);
	}

	private LockIndicator lockIndicator;
	GestureManager gestureManager;
	private FrameLayout container;

	TextView tipText;

	private String firstPattern = null;
	/**
	 * 第一次记录状态还是第二次记录状态
	 */
	boolean firstStep = true;
	String lastPattern = null;
	SignalCodeStore accountManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		// Obtained before applyAnnotation, so the store is ready before any gesture can be drawn.
		accountManager = SignalCodeStore.getInstance(this);
		applyAnnotation();
	}

	void updateIndicator(String pattern) {
		lockIndicator.setPattern(pattern);
	}

	/**
	 * For example, "0123" passes and "012" fails; a null or empty pattern also fails.
	 */
	final boolean isValidPattern(String pattern) {
		return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
	}

	private String savedPattern = null;

	private void applyAnnotation() {

		lockIndicator = viewFinder.findView(R.id.sign_lockindicator);
		tipText = viewFinder.findView(R.id.sign_lockindicatortip);
		container = viewFinder.findView(R.id.fl_gesture_hint);
		viewFinder.findView(R.id.text_reset).setOnClickListener(this);
		gestureManager = new GestureManager(this, false, "",
				new GestureEditCallback(this));
		gestureManager.attachTo(container);
		// An empty pattern clears the indicator at start.
		updateIndicator("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_reset:
			// Reset returns to the first step, clears the indicator and restores the first hint;
			// firstPattern and lastPattern are not changed here.
			firstStep = true;
			updateIndicator("");
			tipText.setText(getString(R.string.gesture_edit_hint1));
			break;
		default:
			break;
		}
	}
}
