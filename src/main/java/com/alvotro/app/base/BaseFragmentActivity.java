/*
 * Base FragmentActivity that builds one ViewFinder for itself in onCreate and stores it in both
 * helper and viewFinder, so a subclass can use either field once super.onCreate has run. While any
 * view holds focus, a touch on the activity closes the soft input window and returns that call's
 * result in place of the superclass handler. Resume and pause pass the class name to ActivityInfo
 * before the superclass call; stop calls it after.
 */
package com.alvotro.app.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.utils.ViewFinder;

@Instrumented
public class BaseFragmentActivity extends FragmentActivity {

	public BaseFragmentActivity activity = this;

	public ViewFinder helper;

	public ViewFinder viewFinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.helper = this.viewFinder = new ViewFinder(this.activity);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.getCurrentFocus() != null) {
			return ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
	}

	@Override
	protected void onPause() {
		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}

}
