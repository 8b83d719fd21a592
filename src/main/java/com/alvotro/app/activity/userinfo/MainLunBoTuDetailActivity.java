/*
 * Shows a web page in a WebView and lets the user share a link through ShareSDK. start() passes
 * the URL, a login flag and a title as extras. onCreate reads them, takes the first stored user's
 * id, and calls applyAnnotation. applyAnnotation either loads the URL directly or POSTs it with
 * the customer id, then configures the WebView, sets the session cookie and exposes JavaScript
 * bridge objects. prepareShare or shareLink must fill shareParams before a share button in the
 * popup is tapped, because onClick → shareByType → the per-platform methods all read it; SDK
 * callbacks come back through UIHandler to handleMessage.
 */
package com.alvotro.app.activity.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.UIHandler;
import com.alvotro.app.R;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.ShareModel;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;
import com.alvotro.app.widget.AppConfig;
import com.alvotro.apps.PIGApplication;

import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

public class MainLunBoTuDetailActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

	// UI
	private WebView webView;

	private String url;
	/**
	 * Static, so it is shared by every instance of this activity, and each onCreate overwrites it
	 * with its own intent extra.
	 */
	private static String needLogin;
	private String title;
	ProgressBar progressBar;
	/**
	 * Form body built in applyAnnotation; when no stored user has an id, customerId stays null and
	 * string concatenation writes the word null into it.
	 */
	private String postData;
	private UserInfoStore userInfoStore;
	private UserInfo userInfo;

	private TextView titleView;
	private LinearLayout wechatLayout;
	private LinearLayout momentsLayout;
	private LinearLayout qqLayout;
	private LinearLayout qzoneLayout;
	private LinearLayout smsLayout;
	private LinearLayout cancelLayout;
	private PopupWindow sharePopup;
	/**
	 * Set only by prepareShare; each share path reads it, so it must be non-null before a share
	 * button is tapped.
	 */
	private Platform.ShareParams shareParams;
	String customerId;
	
	/**
	 * Types 1, 4 and 5 build fresh parameters in their own methods; any other type, such as 0
	 * (Wechat) or 3 (WechatMoments), sends the prepared shareParams unchanged to the platform
	 * named by getPlatformName.
	 */
	private void shareByType(int type) {
		if (type == 1) {
			shareToQQ();
		} else if (type == 4) {
			shareToQZone();
		} else if (type == 5) {
			shareToSms();
		} else {
			final Platform weibo = ShareSDK.getPlatform(this, this.getPlatformName(type));
			weibo.setPlatformActionListener(this);
			// executing share
			weibo.share(this.shareParams);
		}
	}

	/**
	 * Maps the numeric share codes used by onClick to ShareSDK platform names, for example 3 →
	 * WechatMoments; a code without a case returns an empty name.
	 */
	private String getPlatformName(int type) {
		String platformName = "";
		switch (type) {
		case 0:
			platformName = "Wechat";
			break;
		case 1:
			platformName = "QQ";
			break;
		case 3:
			platformName = "WechatMoments";
			break;
		case 4:
			platformName = "QZone";
			break;
		case 5:
			platformName = "ShortMessage";
			break;
		default:
			break;
		}
		return platformName;
	}

	
	/**
	 * Relies on onCreate having set url, needLogin, title and customerId first; a blank title
	 * leaves the layout's own title text in place.
	 */
	private void applyAnnotation() {
		webView = viewFinder.findView(R.id.acomm_webview_content);
		progressBar = viewFinder.findView(R.id.acomm_progress_loading);
		titleView = viewFinder.findView(R.id.nav_title_tv);
		if(!TextFormats.isBlank(title)){
			titleView.setText(title);
		}
		
		// For customerId 42 and url u this gives customerId=42&url=u; the URL is not encoded here.
		postData = "customerId=" + customerId + "&url=" + url;
		// Only the exact string "0" loads the URL directly; any other value, null included, POSTs
		// postData to the forUrl endpoint instead.
		if ("0".equals(needLogin)) {
			webView.loadUrl(url);
		} else {
			webView.postUrl("https://app.savings.example/user/forUrl",
					EncodingUtils.getBytes(postData, "BASE64"));
		}
		
		setupWebView();
		// Each bridge object gets this activity and is reachable from page scripts under the given
		// global name.
		webView.addJavascriptInterface(new DetailLoginJsInterface(this),
				"backhome");
		webView.addJavascriptInterface(new DetailCloseJsInterface(this),
				"invest");
		webView.addJavascriptInterface(new QuizJsInterface(this),
				"quiz");
		webView.addJavascriptInterface(new LoginOrHdAwardsJsInterface(this), "award");
		webView.addJavascriptInterface(new DetailQuizJsInterface(this), "quiztwo");

	}

	/**
	 * The extra keys must match the ones onCreate reads.
	 */
	public static void start(Context context, String url, String needLogin, String title) {
		Intent starter = new Intent(context, MainLunBoTuDetailActivity.class);
		starter.putExtra("lunbourl", url);
		starter.putExtra("to_needlogin", needLogin);
		starter.putExtra("to_title", title);
		context.startActivity(starter);

	}

	/**
	 * Inflates a new share layout and wires every entry to onClick; the PopupWindow itself is
	 * created only on the first call and reused afterwards.
	 */
	final void showSharePopup() {
		View tipsView = LayoutInflater.from(activity).inflate(
				R.layout.pop_share_layout, null);
		ViewFinder finder = new ViewFinder(tipsView);
		wechatLayout = finder.findView(R.id.pop_share_wechatlayout);
		smsLayout = finder.findView(R.id.pop_share_smslayout);

		momentsLayout = finder.findView(R.id.pop_share_momentlayout);
		qqLayout = finder.findView(R.id.pop_share_qqlayout);
		qzoneLayout = finder.findView(R.id.pop_share_zonelayout);
		cancelLayout = finder.findView(R.id.pop_share_btnlayout);

		smsLayout.setVisibility(View.VISIBLE);

		smsLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		momentsLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);

		if (sharePopup == null) {
			sharePopup = new PopupWindow(tipsView, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		sharePopup.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
		// Focus plus outside-touchable with a background drawable lets a touch outside the popup
		// dismiss it.
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);

		// Anchored to the bottom centre of the window at full width.
		sharePopup.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Rebuilds the parameters from shareParams, using the share URL both as the title link and the
	 * site URL, and replacing the prepared image with the fixed logo URL.
	 */
	private void shareToQZone() {
		Platform.ShareParams p = new Platform.ShareParams();
		p.setTitle(this.shareParams.getTitle());
		p.setTitleUrl(this.shareParams.getUrl()); // 标题的超链接
		p.setText(this.shareParams.getText());
		p.setImageUrl(AppConfig.XIAOZHU_LOGO);
		p.setComment("");
		p.setSite(this.shareParams.getTitle());
		p.setSiteUrl(this.shareParams.getUrl());
		Platform qzone = ShareSDK.getPlatform(this, "QZone");
		qzone.setPlatformActionListener(this);
		qzone.share(p);
	}

	/**
	 * Same parameter layout as shareToQZone, sent to the QQ platform.
	 */
	private void shareToQQ() {
		Platform.ShareParams p = new Platform.ShareParams();
		p.setTitle(this.shareParams.getTitle());
		p.setTitleUrl(this.shareParams.getUrl()); // 标题的超链接
		p.setText(this.shareParams.getText());
		p.setImageUrl(AppConfig.XIAOZHU_LOGO);
		p.setComment("");
		p.setSite(this.shareParams.getTitle());
		p.setSiteUrl(this.shareParams.getUrl());
		Platform qq = ShareSDK.getPlatform(this, "QQ");
		qq.setPlatformActionListener(this);
		qq.share(p);
	}

	/**
	 * Only the prepared text is carried over to the SMS share.
	 */
	private void shareToSms() {
		Platform.ShareParams p = new Platform.ShareParams();
		p.setAddress("");
		p.setText(this.shareParams.getText());
		Platform sms = ShareSDK.getPlatform(this, "ShortMessage");
		sms.setPlatformActionListener(this);
		sms.share(p);
	}

	/**
	 * Turns off caching, clears both the cache and the history, and enables JavaScript and DOM
	 * storage before attaching the page clients and the session cookie.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
	    webView.getSettings().setSaveFormData(false);
	    webView.getSettings().setSupportZoom(false);
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setBlockNetworkImage(true);
	    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
	    //下面将缓存模式设为只从网络获取数据
	    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	    webView.getSettings().setDomStorageEnabled(true);
	    webView.getSettings().setBlockNetworkImage(false);
	    //删除缓存文件
	    webView.clearCache(true);
	    webView.clearHistory();
	    //监听消息事件
	    webView.setWebViewClient(new DetailWebViewClient(this));
	    webView.setWebChromeClient(new DetailWebChromeClient(this));
	    
	    // The cookie value is taken from the application's cache map under the key cookies and is
	    // sent as session_user_ticket.
	    syncCookie(activity, "http://app.savings.example", "session_user_ticket=" + PIGApplication.getInstance().getCacheMap("cookies"));
    }
	
	/**
	 * Removes session cookies before setting the new one; any exception is printed and swallowed,
	 * so the page still loads without the cookie. createInstance has to run before
	 * CookieSyncManager.getInstance can be used.
	 */
	public void syncCookie(Context context, String url, String cookie) {
        try {
                CookieSyncManager.createInstance(context);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieManager.setCookie(url, cookie);
                CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
                e.printStackTrace();
        }
    }
		
	/**
	 * prepare share
	 */
	public void prepareShare(ShareModel model) {
		// A null model leaves the previous shareParams untouched.
		if (model != null) {
			final Platform.ShareParams p = new Platform.ShareParams();
			p.setShareType(1);
			p.setShareType(4);
			p.setTitle(model.getTitle());
			p.setText(model.getText());
			p.setUrl(model.getUrl());
			p.setImagePath(model.getImageUrl());
			this.shareParams = p;
		}
	}

	/**
	 * 分享链接
	 * @param link
	 */
	public void shareLink(String link) {
		// Fixed title and promotional text, with the link appended to the text and also used as
		// the share URL.
		ShareModel model = new ShareModel();
		model.setImageUrl(AppConfig.XIAOZHU_LOGO);
		model.setText("示例理财激情海上派对邀你一起嗨爆这个夏季！戳:" + link);
		model.setTitle("示例理财2周年");
		model.setUrl(link);
		this.prepareShare(model);
	}

	/**
	 * Only what == 1, which onError posts, shows the failure toast; messages from onCancel and
	 * onComplete carry what 0 and display nothing.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform arg0, int action) {
		// Routes the callback through UIHandler, so handling happens in handleMessage rather than
		// on the SDK's calling thread.
		Message msg = new Message();
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onClick(View v) {
		// Popup entries map to share codes: wechat 0, moments 3, QQ 1, QZone 4, SMS 5; the cancel
		// entry only dismisses the popup.
		switch (v.getId()) {
		case R.id.pop_share_wechatlayout:
			shareByType(0);
			break;
		case R.id.pop_share_btnlayout:
			if (sharePopup != null) {
				sharePopup.dismiss();
			}
			break;
		case R.id.pop_share_momentlayout:
			shareByType(3);
			break;
		case R.id.pop_share_qqlayout:
			shareByType(1);
			break;
		case R.id.pop_share_zonelayout:
			shareByType(4);
			break;
		case R.id.pop_share_smslayout:
			shareByType(5);
			break;
		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// Leaves what at its default 0, so handleMessage ignores it; arg2 and obj carry the action
		// and the platform.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_content_layout);
		// Paired with stopSDK in onDestroy.
		ShareSDK.initSDK(this);
		url = getIntent().getStringExtra("lunbourl");
		needLogin = getIntent().getStringExtra("to_needlogin");
		title = getIntent().getStringExtra("to_title");
		userInfoStore = UserInfoStore.getInstance(this);
		// Only the first stored user is considered, and only if it has a non-blank id; otherwise
		// customerId stays null.
		if(userInfoStore.getUsers().size() >0 && !TextFormats.isBlank(((UserInfo) userInfoStore.getUsers().get(0)).getId())){
			
			userInfo = (UserInfo) userInfoStore.getUsers().get(0);
			if(!TextFormats.isBlank(userInfo.getId())){
				customerId = userInfo.getId();
			}
		}
		// Has to follow the extra and user reads above, because it uses those fields immediately.
		applyAnnotation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	@Override
	public void onError(Platform arg0, int action, Throwable arg2) {
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's history and closes the activity only when no
		// earlier page remains; other keys get default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
