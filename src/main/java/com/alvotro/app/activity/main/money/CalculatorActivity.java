/*
 * Hosts three calculator tabs on one screen and swaps a new fragment into R.id.fragment_container
 * each time a tab is tapped. onCreate sets the layout and then calls initViews, which finds the
 * tabs and back button, makes this activity their single click listener and shows a
 * LoanCalcFragment first. onClick restyles all three tabs so only the tapped one has its pressed
 * background and blue text, then replaces the container content; the back button finishes the
 * activity.
 */
package com.alvotro.app.activity.main.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.utils.ViewFinder;

public class CalculatorActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * onClick restyles all three tabs on every tap, so all three must already be bound, which
	 * initViews does before any click can arrive.
	 */
	private TextView firstTab, secondTab,thirdTab;

	/**
	 * Only initViews assigns this; tab clicks build their own fragments and leave it unchanged, so
	 * after the first switch it no longer refers to the fragment on screen.
	 */
	private LoanCalcFragment currentFragment;
	private LinearLayout backLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, CalculatorActivity.class);
        context.startActivity(intent);
    }

	// 获取界面组件
	public void initViews() {
		ViewFinder finder = new ViewFinder(this);
		firstTab = finder.find(R.id.first_calculator);
		secondTab = finder.find(R.id.second_calculator);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		backLayout = finder.find(R.id.header_back_button);
		thirdTab = finder.find(R.id.third_calculator);
		backLayout.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		// initViews runs after setContentView, so the container id exists when this first replace
		// runs.
		if (currentFragment == null) {
			currentFragment = new LoanCalcFragment();
			getFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, currentFragment).commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_calculator:
			thirdTab.setBackgroundResource(R.drawable.conversionbig_normal_day);
			firstTab.setBackgroundResource(R.drawable.item_calculator_left_pressed_day);
			secondTab.setBackgroundResource(R.drawable.item_calculator_middle_normal_day);
			firstTab.setTextColor(getResources().getColor(R.color.blue));
			secondTab.setTextColor(getResources().getColor(R.color.text_black));
			thirdTab.setTextColor(getResources().getColor(R.color.text_black));
			// A new instance on every tap, so returning to a tab starts that calculator from empty
			// fields.
			LoanCalcFragment two = new LoanCalcFragment();
			getFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, two).commit();
			break;
		case R.id.second_calculator:
			firstTab.setBackgroundResource(R.drawable.item_calculator_left_normal_day);
			thirdTab.setBackgroundResource(R.drawable.conversionbig_normal_day);
			secondTab.setBackgroundResource(R.drawable.item_calculator_middle_pressed_day);
			secondTab.setTextColor(getResources().getColor(R.color.blue));
			firstTab.setTextColor(getResources().getColor(R.color.text_black));
			thirdTab.setTextColor(getResources().getColor(R.color.text_black));
			ConversionFragment three = new ConversionFragment();
			getFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, three).commit();
			break;
		case R.id.third_calculator:
			firstTab.setBackgroundResource(R.drawable.item_calculator_left_normal_day);
			secondTab.setBackgroundResource(R.drawable.item_calculator_middle_normal_day);
			thirdTab.setBackgroundResource(R.drawable.conversionbig_pressed_day);
			firstTab.setTextColor(getResources().getColor(R.color.text_black));
			secondTab.setTextColor(getResources().getColor(R.color.text_black));
			thirdTab.setTextColor(getResources().getColor(R.color.blue));
			InvestCalcFragment investCalcFragment = new InvestCalcFragment();
			getFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, investCalcFragment).commit();
			break;
		case R.id.header_back_button:
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculators);
		initViews();
	}

}
