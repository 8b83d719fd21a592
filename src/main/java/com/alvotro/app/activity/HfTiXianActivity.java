/*
 * Withdraws the amount from the intent to an optional card with an optional coupon. It posts them
 * with the current customer's id to the withdraw endpoint and shows the returned bank page in the
 * web view. The web view client, the long-click listener and the backhome bridge get this
 * activity, and setWebVisible switches between the page and the no-data view. Back walks the
 * page's history first, and onDestroy clears the web view's cache and history.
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
import com.alvotro.app.entity.BankCard;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdraws through the escrow's bank page: asks our server for the page and its form for the
 * amount, card and withdrawal coupon, posts the form in the web view, and returns to the mine tab
 * when the page calls backhome.clickOnAndroid.
 */
@ActivityConfig(emptyResId = R.string.hf_tx)
public class HfTiXianActivity extends BaseActivity {
    private View placeholder;
    WebView webView;
    LoadingDialog loading;

    /** bankCard and yhqId (the withdrawal coupon's id) may be null. */
    public static void start(Context context, String amount, BankCard bankCard, String yhqId) {
        Intent intent = new Intent(context, HfTiXianActivity.class);
        intent.putExtra("to_amount", amount);
        // BankCard goes in as a Serializable extra and is read back with getSerializableExtra.
        intent.putExtra("to_card", bankCard);
        intent.putExtra("to_yhqid", yhqId);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        placeholder = viewFinder.findView(R.id.view_nodata);
        loading = new LoadingDialog(this);
        webView = viewFinder.findView(R.id.wv_addcard);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        // The web view keeps none of the passwords or form fields typed into the bank page.
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new HfTiXianWebViewClient(this));
        webView.setOnLongClickListener(new HfTiXianLongClickListener(this));
        // JavaScript, enabled above, is what lets the page call into this bridge.
        webView.addJavascriptInterface(new HfTiXianJsBridge(this), "backhome");
        BankCard card = (BankCard) getIntent().getSerializableExtra("to_card");
        String yhqId = getIntent().getStringExtra("to_yhqid");
        List<UserInfo> users = UserInfoStore.getInstance(this).getUsers();
        // The first stored user is the logged-in one, as login keeps a single entry. With none,
        // nothing is sent.
        if (users != null && users.size() > 0) {
            String customerId = users.get(0).getId();
            List<String[]> params = new ArrayList<String[]>();
            params.add(new String[]{"customerId", customerId});
            params.add(new String[]{"amount", getIntent().getStringExtra("to_amount")});
            // A missing card or coupon is sent as an empty string, never null. The amount is sent
            // as received, and is null if the extra is absent.
            params.add(new String[]{"cardId", card == null ? "" : card.getId()});
            params.add(new String[]{"couponId", yhqId == null ? "" : yhqId});
            params.add(new String[]{"clientType", "ANDROID"});
            // The fourth argument is the customer id with the client type appended.
            new HfTiXianCallback(this, this, "https://app.lending.example/hf/withdraw", customerId + "ANDROID", true).execute(new List[]{params});
        }
    }

    void setWebVisible(boolean visible) {
        webView.setVisibility(visible ? View.VISIBLE : View.GONE);
        placeholder.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Returning true keeps the activity open while the page has history.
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
