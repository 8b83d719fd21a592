/*
 * Loads a borrowing-info page for one claim into a WebView, or shows an empty placeholder when the
 * claim has no id. newInstance stores the claim, and onCreateView inflates the layout and hands it
 * to initViews. initViews builds the loading dialog, attaches a ClaimDetailsWebViewClient that
 * shows and hides that dialog around page loads, then either loads a URL built from the claim's
 * fields or switches to the empty view.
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
import com.alvotro.app.entity.ClaimDetails;
import com.alvotro.app.http.LoadingDialog;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;

public class ClaimDetailsFragment extends BaseFragment {

	/**
	 * Static, so every instance shares it: the claim from the most recent newInstance call is the
	 * one initViews reads.
	 */
	private static ClaimDetails claimDetails;
    private View emptyView;
    private WebView webView;
    private Activity activity;

    LoadingDialog progressDialog;

    public static ClaimDetailsFragment newInstance(ClaimDetails claimDetails) {
        ClaimDetailsFragment mClaimDetailsFragment = new ClaimDetailsFragment();
        ClaimDetailsFragment.claimDetails = claimDetails;
        return mClaimDetailsFragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
	private void initViews(View contentView) {
        // Created before the WebView client is attached, because that client's page callbacks read
        // this field.
        progressDialog = new LoadingDialog(activity);
        emptyView = contentView.findViewById(R.id.emptyview);
        webView = (WebView) contentView.findViewById(R.id.web_detail_details_webview);
        webView.setWebViewClient(new ClaimDetailsWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
		// A blank id selects the empty view; otherwise the query string carries the claim's apr,
		// months, dates, amount and repaymentType.
		if (!TextFormats.isBlank(claimDetails.getId())) {
			setWebViewVisible(true);
			webView.loadUrl("https://app.lending.example/invest/getBorrowInfo3?type=1&apr=" + claimDetails.getApr() + "&months=" + claimDetails.getMonths() + "&dates=" + claimDetails.getDates()
					+ "&amount=" + claimDetails.getAmount() + "&repaymentType=" + claimDetails.getRepaymentType());
		} else {
			setWebViewVisible(false);
		}
    }

    /**
     * Keeps exactly one of the WebView and the empty view visible.
     */
    public void setWebViewVisible(boolean isVisible) {
        if (isVisible) {
            webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before initViews runs, because the loading dialog is built from it.
        activity = getActivity();
		View view = inflater.inflate(R.layout.fragment_details, null);
        initViews(view);
		return view;
    }
}
