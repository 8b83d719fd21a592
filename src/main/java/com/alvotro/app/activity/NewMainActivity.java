/*
 * Main screen with a four-tab bottom bar. Checking a tab hides every fragment created so far, then
 * adds that tab's fragment on first use or shows it again, so all tab fragments stay alive in one
 * container. onCreate adds the first tab's fragment on a fresh start or re-links the restored
 * ones. It then calls initViews, which wires the tabs and reacts to the start extras, and
 * checkVersion, which sends a version request. The mine tab needs a stored user, and the back key
 * exits only on a second press within two seconds.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alvotro.app.activity.main.FragmentFaXian;
import com.alvotro.app.activity.main.FragmentMain;
import com.alvotro.app.activity.main.MainTabFragment;
import com.alvotro.app.activity.main.NewFragmentMine;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.AppUpdater;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.apps.PIGApplication;

import java.util.ArrayList;
import java.util.List;

public class NewMainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
	public static NewMainActivity instance = null;
	/**
	 * Set true in onCreate and set false only when the back key exits the application.
	 */
	public static boolean isActive = false;
	private FrameLayout fragmentContainer;
	private RadioGroup tabGroup;
	private RadioButton tabMain;
	private RadioButton tabSecond;
	private RadioButton tabFind;
	private RadioButton tabMine;
	private FragmentMain mainFragment;
	public MainTabFragment secondFragment;
	private FragmentFaXian findFragment;
	private NewFragmentMine mineFragment;
	/**
	 * Time in ms of the last back press that showed the quit toast; 0 until the first press.
	 */
	private long lastBackTime;

	private UserInfoStore userStore;

	/**
	 * Puts 1 under "minefrgment", which makes initViews open the mine tab.
	 */
	public static void startMineFragment(Context context) {
		Intent intent = new Intent(context, NewMainActivity.class);
		// 传输的参数
		intent.putExtra("minefrgment", 1);
		context.startActivity(intent);
	}

	/**
	 * A mineIndex of 1 makes initViews show a confirm dialog; initViews does nothing with any
	 * other value.
	 */
	public static void startWithMineIndex(Context context, int mineIndex) {
		Intent intent = new Intent(context, NewMainActivity.class);
		intent.putExtra("minesin", mineIndex);
		context.startActivity(intent);
	}

	/**
	 * Fragments are created lazily, so only the ones that already exist are hidden.
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (secondFragment != null)
			fragmentTransaction.hide(secondFragment);
		if (mainFragment != null)
			fragmentTransaction.hide(mainFragment);
		if (findFragment != null)
			fragmentTransaction.hide(findFragment);
		if (mineFragment != null)
			fragmentTransaction.hide(mineFragment);
	}

	public void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
		}
		tabGroup = helper.findView(R.id.main_bottom_tabs);
		fragmentContainer = helper.findView(R.id.main_fragment_container);
		tabMain = helper.findView(R.id.tab_main);
		tabSecond = helper.findView(R.id.tab_second);
		tabFind = helper.findView(R.id.tab_found);
		tabMine = helper.findView(R.id.tab_mine);
		// A missing extra reads as 0, so a plain start shows no dialog and checks no tab.
		if (1 == getIntent().getIntExtra("minesin", 0)) {
			DialogHelper.showConfirmDialog(activity, "前往设置手势密码", new NewMainLogoutClickListener(this));
		}
		// The listener is set before the mine tab is checked, so setChecked runs onCheckedChanged
		// and builds the mine fragment. In the other order the tab would be checked with no
		// fragment shown.
		tabGroup.setOnCheckedChangeListener(this);
		if (1 == getIntent().getIntExtra("minefrgment", 0)) tabMine.setChecked(true);
	}

	/**
	 * The same comparison as AppUpdater.isNewerVersion: true only when a numeric part of
	 * currentVersionName is smaller than the same part of otherVersionName, e.g. "1.2.3" against
	 * "v1.3", or when otherVersionName goes on with a part above 0, so "1.2" against "1.2.1" gives
	 * true. Null, empty or non-numeric parts give false, and every "v" or "V" is stripped from
	 * otherVersionName only.
	 */
	public boolean isVersionOlder(String currentVersionName, String otherVersionName) {
		return new AppUpdater(this).isNewerVersion(currentVersionName, otherVersionName);
	}

	public void checkVersion() {
		List<String[]> paramNames = new ArrayList<String[]>(1);
		paramNames.add(new String[] { "clientType", "ANDROID" });
		// The callback gets this activity twice and "ANDROID" as its key string, with false where
		// the account and registration requests pass true.
		NewMainVersionCheckCallback mCallback = new NewMainVersionCheckCallback(this, this, "https://app.lending.example/home/getAndroidVersion", "ANDROID", false);
		mCallback.execute(paramNames);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// One transaction per tab change: hide all fragments, add or show one, then commit.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		hideFragments(fragmentTransaction);
		switch (checkedId) {
		case R.id.tab_main:
			// The first visit adds a new FragmentMain to the container; later visits show the same
			// instance, which keeps its state.
			if (mainFragment == null) {
				mainFragment = new FragmentMain();
				fragmentTransaction.add(R.id.main_fragment_container, mainFragment);
			} else
				fragmentTransaction.show(mainFragment);
			break;
		case R.id.tab_second:
			if (secondFragment == null) {
				secondFragment = new MainTabFragment();
				fragmentTransaction.add(R.id.main_fragment_container, secondFragment);
			} else
				fragmentTransaction.show(secondFragment);
			break;
		case R.id.tab_found:
			if (findFragment == null) {
				findFragment = new FragmentFaXian();
				fragmentTransaction.add(R.id.main_fragment_container, findFragment);
			} else
				fragmentTransaction.show(findFragment);
			break;
		case R.id.tab_mine:
			// With no stored user, the login screen opens and this activity finishes. The method
			// returns before commit, so the hides in this transaction are never applied.
			if (userStore.getUsers().size() <= 0) {
				LoginActivity.start(activity);
				finish();
				return;
			}

			if (mineFragment == null) {
				mineFragment = new NewFragmentMine();
				fragmentTransaction.add(R.id.main_fragment_container, mineFragment);
			} else
				fragmentTransaction.show(mineFragment);
			break;
		default:
			break;
		}
		fragmentTransaction.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pig_xiazhu_main_new);
		isActive = true;
		userStore = UserInfoStore.getInstance(this);
		PIGApplication.getInstance().addActivity(this);
		// Only on a fresh start is the first fragment added; after a restore the manager brings
		// its fragments back itself and the fields are taken from it.
		if (savedInstanceState == null) {
			mainFragment = new FragmentMain();
			getSupportFragmentManager().beginTransaction().add(R.id.main_fragment_container, mainFragment).commit();
		} else {
			List<Fragment> restored = getSupportFragmentManager().getFragments();
			if (restored != null) {
				for (Fragment f : restored) {
					if (f instanceof FragmentMain) mainFragment = (FragmentMain) f;
					else if (f instanceof MainTabFragment) secondFragment = (MainTabFragment) f;
					else if (f instanceof FragmentFaXian) findFragment = (FragmentFaXian) f;
					else if (f instanceof NewFragmentMine) mineFragment = (NewFragmentMine) f;
				}
			}
		}
		initViews();
		checkVersion();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always yields true, so the default back handling never finishes this
		// activity; other keys go to the superclass.
		boolean ret = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a first press at 10000 ms with lastBackTime 0 differs by 10000, which is
			// above 2000, so it stores 10000 and shows the toast. A second press at 11500 differs
			// by 1500 and exits. A press more than 2 s later starts over with the toast.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				lastBackTime = System.currentTimeMillis();
				Toast.makeText(this, R.string.string_quit_app, Toast.LENGTH_LONG).show();
			} else {
				PIGApplication.getInstance().exitApplication();
				isActive = false;
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume are forwarded to MobclickAgent and JPushInterface in matching pairs.
		com.umeng.analytics.MobclickAgent.onPause(NewMainActivity.this);
		JPushInterface.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}
}
