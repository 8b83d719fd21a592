/*
 * Shows a server page in a WebView by POSTing the user id to one of two endpoints. The start
 * methods put lunbourl, user_id and to_needlogin extras into the intent. onCreate reads them,
 * initWebView configures the WebView, its clients and a session cookie, and loadUrl then posts and
 * registers the JavaScript bridges. The back key steps through WebView history before finishing.
 */
package com.alvotro.app.activity.main.faxian;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.http.LoadingDialog;
import com.alvotro.apps.PIGApplication;

import org.apache.http.util.EncodingUtils;

@ActivityConfig(emptyResId = R.string.intro_net_error_tip)
public class ProductionIntruductionActivity extends BaseFragmentActivity {

	private WebView webView;
	/**
	 * Package-private so IntroWebChromeClient can show, hide and update it.
	 */
	ProgressBar progressBar;
	private String needLogin;
	private String lunboUrl;
	private String userId;
	private View emptyView;

	private String postData;

	private LoadingDialog loadingDialog;

	/**
	 * Sets only user_id, so lunboUrl and needLogin are null and loadUrl takes the branch that
	 * posts customerId alone.
	 */
	public static void startForUser(Context context, String randomId) {
		Intent intent = new Intent(context, ProductionIntruductionActivity.class);
		intent.putExtra("user_id", randomId);
		context.startActivity(intent);
	}

	/**
	 * contentType is stored as to_needlogin, and the value "1" selects the branch that also
	 * forwards url.
	 */
	public static void startWithUrl(Context context, String url, String contentType,String userId) {
		Intent intent = new Intent(context, ProductionIntruductionActivity.class);
		intent.putExtra("lunbourl", url);
		intent.putExtra("user_id", userId);
		intent.putExtra("to_needlogin", contentType);
		context.startActivity(intent);
	}

	private void loadUrl() {

		// With "1", the body carries customerId plus the URL-encoded lunboUrl. For example, userId
		// u1 and url "a b" give customerId=u1&url=a%20b. Any other value posts only customerId.
		if ("1".equals(needLogin)) {

			postData = "customerId=" + userId + "&url=" + Uri.encode(lunboUrl);

			webView.postUrl("http://app.lending.example/user/forUrl",EncodingUtils.getBytes(postData, "BASE64"));

		} else {

			postData = "customerId=" + userId;

			webView.postUrl("http://app.lending.example/mall/logingmall",EncodingUtils.getBytes(postData, "BASE64"));


		}

		// Page script can call backhome.clickOnAndroid() to close this activity.
		webView.addJavascriptInterface(new BackHomeBridge(this), "backhome");

		webView.addJavascriptInterface(new BackLoginBridge(this), "backlogin");

	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {

		emptyView = viewFinder.findView(R.id.emptyLayout);
		progressBar = viewFinder.findView(R.id.progressBar);
		webView = viewFinder.findView(R.id.intro_webview);

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		loadingDialog = new LoadingDialog(this);
		emptyView = findViewById(R.id.emptyLayout);
		webView = (WebView) findViewById(R.id.intro_webview);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		//开启 DOM storage API 功能
		webView.getSettings().setDomStorageEnabled(true);
		// File access and file-URL access are turned off for this WebView.
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.requestFocus();

		//启用或禁用使用页面加载图像。
		webView.getSettings().setBlockNetworkImage(false);
		//设置应用缓存模式
		//不使用缓存，只从网络获取数据。
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setLoadWithOverviewMode(true);
		//设置 WebView 使用的屏幕布局的类型
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setBuiltInZoomControls(true);
		//不让webView自己调用系统浏览器，做跳转
		// 设置WebViewClient
		webView.setWebViewClient(new IntroWebViewClient(this));
		webView.setWebChromeClient(new IntroWebChromeClient(this));
		// The cookie value is the application's cached "cookies" entry, set under the name
		// session_user_ticket for the app host so the WebView's requests carry it.
		String cache = "session_user_ticket=" + PIGApplication.getInstance().getCacheMap("cookies");
		syncCookies(activity, "http://app.lending.example", cache);
	}

	/**
	 * Session cookies are removed before the given cookie is set. The sync manager is created
	 * before CookieManager is used and synced afterwards. Any exception is only logged.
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

	@Override
	protected void onCreate(Bundle b) {

		super.onCreate(b);
		setContentView(R.layout.activity_production_introduction);

		lunboUrl = getIntent().getStringExtra("lunbourl");
		needLogin = getIntent().getStringExtra("to_needlogin");
		userId = getIntent().getStringExtra("user_id");

		initWebView();
		loadUrl();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes to the previous WebView page while history exists, and otherwise finishes. The
		// back key is therefore never passed to super; other keys are.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())){

			webView.goBack();// 返回前一个页面
			return true;

		}else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
