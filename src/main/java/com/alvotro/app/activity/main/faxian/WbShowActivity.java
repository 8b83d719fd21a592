/*
 * Shows the URL passed in the intent inside a WebView under an optional title. onCreate reads url
 * and title and looks up the first stored user's id. initViews then sets up the WebView, the
 * WbShowWebViewClient, the backhome bridge and a session cookie before the URL loads. A blank URL
 * shows the empty layout instead. userId and loadingDialog are package-private because
 * LoginRedirectRunnable and WbShowWebViewClient read them.
 */
package com.alvotro.app.activity.main.faxian;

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

import com.alvotro.app.R;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.LoadingDialog;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;

@SuppressLint("SetJavaScriptEnabled")
public class WbShowActivity extends BaseFragmentActivity {

	/**
	 * The URL goes under to_url and the title under to_title. HighlightItemClickListener calls
	 * this with an item's task URL.
	 */
	public static void start(Context context, String url, String title) {
		Intent i = new Intent(context, WbShowActivity.class);
		i.putExtra("to_url", url);
		i.putExtra("to_title", title);
		context.startActivity(i);
	}


	/**
	 * WbShowWebViewClient shows it on page start and dismisses it on page finish. initViews
	 * creates it before onCreate loads the URL.
	 */
	LoadingDialog loadingDialog;
	private LinearLayout titleBar;
	private TextView titleView;

	private WebView webView;

	private String url;

	private String title;

	private View emptyView;

	private UserInfoStore userManager;

	private UserInfo user;

	/**
	 * Stays null unless a stored user with a non-blank id exists. LoginRedirectRunnable decides
	 * its redirect from this value.
	 */
	String userId;

	public void initViews() {
		titleBar = (LinearLayout) findViewById(R.id.titleBar);
		// A click anywhere on the title bar finishes the activity.
		titleBar.setOnClickListener(new FinishClickListener(this));
		titleView = (TextView) findViewById(R.id.titleView);
		// When no title was passed, the layout's own text stays.
		if (!TextFormats.isBlank(title)) titleView.setText(title);
		loadingDialog = new LoadingDialog(this);
		emptyView = findViewById(R.id.emptyLayout);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);

		//开启 DOM storage API 功能
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.requestFocus();
		webView.getSettings().setLoadWithOverviewMode(true);
		//设置 WebView 使用的屏幕布局的类型
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 设置WebViewClient
		webView.setWebViewClient(new WbShowWebViewClient(this));
		// Page script reaches WbShowBridge under the name backhome.
		webView.addJavascriptInterface(new WbShowBridge(this), "backhome");
		// The same session_user_ticket cookie as in the intro activity, built from the
		// application's cached "cookies" entry.
		String cache = "session_user_ticket=" + PIGApplication.getInstance().getCacheMap("cookies");
		syncCookies(activity, "http://app.lending.example", cache);
	}

	/**
	 * Removes session cookies, sets the given cookie for url and syncs. Any exception is only
	 * logged.
	 */
	public void syncCookies(Context context, String url, String cookies) {
		try {
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			//允许接受cookies
			cookieManager.setAcceptCookie(true);
			//先移除会话cookie
			cookieManager.removeSessionCookie();
			cookieManager.setCookie(url, cookies);
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setContentVisible(boolean isVisible) {
		if (isVisible) {
			webView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			webView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wb_show);
		url = getIntent().getStringExtra("to_url");
		title = getIntent().getStringExtra("to_title");

		userManager = UserInfoStore.getInstance(this);

		// Only the first stored user is considered, and userId is taken only when its id is
		// non-blank.
		if (userManager.getUsers().size() > 0) {
			if (!TextFormats.isBlank(userManager.getUsers().get(0).getId())) {
				user = userManager.getUsers().get(0);
				if (!TextFormats.isBlank(user.getId())) {
					userId = user.getId();
				}
			}
		}

		// Must run before loading, since it creates the webView and the loadingDialog that the
		// client callbacks use.
		initViews();
		if (!TextFormats.isBlank(url)) {
			setContentVisible(true);
			webView.loadUrl(url);
		} else {
			setContentVisible(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history. With no history, the key goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
