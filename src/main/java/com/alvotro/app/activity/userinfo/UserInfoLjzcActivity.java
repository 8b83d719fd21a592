/*
 * Shows the user's asset totals and links to four history screens. onCreate inflates the layout,
 * finds the three amount texts and four rows, and requests the assets through a BalanceQueryTask
 * when a first stored user with a non-blank id exists; row taps go through onClick to the matching
 * activity.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

@ActivityConfig(emptyResId = R.string.base_activity_empty_userinfo_ljzc)
public class UserInfoLjzcActivity extends BaseActivity implements View.OnClickListener{
	
	private UserInfoStore userManager;
	private RelativeLayout anuobiLayout;  //安诺币
	private RelativeLayout transactionLayout; //交易流水
	private RelativeLayout withdrawLayout;//提现历史
	private RelativeLayout rechargeLayout; //充值历史
	
	TextView balanceText;//总资产
	TextView availableText;//可用余额
	TextView frozenText;//冻结金额
	
	public static void start(Context context){
		Intent intent = new Intent(context,UserInfoLjzcActivity.class);
		context.startActivity(intent); 
		
	}
	
	/**
	 * Pairs carry the id and client type. The fourth task argument joins them, so id 42 gives
	 * 42ANDROID, and the task receives this activity in its first two slots.
	 */
	public void loadAssets(String customerId){
			List<String[]> nameValuePairs = new ArrayList<String[]>();
			nameValuePairs.add(new String[]{"customerId",customerId});
			nameValuePairs.add(new String[]{"clientType",CLIENT_TYPE});
			BalanceQueryTask task = new BalanceQueryTask(
					this,
					this,
					"https://app.lendapp.example/user/getNewAssets",
					customerId + CLIENT_TYPE,
					true);
			task.execute(nameValuePairs);
	}

	private static final String CLIENT_TYPE = "ANDROID";
	
	
	/**
	 * Needs the layout from setContentView. Each of the four rows gets this activity as its
	 * listener so that onClick can route by id.
	 */
	public void applyAnnotation() {
		balanceText = viewFinder.findView(R.id.userinfo_ljzc_talYuan);
		availableText = viewFinder.findView(R.id.userinfo_ljzc_use_amount);
		frozenText = viewFinder.findView(R.id.userinfo_ljzc_frozen_amount);
		anuobiLayout = viewFinder.findView(R.id.userinfo_ljzc_anuobi);
		transactionLayout = viewFinder.findView(R.id.userinfo_ljzc_exchange_detail);
		withdrawLayout = viewFinder.findView(R.id.userinfo_ljzc_withdraw_detail);
		rechargeLayout = viewFinder.findView(R.id.userinfo_ljzc_recharge_detail);
		rechargeLayout.setOnClickListener(this);
		withdrawLayout.setOnClickListener(this);
		transactionLayout.setOnClickListener(this);
		anuobiLayout.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_ljzc_activity);
		userManager = UserInfoStore.getInstance(this);
		applyAnnotation();
		// getUsers() is null-checked before its size is read, and a blank first id skips the
		// request, so the amounts keep their layout text.
		if(userManager.getUsers() != null &&userManager.getUsers().size() > 0 
				&&!TextFormats.isBlank(userManager.getUsers().get(0).getId())){
			loadAssets(userManager.getUsers().get(0).getId());
		}
	}

	@Override
	public void onClick(View v) {
		// Ids other than the four rows fall to the empty default.
		switch(v.getId()){
			case R.id.userinfo_ljzc_recharge_detail:
				UserInfoTotalRechargeDetailActivity.start(activity);
				break;
			case R.id.userinfo_ljzc_withdraw_detail:
				UserInfoWithDrawDetailActivity.start(activity);// 提现历史
				break;
			case R.id.userinfo_ljzc_exchange_detail: //交易流水
				UserInfoTransctionFlowActivity.start(activity);
				break;
			case R.id.userinfo_ljzc_anuobi:
				UseInfoAnuoBiActivity.start(activity);
				break;
			default:break;
		}
	}
}
