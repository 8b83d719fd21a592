/*
 * Requests the account-opening page for the current customer and shows it in the web view; only
 * the customer id and the client type are sent. The stored user is kept in userInfo for the
 * helpers built with this activity, and showWebView switches between the page and the no-data
 * view. Back steps through the page's history first, and onDestroy clears the web view's cache and
 * history.
 */
package com.alvotro.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alvotro.app.R;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the escrow (depository) account: asks our server for the bank's page and its form, posts
 * the form in the web view, and goes on to recharge when the page calls backhome.clickOnAndroid.
 */
@ActivityConfig(emptyResId = R.string.hf_kh)
public class HfOpenAccountActivity extends BaseActivity {
    private View placeholder;
    WebView webView;
    LoadingDialog loadingHelper;
    /**
     * Null when no user is stored, since onCreate only sets it when one is.
     */
    UserInfo userInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HfOpenAccountActivity.class));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        placeholder = viewFinder.findView(R.id.view_nodata);
        loadingHelper = new LoadingDialog(this);
        webView = viewFinder.findView(R.id.wv_addcard);
        WebSettings settings = webView.getSettings();
        // Nothing typed in the page is saved as a password or a form entry.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new OpenAccountWebViewClient(this));
        webView.setOnLongClickListener(new OpenAccountLongClickBlocker(this));
        // Page script reaches this object as backhome; that needs JavaScript, which is switched on
        // above.
        webView.addJavascriptInterface(new OpenAccountJsBridge(this), "backhome");
        List<UserInfo> users = UserInfoStore.getInstance(this).getUsers();
        // With no stored user, no request goes out and the web view never loads a page.
        if (users != null && users.size() > 0) {
            userInfo = users.get(0);
            List<String[]> params = new ArrayList<String[]>();
            params.add(new String[]{"customerId", userInfo.getId()});
            params.add(new String[]{"clientType", "ANDROID"});
            // The fourth argument is the customer id with ANDROID appended.
            new HfOpenAccountCallback(this, this, "https://app.lending.example/hf/openAccount", userInfo.getId() + "ANDROID", true).execute(new List[]{params});
        }
    }

    void showWebView(boolean show) {
        webView.setVisibility(show ? View.VISIBLE : View.GONE);
        placeholder.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the screen only when the page has no earlier entry.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearCache(true);
        webView.clearHistory();
    }
}
