/*
 * Shows a bottom-anchored coupon picker during withdrawal. It reads a customer id ("to_userid")
 * and an amount text ("to_je") from the intent and fills a grid with coupons fetched from the
 * server. Confirming returns selectedCoupon to the caller under "to_yhq" with RESULT_OK.
 * CouponListCallback and CouponItemClickListener are built with this activity and work on its
 * package-visible coupon fields.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.adapter.WithdrawCouponAdapter;
import com.alvotro.app.entity.TxYhq;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class UserInfoWithrawalsYhqActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Amount text from the intent, shown as the title only when not blank.
	 */
	private String toMoney;
	private TextView titleView;
	private ImageView backView;
	private MyGridView couponGrid;
	private Button confirmButton;
	String couponId;
	private String customerId;
	/**
	 * couponAdapter, coupons and selectedCoupon are package-visible, so the callback and item
	 * listener built with this activity can reach them.
	 */
	WithdrawCouponAdapter couponAdapter;
	List<TxYhq> coupons = new ArrayList<TxYhq>();
	TxYhq selectedCoupon;
	
	
	
	public void initViews(){
		this.titleView = (TextView) this.findViewById(R.id.title);
		if(!TextFormats.isBlank(toMoney)){
			titleView.setText(toMoney);
		}
		this.backView = (ImageView) this.findViewById(R.id.back);
		this.backView.setOnClickListener(this);
		this.couponGrid = (MyGridView) this.findViewById(R.id.coupon_grid);
		// The adapter is created here, so it is null until initViews runs.
		this.couponAdapter = new WithdrawCouponAdapter(this);
		couponGrid.setAdapter(couponAdapter);
		this.confirmButton = (Button) this.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		
		couponGrid.setOnItemClickListener(new CouponItemClickListener(this));
	}

	public void loadCoupons(String customerId){
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[]{"customerId",customerId});
		params.add(new String[]{"clientType","ANDROID"});
		// The key argument is the customer id followed by "ANDROID", e.g. id 42 gives "42ANDROID".
		new CouponListCallback(this, this, "https://api.lending.example/user/getWithdrawCoupons", customerId + "ANDROID", true).execute(params);
	}
	@Override
	public void finish() {
		super.finish();
		// Reports the finish to the instrumentation agent after the activity itself has finished.
		ActivityInfo.finishActivity(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.confirm:
			  intent = new Intent(this, UserInfoWithrawalsActivity.class);
	           // If no coupon was tapped, selectedCoupon is still null and the caller receives a
	           // null extra.
	           intent.putExtra("to_yhq", selectedCoupon);
	           setResult(RESULT_OK, intent);
	           this.finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_info_withrawals_yhq_activity);
		 // Full width and content height, pinned to the bottom, so the picker sits over the lower
		 // part of the screen.
		 getWindow().setLayout(LayoutParams.MATCH_PARENT,
	                LayoutParams.WRAP_CONTENT);
	     getWindow().setGravity(Gravity.BOTTOM);
	     customerId = getIntent().getStringExtra("to_userid");
	     toMoney = getIntent().getStringExtra("to_je");
	     
		// initViews must run before loadCoupons so the grid and adapter exist when the request is
		// made.
		initViews();
		// With a blank customer id no request is sent and the grid stays empty.
		if(!TextFormats.isBlank(customerId)){
			loadCoupons(customerId);
		}
	}
	@Override
	protected void onPause() {
		// Instrumentation is told of the pause before the framework handles it.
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
		// Instrumentation is told of the stop after the framework has handled it.
		ActivityInfo.stopActivity();
	}
}
