/*
 * Shows borrow information as a remote page in a JavaScript-enabled WebView, or an empty layout
 * when there is nothing to load. The detail arrives through newInstance into a static field that
 * every instance shares. onCreateView takes the activity, inflates the layout and calls initView.
 * BorrowWebViewClient then reads loadingDialog, showing it while a page loads and dismissing it
 * when the load is done.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alvotro.app.R;
import com.alvotro.app.entity.BorrowDetail;
import com.alvotro.app.http.LoadingDialog;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;

public class BorrowInfoFragment extends BaseFragment {

    private static BorrowDetail borrowDetail;
    private View emptyView;// 空布局
    private WebView webView;
    /**
     * Package-private so BorrowWebViewClient can show and dismiss it. It must exist before the
     * client is attached and a page starts.
     */
    LoadingDialog loadingDialog;
    private Activity activity;

    public static BorrowInfoFragment newInstance(BorrowDetail borrowDetails) {
        BorrowInfoFragment fragment = new BorrowInfoFragment();
        borrowDetail = borrowDetails;
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(View view) {
        // Created first because the web client attached just below uses it as soon as loading
        // begins.
        loadingDialog = new LoadingDialog(activity);
        emptyView = (View) view.findViewById(R.id.empty_layout);
        webView = (WebView) view.findViewById(R.id.web_content);
        webView.setWebViewClient(new BorrowWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);

        if (borrowDetail != null) {
            // Content is shown before the fields are checked; a blank field switches back to the
            // empty layout.
            showContent(true);
            if (!TextFormats.isBlank(borrowDetail.getBorrowWay()) && !TextFormats.isBlank(borrowDetail.getProductType())) {
                // Way 1 with product 1 loads the type 2 page with no id. Any other pair loads the
                // type 3 page with this detail's id appended.
                if ("1".equals(borrowDetail.getBorrowWay()) && "1".equals(borrowDetail.getProductType())) {
                    webView.loadUrl("http://app.lending.example/invest/getBorrowInfo3?type=2");
                } else {
                    //其他类型
                    webView.loadUrl("http://app.lending.example/invest/getBorrowInfo3?type=3&borrowId=" + borrowDetail.getId());
                }
            } else {
                showContent(false);
            }
        } else {
            showContent(false);
        }
    }

    public void showContent(boolean b) {
        if (b) {
            webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before initView because the loading dialog is built from it.
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_borrowdetail, null);
        initView(view);
        return view;
    }
}
