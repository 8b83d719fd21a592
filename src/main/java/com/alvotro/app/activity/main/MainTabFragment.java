/*
 * Hosts two list fragments behind a pair of tab labels and switches between them. onCreate adds a
 * BorrowListFragment on a fresh start, and onCreateView inflates the tab bar and makes this object
 * the click listener for both labels. onClick builds one transaction that hides every fragment
 * already created, restyles both labels, then shows or lazily adds the fragment for the clicked
 * tab. Pause, resume and stop are also reported to the ActivityInfo agent.
 */
package com.alvotro.app.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.activity.main.credit.BorrowListFragment;
import com.alvotro.app.activity.main.credit.CreditListFragment;
import com.alvotro.app.utils.ViewFinder;

@Instrumented
public class MainTabFragment extends Fragment implements View.OnClickListener {
	private TextView creditTab,borrowTab;
	private Activity activity;
	/**
	 * Both child fragments start null and are created lazily, at most once each per instance;
	 * hideFragments and onClick test for null before hiding or showing them.
	 */
	private BorrowListFragment firstFragment;
	private CreditListFragment secondFragment;
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 有意不调用父类方法，不保存状态
	}

	
	/**
	 * Runs at the start of each click so at most one list stays visible in the shared container;
	 * it clears the selected state only of tabs whose fragment already exists.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (secondFragment != null) {
			transaction.hide(secondFragment);
			creditTab.setSelected(false);
		}
		if (firstFragment != null) {
			transaction.hide(firstFragment);
			borrowTab.setSelected(false);
		}
	}
	
	private void initViews(View view) {
		ViewFinder finder = new ViewFinder(view);
		creditTab = finder.findView(R.id.credit_tab);
		borrowTab = finder.findView(R.id.borrow_tab);
		creditTab.setOnClickListener(this);
		borrowTab.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		hideFragments(transaction);
		switch (v.getId()) {
			// The credit_tab id pairs with firstFragment, a BorrowListFragment, and borrow_tab
			// with secondFragment; a missing fragment is added to borrow_container, an existing
			// one is shown again.
			case R.id.credit_tab:
				creditTab.setSelected(true);
				creditTab.setBackgroundResource(R.drawable.tab3_left_bg);
				borrowTab.setBackgroundResource(R.drawable.tab3_right_sel_bg);
				creditTab.setTextColor(getResources().getColor(R.color.orange));
				borrowTab.setTextColor(getResources().getColor(R.color.white));
				if (firstFragment == null) {
					firstFragment = new BorrowListFragment();
					transaction.add(R.id.borrow_container, firstFragment);
				} else {
					transaction.show(firstFragment);
				}
				break;
			case R.id.borrow_tab:
				borrowTab.setSelected(true);
				borrowTab.setTextColor(getResources().getColor(R.color.orange));
				creditTab.setTextColor(getResources().getColor(R.color.white));
				creditTab.setBackgroundResource(R.drawable.tab3_left_sel_bg);
				borrowTab.setBackgroundResource(R.drawable.tab3_right_bg);
				if (secondFragment == null) {
					secondFragment = new CreditListFragment();
					transaction.add(R.id.borrow_container, secondFragment);
				} else {
					transaction.show(secondFragment);
				}
				break;
		}
		transaction.commit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds the first list only on a fresh start, not when recreated from saved state; no tab
		// is styled here, so the labels keep their layout look until the first click.
		if (savedInstanceState == null && firstFragment == null) {
			firstFragment = new BorrowListFragment();
			getFragmentManager().beginTransaction().add(R.id.borrow_container, firstFragment).commit();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.ap_main_tab, container, false);
		initViews(view);
		return view;
	}
	
	@Override
	public void onPause() {
		// Agent reporting uses this class's name and runs before super on pause and resume but
		// after super on stop.
		ActivityInfo.pauseActivity(getClass().getName());
		super.onPause();
	};

	@Override
	public void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}

	@Override
	public void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
	}
	
}
