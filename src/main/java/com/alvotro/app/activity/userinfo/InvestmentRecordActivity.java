/*
 * Shows the user's investment records as two fragments handed to ScrollableActivity, with the tab
 * container hidden and the first fragment selected. The header's "more" text opens the
 * claim-record screen, and the back button finishes this one. initViews must run after
 * super.onCreate because it looks up views and builds the fragment map.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.activity.ScrollableActivity;
import com.alvotro.app.activity.userinfo.fragment.InvestRecordFragment;
import com.alvotro.app.activity.userinfo.fragment.InvestRecordFragment2;
import com.alvotro.app.widget.BaseFragment;

import java.util.LinkedHashMap;

public class InvestmentRecordActivity extends ScrollableActivity implements
		View.OnClickListener {
	private LinearLayout tabContainer;
	private TextView subtitleText;
	private TextView claimRecordText;
	private ImageView backButton;
	/**
	 * Insertion order is tab order, so the first put is index 0.
	 */
	LinkedHashMap<String, BaseFragment> fragments = new LinkedHashMap<String, BaseFragment>();

	public static void start(Context context) {
		Intent intent = new Intent(context, InvestmentRecordActivity.class);
		context.startActivity(intent);
	}

	public void initViews() {
		tabContainer = viewFinder.findView(R.id.tab_container);
		tabContainer.setVisibility(View.GONE);
		// The title and the header text are set separately, to the account label and to the
		// investment-record label.
		setTitle(R.string.my_account);
		setHeaderText(R.string.investmentRecord);
		subtitleText = viewFinder.findView(R.id.txt_sub_title);
		claimRecordText = viewFinder.findView(R.id.txt_header_more);
		backButton = viewFinder.findView(R.id.bt_back);
		claimRecordText.setVisibility(View.VISIBLE);
		claimRecordText.setTextColor(getResources().getColor(R.color.blue_96b9f7));
		// The header "more" text and the back button share this activity's onClick, which tells
		// them apart by view id.
		claimRecordText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// InvestRecordFragment2 is inserted first, so selectTab(0) shows it rather than
		// InvestRecordFragment.
		InvestRecordFragment2 tf2 = InvestRecordFragment2.newInstance("");
		fragments.put(getString(R.string.transferInvest_apply), tf2);
		InvestRecordFragment tfr = InvestRecordFragment.newInstance("");
		fragments.put(getString(R.string.transferInvest_record), tfr);
		setFragments(fragments);
		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_header_more:
			// The claim-record screen opens on top, and this activity stays in the back stack.
			CliamInvesterRecordActivity.start(this);
			break;
		case R.id.bt_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

}
