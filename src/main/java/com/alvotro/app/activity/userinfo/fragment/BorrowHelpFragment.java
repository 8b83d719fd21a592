/*
 * Shows a help page from the app's bundled assets in a WebView, chosen by the borrow way and
 * product type of the detail passed to newInstance. The detail is kept in a static field, so all
 * instances share it, and the last newInstance call decides what any later view shows. The page is
 * picked in onViewCreated, once the layout inflated in onCreateView exists.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.alvotro.app.R;
import com.alvotro.app.entity.BorrowDetail;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;

public class BorrowHelpFragment extends BaseFragment {

    /**
     * Static, so it is not tied to one fragment instance; it stays null until newInstance runs.
     */
    private static BorrowDetail borrowDetail;
    private WebView webView;
    private ScrollView scrollView;

    public static BorrowHelpFragment newInstance(BorrowDetail borrowDetails) {
        BorrowHelpFragment fragment = new BorrowHelpFragment();
        borrowDetail = borrowDetails;
        return fragment;
    }

    public void initView(View view) {
        webView = (WebView) view.findViewById(R.id.web_tv);
        scrollView = (ScrollView) view.findViewById(R.id.layout);
        // With no detail, or with a blank borrow way or product type, nothing is loaded and the
        // WebView stays empty.
        if (borrowDetail != null && !TextFormats.isBlank(borrowDetail.getBorrowWay()) && !TextFormats.isBlank(borrowDetail.getProductType())) {
            // This case is checked before the borrow-way-2 case. Way 1 with product 1 gets the
            // first page, while way 1 with product 2 falls to the last branch.
            if ("1".equals(borrowDetail.getBorrowWay()) && "1".equals(borrowDetail.getProductType())) {
                webView.loadUrl("file:///android_asset/cjwtxsb.html");
            } else if ("2".equals(borrowDetail.getBorrowWay())) {
                webView.loadUrl("file:///android_asset/cjwtan.html");
            } else {
                //其他类型
                webView.loadUrl("file:///android_asset/cjwtcommem.html");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xiaozhu_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
}
