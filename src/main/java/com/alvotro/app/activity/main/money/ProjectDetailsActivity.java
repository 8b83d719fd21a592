/*
 * Shows a borrow project as three tabs, using a BorrowDetail and a total count that start passes
 * as extras. onCreate reads the extras, then setupViews sets the footer button's label, background
 * and enabled state from getBorrowStatus, fills the ordered tab map and selects the first tab. The
 * footer button finishes the activity when it is enabled.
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
import com.alvotro.app.activity.userinfo.fragment.BorrowHelpFragment;
import com.alvotro.app.activity.userinfo.fragment.BorrowInfoFragment;
import com.alvotro.app.activity.userinfo.fragment.ProductRecordFragment;
import com.alvotro.app.entity.BorrowDetail;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;

import java.util.LinkedHashMap;

/**
 * 项目详情
 */
public class ProjectDetailsActivity extends ScrollableActivity implements
		View.OnClickListener {

	private LinearLayout contentLayout;
	private Button confirmButton;
	private BorrowDetail borrowDetail;
	private String totalNum;

	/**
	 * Tab order follows insertion order: the detail tab, project info, then records.
	 */
	LinkedHashMap<String, BaseFragment> fragments3 = new LinkedHashMap<String, BaseFragment>();

    public static void start(Context context, String totalNum, BorrowDetail borrowDetail) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra("TO_BORROWDETAIL_TOTALNUM", totalNum);
        intent.putExtra("to_BorrowDetail", borrowDetail);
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
		// Statuses "0", "1", "3", "4", "5" and "6" each disable the button with their own resource
		// label and the disabled background; "2" keeps the invest label, enables the button and
		// chooses a background from getSpecial(); any other value changes only the label.
		if (!TextFormats.isBlank(borrowDetail.getBorrowStatus())) {
			if ("0".equals(borrowDetail.getBorrowStatus())) {
				confirmButton.setEnabled(false);
				confirmButton
						.setText(getResources().getString(R.string.no_kb03));
				confirmButton.setBackgroundResource(R.drawable.btn_no_enable);
			} else if ("1".equals(borrowDetail.getBorrowStatus())) {
				confirmButton.setText(getResources().getString(
						R.string.wait_kb08));
				confirmButton.setBackgroundResource(R.drawable.btn_no_enable);
				confirmButton.setEnabled(false);
			} else if ("3".equals(borrowDetail.getBorrowStatus())) {
				confirmButton.setEnabled(false);
				confirmButton.setText(getResources().getString(R.string.ke23));
				confirmButton.setBackgroundResource(R.drawable.btn_no_enable);
			} else if ("2".equals(borrowDetail.getBorrowStatus())) {
				confirmButton.setEnabled(true);
				// Any special value other than "0", including null, gets the motou background.
				if ("0".equals(borrowDetail.getSpecial()))
					confirmButton.setBackgroundResource(R.drawable.btn_select);
				else {
					confirmButton.setBackgroundResource(R.drawable.motou);
				}
			} else if ("4".equals(borrowDetail.getBorrowStatus())) {
				confirmButton.setEnabled(false);
				confirmButton.setText(getResources().getString(R.string.ke27));
				confirmButton.setBackgroundResource(R.drawable.btn_no_enable);
			}

			else if ("5".equals(borrowDetail.getBorrowStatus())) {
				confirmButton.setEnabled(false);
				confirmButton.setText(getResources().getString(R.string.ke26));
				confirmButton.setBackgroundResource(R.drawable.btn_no_enable);
			} else if ("6".equals(borrowDetail.getBorrowStatus())) {
				confirmButton.setEnabled(false);
				confirmButton.setText(getResources().getString(R.string.ke24));
				confirmButton.setBackgroundResource(R.drawable.btn_no_enable);
			}
		}
		confirmButton.setOnClickListener(this);

		
		BorrowInfoFragment fragment = BorrowInfoFragment
				.newInstance(borrowDetail);
		
		/** 借款详情页面 */
		if(borrowDetail != null){
			// The first tab's title depends on two fields together: borrowWay "1" with productType
			// "1" gives daquanquantou, and any other combination gives zhaiquanxiangqing.
			if("1".equals(borrowDetail.getBorrowWay()) && "1".equals(borrowDetail.getProductType())){
				fragments3.put(getString(R.string.daquanquantou), fragment);
			}else{
				fragments3.put(getString(R.string.zhaiquanxiangqing), fragment);
			}
		}
		
		BorrowHelpFragment projectInfoFragment = BorrowHelpFragment
				.newInstance(borrowDetail);
		// The project-info tab is always added, and insertion order puts it in the middle slot.
		fragments3.put(getString(R.string.xiangmuxinxi), projectInfoFragment);

		if(borrowDetail != null){
			ProductRecordFragment f = ProductRecordFragment.newInstance(borrowDetail
					.getId());
			// totalNum is concatenated without parsing, so "7" gives a title ending in "(7)" and a
			// null extra shows as "(null)".
			fragments3.put(getString(R.string.touzijilu) + "(" + totalNum + ")",
					f);
		}

		setFragments(fragments3);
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
		borrowDetail = (BorrowDetail) getIntent().getSerializableExtra(
				"to_BorrowDetail");
		totalNum = getIntent().getStringExtra("TO_BORROWDETAIL_TOTALNUM");
		setupViews();
	}
}
