/*
 * Shows a bank-card page inside a WebView. onCreate finds the views, configures the WebView and
 * posts a request for the page for the first stored user. It then registers a long-click listener
 * and a JavaScript interface named "backhome" that page scripts can call. showWebView swaps
 * between the WebView and the view_nodata placeholder, and Back steps through the WebView history
 * before leaving the screen.
 */
package com.alvotro.app.activity.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.LoadingDialog;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

@ActivityConfig(emptyResId=R.string.main_add_bankcard)
public class AddBankCardActivity extends BaseActivity {
    private View loadingView;
    UserInfoStore userManager;
    WebView webView;
    LoadingDialog webHelper;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddBankCardActivity.class));
    }

    private Object createJsInterface() {
        return new AddBankCardHolder(this);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void setupWebView() {
        // Saved passwords and form data are off, the page fits the screen width through wide
        // viewport plus overview mode, and zoom is off. JavaScript must stay enabled for page
        // scripts to reach the backhome interface.
        WebSettings _webSetting = this.webView.getSettings();
        _webSetting.setSavePassword(false);
        _webSetting.setSaveFormData(false);
        _webSetting.setUseWideViewPort(true);
        _webSetting.setLoadWithOverviewMode(true);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // Page navigation events go to AddBankCardWebViewClient.
        this.webView.setWebViewClient(new AddBankCardWebViewClient(this));
    }

    public void requestBankCardPage(String customerId) {
        List<String[]> _StringParams = new ArrayList(2);
        _StringParams.add(new String[]{"customerId", customerId});
        _StringParams.add(new String[]{"clientType", "ANDROID"});
        new AddBankCardBindCallback(this, this, "http://app.lending.example/hf/hfAddBankCard", customerId + "ANDROID", true).execute(new List[]{_StringParams});
    }

    /**
     * true shows the WebView and hides the placeholder; false does the reverse.
     */
    public void showWebView(boolean isshow) {
        if (isshow) {
            this.webView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
            return;
        }
        this.webView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void applyAnnotation() {
        this.loadingView = viewFinder.findView(R.id.view_nodata);
        this.webHelper = new LoadingDialog(this);
        this.webView = viewFinder.findView(R.id.wv_addcard);
        // Style 0 is View.SCROLLBARS_INSIDE_OVERLAY, which draws scrollbars over the content
        // without adding padding.
        this.webView.setScrollBarStyle(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // setupWebView must follow applyAnnotation because webView is null until applyAnnotation
        // finds it.
        this.userManager = UserInfoStore.getInstance(this);
        applyAnnotation();
        setupWebView();
        // Unless a stored user with a non-blank id exists, no request is sent and the WebView
        // keeps its layout state.
        if (!(this.userManager.getUsers() == null || this.userManager.getUsers().size() <= 0 || TextFormats.isBlank(((UserInfo) this.userManager.getUsers().get(0)).getId()))) {
            requestBankCardPage(((UserInfo) this.userManager.getUsers().get(0)).getId());
        }
        this.webView.setOnLongClickListener(new AddBankCardLongClickListener(this));
        this.webView.addJavascriptInterface(createJsInterface(), "backhome");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also deletes disk-cached files, so the next visit loads the page
        // afresh.
        this.webView.clearCache(true);
        this.webView.clearHistory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. When the WebView has history, Back returns to the
        // previous page and the event is consumed; otherwise the default handling runs.
        if (keyCode != 4 || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }
}
