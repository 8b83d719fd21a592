/*
 * Shows one fixed help page from the bundled assets in a WebView, with no choice based on any
 * data. The page is loaded in onViewCreated, after onCreateView has inflated the layout, so the
 * WebView lookup finds its view.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.alvotro.app.R;
import com.alvotro.app.widget.BaseFragment;

public class WebInfoFragment extends BaseFragment {

    private WebView webView;
    private ScrollView scrollView;

    public static WebInfoFragment newInstance(String id) {
        WebInfoFragment fragment = new WebInfoFragment();
        return fragment;
    }

    public void initView(View view) {
        webView = (WebView) view.findViewById(R.id.web_tv);
        scrollView = (ScrollView) view.findViewById(R.id.layout);
        // Always the same asset page, whatever the fragment was created with.
        webView.loadUrl("file:///android_asset/cjwtzq.html");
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
