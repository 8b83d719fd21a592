/*
 * Shows one claim as three tabs on a ScrollableActivity, using a ClaimDetails and a total count
 * that start puts into the intent. onCreate reads both extras before calling setupViews.
 * setupViews sets the footer button from the claim status, builds an ordered map of tab title to
 * fragment for setFragments and selects the first tab. The footer button only finishes the
 * activity.
 */
package com.alvotro.app.activity.main.money;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alvotro.app.R;
import com.alvotro.app.activity.ScrollableActivity;
import com.alvotro.app.activity.userinfo.fragment.ClaimDetailsFragment;
import com.alvotro.app.activity.userinfo.fragment.WebInfoFragment;
import com.alvotro.app.activity.userinfo.fragment.TransferInvestFragment2;
import com.alvotro.app.entity.ClaimDetails;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;

import java.util.LinkedHashMap;

/**
 * 债权详情
 */
public class ProjectClaimsDetailsActivity extends ScrollableActivity implements
		View.OnClickListener {
	private LinearLayout contentLayout;
	private Button confirmButton;

	private ClaimDetails claimDetails;
	private String totalNum;
	/**
	 * LinkedHashMap keeps insertion order, which becomes the tab order: claim details, project
	 * info, then investment records; because the keys are titles, two equal titles would merge
	 * into one tab.
	 */
	LinkedHashMap<String, BaseFragment> fragments2 = new LinkedHashMap<String, BaseFragment>();

    public static void start(Context context, String totalNum, ClaimDetails claimDetails) {
        Intent intent = new Intent(context, ProjectClaimsDetailsActivity.class);
        intent.putExtra("to_BorrowDetail", claimDetails);
        intent.putExtra("to_transferinversttotal", totalNum);
        context.startActivity(intent);
    }

	@SuppressLint("ResourceAsColor")
	private void setupViews() {
		contentLayout = viewFinder.find(R.id.fragment_content_layout);
		confirmButton = viewFinder.find(R.id.footer_button);
		
		contentLayout.setVisibility(View.VISIBLE);
		confirmButton.setText(getResources().getString(
				R.string.imediately_invest));
		setTitle(R.string.zhaiquanxiangqing);
		confirmButton.setOnClickListener(this);
		// Status "4", "1" or "2" disables the button and gives it a fixed label and the disabled
		// background; any other status keeps the invest label and the button stays clickable.
		if(!TextFormats.isBlank(claimDetails.getStatus())) {
			if("4".equals(claimDetails.getStatus()))
			{
				confirmButton.setText("已回款");
				confirmButton.setEnabled(false);
				confirmButton.setBackgroundResource(R.drawable.btn_no_enable);
			} else if ("1".equals(claimDetails.getStatus()) || "2".equals(claimDetails.getStatus())) {
				confirmButton.setText("收益中");
				confirmButton.setEnabled(false);
				confirmButton.setBackgroundResource(R.drawable.btn_no_enable);
			}
		}
		
		
		ClaimDetailsFragment fragment = ClaimDetailsFragment
				.newInstance(claimDetails);
		fragments2.put(getString(R.string.zhaiquanxiangqing), fragment);
		
		
		WebInfoFragment f = WebInfoFragment.newInstance("");
		fragments2.put(getString(R.string.xiangmuxinxi), f);
		
		TransferInvestFragment2 t = TransferInvestFragment2.newInstance(claimDetails.getId());
		// totalNum passes through Integer.parseInt, so "12" gives a title ending in "(12)", while
		// a null or non-numeric extra throws NumberFormatException out of onCreate.
		fragments2.put(getString(R.string.touzijilu)+"("+Integer.parseInt(totalNum)+")", t);
		setFragments(fragments2);

		selectTab(0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.footer_button: {
			finish();
			
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		claimDetails = (ClaimDetails) getIntent().getSerializableExtra("to_BorrowDetail");
		totalNum = getIntent().getStringExtra("to_transferinversttotal");
		
		setupViews();
	}
}
