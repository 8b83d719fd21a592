/*
 * Shows a short countdown and then opens NewMainActivity. The back button in the header can skip
 * ahead at any time. countdown, handler and countdownText are package-private because the tick
 * task and handler classes read and change them. skipToMain is guarded by the cancelled state of
 * countdownTask, so whichever path gets there first wins.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.alvotro.app.R;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The real-name step's done page: it counts down a few seconds and goes to the main screen; the
 * back button goes there at once.
 */
@ActivityConfig(emptyResId = R.string.register_rz_title)
public class RzTwoActivity extends BaseActivity {

	/**
	 * The seconds left, starting at 3; onCreate shows the first value before any tick runs.
	 */
	int countdown = 3;
	Handler handler = new RzTwoCountdownHandler(this);
	TextView countdownText;
	private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
	private ScheduledFuture<?> countdownTask;

	public static void start(Context context) {
		context.startActivity(new Intent(context, RzTwoActivity.class));
	}

	/**
	 * Runs once, whether the countdown or the back button gets here first.
	 */
	void skipToMain() {
		// The first caller cancels the task, so any later call sees it cancelled and returns;
		// countdownTask must have been set in onCreate before this is called.
		if (countdownTask.isCancelled()) {
			return;
		}
		countdownTask.cancel(false);
		startActivity(new Intent(this, NewMainActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rz_two);
		countdownText = viewFinder.find(R.id.tv_rz);
		countdownText.setText(countdown + "秒后");
		viewFinder.find(R.id.common_header_button).setOnClickListener(new RzTwoBackClickListener(this));
		viewFinder.find(R.id.tips_success).setOnClickListener(new RzTwoEmptyClickListener(this));
		// Ticks run on the executor's single thread, the first after one second and then about one
		// per second.
		countdownTask = scheduler.scheduleWithFixedDelay(new RzTwoCountdownTask(this), 1, 1, TimeUnit.SECONDS);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(false) may run after skipToMain has already cancelled the task, which does no
		// harm.
		countdownTask.cancel(false);
		scheduler.shutdown();
	}
}
