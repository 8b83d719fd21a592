/*
 * Sends the product, amount and coupon choices from the intent, together with the current
 * customer's id, to the invest endpoint, and shows the bank page in the web view. The web view
 * client, the long-click blocker and the backhome bridge are built with this activity, whose
 * package-private web view, loading dialog and showWebView stay open to them. Back walks the web
 * history before leaving, and onDestroy clears the cache and history.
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
 * Invests in a product through the escrow's bank page: asks our server for the page and its form
 * for the product, amount and chosen coupons, posts the form in the web view, and opens the
 * investment records when the page calls backhome.clickOnAndroid.
 */
@ActivityConfig(emptyResId = R.string.hf_tz)
public class HfInvestActivity extends BaseActivity {
    private View placeholder;
    WebView webView;
    LoadingDialog loadingHelper;

    /**
     * voucherIds are the cash vouchers' ids joined by commas; addId and bonusId name one
     * add-interest coupon and one bonus. Each coupon argument may be blank.
     */
    public static void start(Context context, String borrowId, String amount, String voucherIds, String addId, String bonusId) {
        Intent intent = new Intent(context, HfInvestActivity.class);
        intent.putExtra("to_borrowid", borrowId);
        intent.putExtra("to_amount", amount);
        intent.putExtra("to_voucherids", voucherIds);
        intent.putExtra("to_addid", addId);
        // Blank coupon arguments go through unchanged; nothing here checks them.
        intent.putExtra("to_bonusid", bonusId);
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
        // The web view stores no form data or passwords typed into the bank page.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        // Needed by the page's script, including its calls to the backhome bridge.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new InvestWebViewClient(this));
        webView.setOnLongClickListener(new InvestLongClickBlocker(this));
        // The page sees this object as window.backhome. On API 17 and later only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new InvestJsBridge(this), "backhome");
        List<UserInfo> users = UserInfoStore.getInstance(this).getUsers();
        // Uses the first stored user, the one login saves after clearing the rest. With none,
        // nothing is requested and the screen stays on its default views.
        if (users != null && users.size() > 0) {
            String customerId = users.get(0).getId();
            Intent intent = getIntent();
            List<String[]> params = new ArrayList<String[]>();
            params.add(new String[]{"customerId", customerId});
            params.add(new String[]{"borrowId", intent.getStringExtra("to_borrowid")});
            params.add(new String[]{"amount", intent.getStringExtra("to_amount")});
            // Sent exactly as passed to start, for example "12,15" for two vouchers; an absent
            // extra becomes null.
            params.add(new String[]{"voucherIds", intent.getStringExtra("to_voucherids")});
            params.add(new String[]{"addId", intent.getStringExtra("to_addid")});
            params.add(new String[]{"bonusId", intent.getStringExtra("to_bonusid")});
            params.add(new String[]{"clientType", "ANDROID"});
            // new List[]{params} is the single varargs argument. The fourth string is the customer
            // id with the client type appended.
            new InvestPostResultCallback(this, this, "https://app.lending.example/hf/invest", customerId + "ANDROID", true).execute(new List[]{params});
        }
    }

    void showWebView(boolean show) {
        webView.setVisibility(show ? View.VISIBLE : View.GONE);
        placeholder.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            // Consumes the key, so the activity stays open while the page has history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // true also removes the cache files on disk.
        webView.clearCache(true);
        webView.clearHistory();
    }
}
