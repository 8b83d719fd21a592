/*
 * Shows the installed app's version name and opens a website in a browser when its row is tapped.
 * onClick ignores the view because the row is the only view registered with this listener.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;

/**
 * 关于我们界面
 * @className：UserInfoAboutUsActivity
 *
 */
@ActivityConfig(emptyResId = R.string.userinfo_gywm)
public class UserInfoAboutUsActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout websiteLayout;
	private TextView versionText;

	public void applyAnnotation() {
		versionText = viewFinder.findView(R.id.tv_bbh);
		websiteLayout = viewFinder.findView(R.id.layout_updateloginpassword);
		websiteLayout.setOnClickListener(this);
		PackageManager packageManager = getPackageManager();
		try {
			// Flag 0 asks only for basic package info; versionName is shown after the "版本号"
			// prefix.
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			String version = packInfo.versionName;
			versionText.setText("版本号" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// ACTION_VIEW with an http URI lets the system choose an app that can show the page.
		Uri uri = Uri.parse("http://wap.service.example/");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		applyAnnotation();
	}
}
