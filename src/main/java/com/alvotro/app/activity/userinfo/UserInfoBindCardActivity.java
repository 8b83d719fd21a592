/*
 * Shows a bank-card binding page in a WebView. onCreate sets up the WebView and asks the server
 * for the page through UserInfoBindCardCallback, and showWebView swaps between the loading view
 * and the page. Script on the page reaches UserInfoBindCardHelper under the name "backhome", and
 * the back key walks the page's history before it leaves the screen.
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

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.http.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a bank card for withdrawals on the escrow's web page: asks our server for the page, then
 * posts the returned form to it in the WebView. The page itself is the escrow's.
 */
@ActivityConfig(emptyResId = R.string.main_add_bankcard)
public class UserInfoBindCardActivity extends BaseActivity {
    private View loadingView;
    WebView webView;
    LoadingDialog bridgeHelper;

    /**
     * The user id goes in to_userid, which onCreate sends as the customerId.
     */
    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, UserInfoBindCardActivity.class);
        intent.putExtra("to_userid", userId);
        context.startActivity(intent);
    }

    public void requestBindCardPage(String customerId) {
        List<String[]> params = new ArrayList<String[]>(2);
        params.add(new String[] { "customerId", customerId });
        params.add(new String[] { "clientType", "ANDROID" });
        new UserInfoBindCardCallback(this, this, "http://app.lending.example/hf/hfBindCard",
                customerId + "ANDROID", true).execute(params);
    }

    /**
     * Exactly one of the two views is visible at a time: the page or the loading view.
     */
    public void showWebView(boolean show) {
        webView.setVisibility(show ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        loadingView = viewFinder.findView(R.id.view_nodata);
        webView = viewFinder.findView(R.id.wv_addcard);
        bridgeHelper = new LoadingDialog(this);
        WebSettings settings = webView.getSettings();
        // The WebView stores neither passwords nor form data, while scripts and DOM storage are
        // turned on for the page.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The client, the long-click listener and the bridge are set before the page request, so
        // they are already in place when the page loads.
        webView.setWebViewClient(new UserInfoBindCardWebViewClient(this));
        webView.setOnLongClickListener(new UserInfoBindCardLongClickListener(this));
        webView.addJavascriptInterface(new UserInfoBindCardHelper(this), "backhome");
        requestBindCardPage(getIntent().getStringExtra("to_userid"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is one; only after that does it close the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
