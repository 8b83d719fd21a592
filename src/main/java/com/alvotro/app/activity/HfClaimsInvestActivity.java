/*
 * Reads the transfer id and amount from the intent, posts them with the current customer's id to
 * the claim investment endpoint, and leaves the page to the web view. HfClaimsInvestWebViewClient,
 * the long-click listener and the backhome bridge all get this activity. showWebView switches
 * between the web view and the no-data view, and the loading dialog is created before the request
 * starts. Back first walks the web view's history, and onDestroy clears its cache and history.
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
 * Buys a transferred claim through the escrow's bank page: asks our server for the page and its
 * form for the transfer and amount, posts the form in the web view, and opens the claim
 * investment records when the page calls backhome.clickOnAndroid.
 */
@ActivityConfig(emptyResId = R.string.hf_tz)
public class HfClaimsInvestActivity extends BaseActivity {
    private View placeholder;
    WebView webView;
    LoadingDialog loadingHelper;

    public static void start(Context context, String transferId, String amount) {
        Intent intent = new Intent(context, HfClaimsInvestActivity.class);
        intent.putExtra("to_transferid", transferId);
        intent.putExtra("to_amount", amount);
        context.startActivity(intent);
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
        // With saved passwords and form data off, the web view keeps nothing typed into the bank
        // page.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        // The page needs JavaScript to call the backhome bridge; on API 17 and later only the
        // bridge's methods marked @JavascriptInterface are reachable.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new HfClaimsInvestWebViewClient(this));
        webView.setOnLongClickListener(new HfClaimsInvestLongClickListener(this));
        webView.addJavascriptInterface(new ClaimsInvestJsBridge(this), "backhome");
        List<UserInfo> users = UserInfoStore.getInstance(this).getUsers();
        // Index 0 is the account login stored. With no stored user, no request is sent and the
        // page never loads.
        if (users != null && users.size() > 0) {
            String customerId = users.get(0).getId();
            List<String[]> params = new ArrayList<String[]>();
            params.add(new String[]{"customerId", customerId});
            // A missing extra sends null here.
            params.add(new String[]{"transferId", getIntent().getStringExtra("to_transferid")});
            params.add(new String[]{"amount", getIntent().getStringExtra("to_amount")});
            params.add(new String[]{"clientType", "ANDROID"});
            // The array wraps the one params list for the callback's varargs. The fourth argument
            // is the customer id joined with the client type.
            new HfClaimsInvestPostCallback(this, this, "https://app.claims-service.example/hf/creditInvest", customerId + "ANDROID", true).execute(new List[]{params});
        }
    }

    void showWebView(boolean show) {
        webView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Exactly one of the two views is visible at a time.
        placeholder.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
