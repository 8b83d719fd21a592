/*
 * Settings screen that shows the cache folder's size and the app version, and routes taps to
 * version check, security, push settings, store rating, cache clearing and logout. Views are bound
 * by ButterKnife in onCreate, which must happen before applyAnnotation writes to them, and unbound
 * in onDestroy. The user id comes from the first stored user. updateAppUser posts status and
 * device id through LogoutResultCallback, and resumePush passes the id to SettingPushHandler
 * before resuming JPush.
 */
package com.alvotro.app.activity.userinfo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.data.MessageStore;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.FileSizeUtils;
import com.alvotro.app.utils.StorageUtils;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击设置按钮界面
 */
@ActivityConfig(emptyResId = R.string.userinfo_setting_title)
public class UserInfoSettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 清除缓存、
	 */
	@Bind(R.id.layout_qchc) RelativeLayout layout_qchc;
	@Bind(R.id.tv_hc) TextView tv_hc;

	/**
	 * 当前版本
	 */
	@Bind(R.id.layout_dqbb) RelativeLayout layout_dqbb;
	@Bind(R.id.tv_current_version) TextView tv_current_version;

	/**
	 * 给个好评
	 */
	@Bind(R.id.layout_score) RelativeLayout layout_score;

	/**
	 * 安全设置、
	 */
	@Bind(R.id.layout_safe_setting) RelativeLayout layout_safe_setting;

	/**
	 * 推送设置
	 */
	@Bind(R.id.layout_tuisong_setting) RelativeLayout layout_tuisong_setting;

	/**
	 * 退出登录btn
	 */
	@Bind(R.id.btn_exitlogin) Button btn_exitlogin;

	/**
	 * This is set only when the stored user list is non-empty and the first user's id is
	 * non-blank; otherwise it stays null.
	 */
	private String userId;

	/**
	 * The three stores are fetched with getInstance(this) in onCreate and are null before then.
	 */
	SignalCodeStore configManager;
	UserInfoStore userManager;
	MessageStore accountManager;

	public static void start(Context context) {
		Intent intent = new Intent(context, UserInfoSettingActivity.class);
		context.startActivity(intent);
	}

	private final String serviceName = "userService";
	/**
	 * Folder under external storage whose size applyAnnotation shows in tv_hc.
	 */
	String cachePath = StorageUtils.getExternalStoragePath() + "/PiggyCan";

	// 推送
	Handler handler = new SettingPushHandler(this);

	/**
	 * Sends message 1000 with the user id to SettingPushHandler, then resumes JPush only if it is
	 * currently stopped.
	 */
	void resumePush(String UserId) {
		handler.sendMessage(handler.obtainMessage(1000,UserId));

		if (JPushInterface.isPushStopped(getApplicationContext())) {
			JPushInterface.resumePush(getApplicationContext());
		}
	}

	/**
	 * The list capacity of 4 matches the four pairs added. The joined task argument omits status:
	 * userid "42" and deviceId "x1" give "42x1ANDROID".
	 */
	public void updateAppUser(String userid, String status, String deviceId) {
		List<String[]> params = new ArrayList<String[]>(4);
		params.add(new String[] { "customerId", userid });
		params.add(new String[] { "status", status });
		params.add(new String[] { "imei", deviceId });
		params.add(new String[] { "clientType", "ANDROID" });
		LogoutResultCallback rateBack = new LogoutResultCallback(this,
				UserInfoSettingActivity.this,
				"https://app.savings.example/user/updateAppUser", userid
				+ deviceId + "ANDROID", true);
		rateBack.execute(new List[] { params });
	}

	public void applyAnnotation() {
		// FileSizeUtils returns the folder size and "M" is appended as the unit.
		tv_hc.setText(FileSizeUtils.getFileSize(cachePath, 3) + "M");

		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			tv_current_version.setText("V " + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	@OnClick({R.id.layout_qchc, R.id.layout_dqbb, R.id.btn_exitlogin, R.id.layout_safe_setting, R.id.layout_score, R.id.layout_tuisong_setting}) public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_qchc:
				// The cache is cleared only if the user confirms, through CacheClearClickListener.
				DialogHelper.showConfirmDialog(this,
						getResources().getString(R.string.userinfo_setting_warning_clear), new CacheClearClickListener(
								this));
				break;

			case R.id.layout_dqbb:// 当前版本
				VersionUpdateActivity.start(UserInfoSettingActivity.this, false);
				break;

			case R.id.layout_safe_setting:// 安全设置
				AccountSecurityActivity.start(activity);
				break;

			case R.id.layout_score:// 给个好评
				try {
					// This opens the store page for this app's package; when no app handles market
					// URIs, ActivityNotFoundException falls through to the toast.
					Uri uri = Uri
							.parse("market://details?id=" + getPackageName());
					Intent myApp = new Intent(Intent.ACTION_VIEW, uri);
					myApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(myApp);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity, "Couldn't launch the market !",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.layout_tuisong_setting:// 推送设置
				AccountPushActivity.start(activity);
				break;

			case R.id.btn_exitlogin:// 退出登录
				// Logout goes through AccountUnbindClickListener only after the user confirms.
				DialogHelper.showConfirmDialog(this,
						getResources().getString(R.string.userinfo_setting_logout_info),
						new AccountUnbindClickListener(this));
				break;

			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_setting);
		// Binding has to come before applyAnnotation, which writes to tv_hc and
		// tv_current_version.
		ButterKnife.bind(this);
		configManager = SignalCodeStore.getInstance(this);
		userManager = UserInfoStore.getInstance(this);
		accountManager = MessageStore.getInstance(this);
		applyAnnotation();
		if (userManager.getUsers().size() > 0) {
			// The stored users are cast to UserInfo, and element 0 is read twice: once to test the
			// id, once to store it.
			if(!TextFormats.isBlank(((UserInfo) userManager.getUsers().get(0)).getId())){
				userId = ((UserInfo) userManager.getUsers().get(0)).getId();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding after super.onDestroy nulls the bound view fields.
		ButterKnife.unbind(this);
	}


	private int counter = 0;


	// 设置别名
	final TagAliasCallback aliasCallback = new TagAliasResultCallback(this);



}
