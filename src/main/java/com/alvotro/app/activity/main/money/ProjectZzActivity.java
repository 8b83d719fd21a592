/*
 * Pages through borrow certificates read from the application cache under "borrowcertificateitem",
 * starting at the index passed as the "to_pos" extra. onCreate sets the layout, reads that index
 * and finds the views, then calls loadCertificates. That method switches between the pager and the
 * empty view, sets the title from the current certificate's getAttrName, and attaches the pager
 * adapter, a ProjectZzPageListener and a BackClickListener. handler is a ProjectZzHandler built
 * with this activity.
 */
package com.alvotro.app.activity.main.money;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.adapter.BorrowCertificatePagerAdapter;
import com.alvotro.app.entity.BorrowCertificate;
import com.alvotro.apps.PIGApplication;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ProjectZzActivity extends FragmentActivity {

	private ViewPager viewPager;
	private BorrowCertificatePagerAdapter adapter;
	private LinearLayout backLayout;
	private View emptyView;
	/**
	 * Must be below the list size because the title reads certificates.get(currentPosition); e.g.
	 * "to_pos" 3 with two items throws before the adapter is set.
	 */
	private int currentPosition;
	TextView titleText;
	int count = 0;

	List<BorrowCertificate> certificates = new ArrayList<BorrowCertificate>();

	public Handler handler = new ProjectZzHandler(this);

	public void initViews() {
		emptyView = findViewById(R.id.empty_view);
		backLayout = (LinearLayout) findViewById(R.id.header_back_button);
		viewPager = (ViewPager) findViewById(R.id.projectzz_vp);
		titleText = (TextView) findViewById(R.id.zz_title);

	}

	public void setContentVisible(boolean visible) {
		if (visible) {
			viewPager.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			viewPager.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void loadCertificates() {
		// If anything in this block throws, including size() on a null cache result, the exception
		// is only printed, and the later steps, back listener included, are skipped.
		try {
				certificates = (ArrayList<BorrowCertificate>) PIGApplication
						.getInstance().getCacheMap("borrowcertificateitem");
				if(certificates.size() > 0){
					setContentVisible(true);
				}else{
					setContentVisible(false);
				}
				count = certificates.size();
			if (certificates != null && certificates.size() > 0) {
			    titleText.setText(certificates.get(currentPosition).getAttrName());
			}
			adapter = new BorrowCertificatePagerAdapter(getSupportFragmentManager(),
					certificates);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(currentPosition);
			viewPager.setOnPageChangeListener(new ProjectZzPageListener(this));
			backLayout.setOnClickListener(new BackClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_projectzz);

		currentPosition = getIntent().getIntExtra("to_pos", 0);

		initViews();

		loadCertificates();
	}


	@Override
	protected void onPause() {
		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}
}
