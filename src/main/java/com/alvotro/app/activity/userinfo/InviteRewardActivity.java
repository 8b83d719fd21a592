/*
 * Opens a web page in a WebView for the first stored user, posting customerId, mac and clientType
 * as a form body. When no user with a non-blank id exists, the activity finishes at once. The
 * application's cached cookie value is installed as a session ticket before the post. Two
 * JavaScript interfaces, "backhome" and "award", are registered on the WebView. The back key walks
 * the WebView history before leaving the screen.
 */
package com.alvotro.app.activity.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.LoadingDialog;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;

import org.apache.http.util.EncodingUtils;

/**
 * 邀请得奖励
 */
public class InviteRewardActivity extends BaseFragmentActivity implements View.OnClickListener{

	
	private WebView webView;
	private LinearLayout backLayout;
	private TextView titleText;
	private TextView moreText;
	LoadingDialog webHelper;
	private View loadingView;
	private String postData;
	private UserInfo userInfo;
	UserInfoStore userManager;
	
	
	
	/**
	 * 邀请奖励页面的入口
	 * @param context
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, InviteRewardActivity.class);	
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_reward);
		// initViews runs before the user check, so the views are already found even when the
		// activity finishes right away.
		initViews();
		userManager = UserInfoStore.getInstance(this);
		if (userManager.getUsers().size() > 0
				&& !TextFormats.isBlank(userManager.getUsers().get(0).getId())) {
			userInfo =userManager.getUsers().get(0);
		} 
		// userInfo stays null unless the first user has a non-blank id; the return stops all
		// WebView setup in that case.
		if (userInfo == null) {
			finish();
			return;
		}
		// The mac value is the id, the username and "ANDROID" joined with nothing between. For id
		// 42 and username u1 the body is customerId=42&mac=42u1ANDROIDu1 dropped:
		// customerId=42&mac=42u1ANDROID&clientType=ANDROID. No part is URL-encoded.
		postData = "customerId="
				+ userInfo.getId()
				+ "&mac="
				+ userInfo.getId()
				+ userInfo.getUsername()
				+ "ANDROID&clientType=ANDROID";
		// The settings and the cookie are applied before postUrl, so the first request carries the
		// session ticket.
		setupWebView();
		webView.postUrl("http://app.lending-platform.example/user/inviteReward", EncodingUtils.getBytes(postData, "BASE64"));
		
		webView.setOnLongClickListener(new InviteRewardLongClickListener(this));
		webView.addJavascriptInterface(new InviteRewardJsInterface(this), "backhome");
		webView.addJavascriptInterface(new HdAwardsJsInterface(this), "award");
	}
	
	
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView(){
		WebSettings settings = webView.getSettings();
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new InviteRewardWebViewClient(this));
		// The cookie is the string "session_user_ticket=" followed by whatever the application
		// cache holds under "cookies".
		syncCookie(activity, "http://app.lending-platform.example","session_user_ticket="+PIGApplication.getInstance().getCacheMap("cookies"));
	}
	
	public void initViews(){
		loadingView = viewFinder.findView(R.id.webview_loading);
		webHelper = new LoadingDialog(this);
		webView = viewFinder.findView(R.id.activity_invite_reward_webview);
		titleText = viewFinder.findView(R.id.tv_title);
		moreText = viewFinder.findView(R.id.tv_more);
		backLayout = viewFinder.findView(R.id.miv_back);
		backLayout.setOnClickListener(this);
		moreText.setVisibility(View.GONE);
		// Style 0 is the scrollbar-inside-overlay constant of View.
		webView.setScrollBarStyle(0);
		titleText.setText(getResources().getString(R.string.double_play_head_title));
	}
	
	/**
	 * 同步cookies to webview
	 * 
	 * @param context
	 * @param webUrl
	 */
	public void syncCookie(Context context, String webUrl, String cookies) {
		// Any failure is only printed, and the page still loads without the cookie.
		try {
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			// Every existing session cookie is removed before the new one is set, so the ticket
			// from earlier pages does not linger.
			cookieManager.removeSessionCookie();// 移除
			cookieManager.setCookie(webUrl, cookies);
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed only while the WebView has history; otherwise it falls through
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// true also clears the disk cache, so the page's cached files and its history are both
		// dropped when the activity is destroyed.
		webView.clearCache(true);
		webView.clearHistory();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.miv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
