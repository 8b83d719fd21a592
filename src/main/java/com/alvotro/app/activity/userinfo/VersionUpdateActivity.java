/*
 * Shows the app-update dialog and drives the APK download through AppUpdater2. It reacts to three
 * broadcasts, each with its own receiver registered in onCreate: AppUpdater's newVersionAction and
 * oldVersionAction, and AppUpdater2's PROGRESS_ACTION. The downloading flag decides what the
 * download, cancel and back actions do. When AppUpdater.forceUpdate is "1", onDownloadDone hides
 * the cancel view and the back key exits the whole app. updateProgress posts to the UI thread, so
 * it may be called from any thread.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.utils.AppUpdater;
import com.alvotro.app.utils.AppUpdater2;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;
import com.alvotro.apps.PIGApplication;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

@Instrumented
public class VersionUpdateActivity extends Activity {
	TextView downloadTipView;
	AppUpdater2 downloader;
	private TextView titleView;
	private TextView cancelView;
	private View overlayView;
	private TextView statusView;
	private ProgressBar progressBar;
	private TextView progressText;
	private TextView percentText;
	private TextView actionText;
	private Button actionButton;
	private VersionUpdateClickListener clickListener;
	private ViewFinder viewFinder;
	private LinearLayout rootLayout;
	private LinearLayout progressLayout;
	private LinearLayout failLayout;
	/**
	 * Download size in whole megabytes, written only by fetchFileSize.
	 */
	private int fileSizeMb = 0;
	/**
	 * True from the first DownLoadAPK call until a second call cancels.
	 */
	private boolean downloading = false;
	private BroadcastReceiver updateReceiver = new VersionCheckReceiver(this);
	private BroadcastReceiver startReceiver = new AppUpdateReceiver(this);
	private BroadcastReceiver progressReceiver = new DownloadProgressReceiver(
			this);

	private void registerUpdateReceiver(Context context) {
		try {
			IntentFilter filter = new IntentFilter(AppUpdater.newVersionAction);
			// A registration failure is only logged, so the screen still opens without that
			// receiver.
			context.registerReceiver(updateReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void start(Context context, boolean flag) {
		Intent intent = new Intent(context, VersionUpdateActivity.class);
		// true makes onCreate broadcast oldVersionAction at once; false sets up the downloader for
		// the version check.
		intent.putExtra("flag", flag);
		context.startActivity(intent);
	}

	// Reads the download size in megabytes.
	private void fetchFileSize(String url) {
		try {
			if (!url.equals("")) {
				URL uri = new URL(url);
				URLConnection conn = uri.openConnection();
				conn.connect();
				// getContentLength returns -1 when the size is unknown. Integer division then
				// truncates, e.g. 5,500,000 bytes gives 5 and -1 gives 0. An empty url or any
				// exception leaves the previous value.
				fileSizeMb = conn.getContentLength();
				if (fileSizeMb != 0)
					fileSizeMb = fileSizeMb / 1048576;
			}
		} catch (Exception ex) {
		}
	}

	private void unregisterUpdateReceiver(Context context) {
		// Each receiver is nulled once unregistered, so this helper, its two siblings and
		// onDestroy can run in any order without unregistering twice.
		if (updateReceiver != null) {
			context.unregisterReceiver(updateReceiver);
			updateReceiver = null;
		}
	}

	private void bindViews() {
		clickListener = new VersionUpdateClickListener(this);
		titleView = viewFinder.findView(R.id.title);
		cancelView = viewFinder.findView(R.id.cancel);
		this.downloadTipView = this.viewFinder.findView(R.id.download);
		progressLayout = viewFinder.findView(R.id.progress_layout);
		// overlayView is found with findViewById; the rest go through viewFinder, which onCreate
		// creates before calling this method.
		overlayView = (View) findViewById(R.id.overlay);
		statusView = viewFinder.findView(R.id.status);
		progressText = viewFinder.findView(R.id.progress_text);
		progressBar = viewFinder.findView(R.id.progress_bar);
		percentText = viewFinder.findView(R.id.percent);
		actionText = viewFinder.findView(R.id.action_text);
		failLayout = viewFinder.findView(R.id.fail_stage);
		actionButton = viewFinder.findView(R.id.close);

		titleView.setOnClickListener(clickListener);
		cancelView.setOnClickListener(clickListener);
		// actionButton gets its own listener rather than the shared clickListener.
		actionButton.setOnClickListener(new CloseClickListener2(this));
	}

	private void registerStartReceiver(Context context) {
		try {
			IntentFilter filter = new IntentFilter(AppUpdater.oldVersionAction);
			context.registerReceiver(startReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initDownloader() {
		downloader = new AppUpdater2(this);
		// The flag=true path in onCreate builds AppUpdater2 without this setRunning(true) call.
		downloader.setRunning(true);
	}

	private void unregisterStartReceiver(Context context) {
		if (startReceiver != null) {
			context.unregisterReceiver(startReceiver);
			startReceiver = null;
		}
	}

	private void restoreLayout() {
		// Back during a download keeps the screen open and relabels it; otherwise back closes it.
		if (downloading) {
			this.downloadTipView.setVisibility(View.GONE);
			titleView.setText(getString(R.string.initialize_headline));
			statusView.setText(getString(R.string.download_complete_text));
			actionText.setText(getString(R.string.alert_close_text));
			actionText.setGravity(android.view.Gravity.CENTER);
		} else {
			finish();
		}
	}

	private void registerProgressReceiver(Context context) {
		try {
			IntentFilter filter = new IntentFilter(
					AppUpdater2.PROGRESS_ACTION);
			context.registerReceiver(progressReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void unregisterProgressReceiver(Context context) {
		if (progressReceiver != null) {
			context.unregisterReceiver(progressReceiver);
			progressReceiver = null;
		}
	}

	public void CancleTask(View v) {
		// During a download, progress is hidden and the tip and overlay show the update notes
		// instead of closing.
		if (downloading) {
			this.downloadTipView.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			overlayView.setVisibility(View.VISIBLE);
			statusView.setText(AppUpdater.updateContent);
		} else
			finish();
	}

	public void DownLoadAPK(View v) {
		// Toggles on each call: the first call starts start3(), and a second call cancels the
		// downloader and closes the screen.
		if (!downloading) {
			downloading = true;
			this.downloadTipView.setVisibility(View.VISIBLE);
			downloader.start3();
		} else {
			downloader.cancel();
			downloading = false;
			this.finish();
		}
	}

	public void showRetry() {
		// Swaps the progress views for the failure layout and stops listening for
		// newVersionAction.
		progressBar.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
		percentText.setVisibility(View.VISIBLE);
		failLayout.setVisibility(View.VISIBLE);
		unregisterUpdateReceiver(this);
	}

	public void updateProgress(int progress) {
		// The progress value is handed to a runnable on the UI thread, since views may only change
		// there.
		runOnUiThread(new DownloadProgressRunnable(this, progress));
	}

	/**
	 * Records the downloader's state, e.g. AppUpdater2.STATE_FINISHED once the download is done.
	 */
	void setDownloadState(int state) {
		downloader.status = state;
	}

	public void onDownloadDone() {
		String forceUpdate = AppUpdater.forceUpdate;
		if (!TextFormats.isBlank(forceUpdate)) {
			// Only the exact string "1" hides cancel; any other non-blank value keeps it.
			if ("1".equals(forceUpdate)) {
				cancelView.setVisibility(View.GONE);
			}
		}
		this.progressLayout.setVisibility(View.GONE);
		this.overlayView.setVisibility(View.VISIBLE);
		try {
			// The update notes are URL-decoded as UTF-8 before display.
			this.statusView.setText(URLDecoder.decode(
					AppUpdater.updateContent, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Stops listening for oldVersionAction once the download is done.
		unregisterStartReceiver(this);
	}

	@Override
	public void finish() {
		super.finish();
		// Reports the finish to the instrumentation agent after the activity itself has finished.
		ActivityInfo.finishActivity(this);
	}

	@Override
	public void onBackPressed() {
		// The default back handling is not called; restoreLayout decides whether the screen
		// closes.
		restoreLayout();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.version_activity);
		// viewFinder must exist before bindViews and the root lookup use it.
		viewFinder = new ViewFinder(this);
		rootLayout = viewFinder.findView(R.id.root);
		bindViews();
		registerUpdateReceiver(this);
		registerStartReceiver(this);
		registerProgressReceiver(this);
		// The flag path builds a plain AppUpdater2 and immediately broadcasts oldVersionAction,
		// which startReceiver, registered just above, can receive.
		if (getIntent().getBooleanExtra("flag", false)) {
			downloader = new AppUpdater2(this);
			this.sendBroadcast(new Intent(AppUpdater.oldVersionAction));
		} else {
			// The downloader is created here, with a silent check that reads the download address.
			// When the SDK is ready the retry state is shown at once.
			if (!PIGApplication.getInstance().sdkReady) {
				initDownloader();
			} else {
				initDownloader();
				showRetry();
			}
		}
	}

	@Override
	protected void onDestroy() {
		unregisterProgressReceiver(this);
		// Receivers already nulled by showRetry or onDownloadDone are skipped by the helpers.
		unregisterUpdateReceiver(this);
		unregisterStartReceiver(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String forceUpdate = AppUpdater.forceUpdate;
			if (!TextFormats.isBlank(forceUpdate)) {
				// Returning true consumes the back key, so in the forced case onBackPressed and
				// restoreLayout are never reached.
				if ("1".equals(forceUpdate)) {
					PIGApplication.getInstance().exitApplication();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
	}

	@Override
	protected void onStop() {
		ActivityInfo.stopActivity();
		super.onStop();
	}
}
