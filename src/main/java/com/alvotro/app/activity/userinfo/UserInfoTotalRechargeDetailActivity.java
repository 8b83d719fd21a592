/*
 * Lists the first stored user's recharge records and lets the user filter them by outcome.
 * onCreate inflates the shared record layout, binds views in applyAnnotation, builds the filter
 * popup, then loads with an empty result filter if the store's first user has a non-blank id. Each
 * popup choice clears records, calls loadRecords again with a different result value ("", "1" or
 * "0"), notifies the adapter and closes the popup. setListVisible switches between the list and
 * the empty-data view.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.adapter.RechargeRecordAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.RechargeList;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 充值记录详细
 */
 
@ActivityConfig(emptyResId = R.string.userinfo_recharge_flow)
public class UserInfoTotalRechargeDetailActivity extends BaseActivity implements OnClickListener {
	
	ZrcListView listView;
	
	private LinearLayout footerLayout;
	
	/**
	 * Cleared before every filtered reload, so a new query never appends to rows from the previous
	 * one.
	 */
	List<RechargeList.ReturnDataBean> records = new ArrayList<RechargeList.ReturnDataBean>();
	
	RechargeRecordAdapter adapter;
	
	private View emptyView;
	
	protected boolean isLoading = false;

	private UserInfoStore userManager;
	
	private LinearLayout filterLayout;

	private TextView filterText;

	private PopupWindow filterPopup;// 筛选
	
	private View popupView;

	/**
	 * Set only in onCreate when a usable user exists; otherwise it stays null and the filter
	 * clicks pass null as customerId.
	 */
	private String userId;

	/**
	 * Starts the screen with no extras; the user is read from UserInfoStore in onCreate instead.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, UserInfoTotalRechargeDetailActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Must run after setContentView, because viewFinder looks views up in the inflated layout; it
	 * also turns on the filter bar, which this layout otherwise leaves unused.
	 */
	private void applyAnnotation() {
		listView = viewFinder.find(R.id.credit_transfer);
		footerLayout = viewFinder.find(R.id.tv_desc);

		filterLayout = viewFinder.find(R.id.filter_layout);
		filterLayout.setVisibility(View.VISIBLE);

		filterText = viewFinder.find(R.id.tv_filter);
		filterText.setVisibility(View.VISIBLE);
		filterText.setTextColor(getResources().getColor(R.color.acc_bb_green));
		filterText.setText("筛选");
		
		emptyView = viewFinder.find(R.id.view_nodata);

		filterLayout.setOnClickListener(this);

		adapter = new RechargeRecordAdapter(activity);

		// The footer is shown only when the last visible position equals count - 1, i.e. the list
		// is scrolled to its final row.
		if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
			footerLayout.setVisibility(View.VISIBLE);
		} else {
			footerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Relabels the popup's date and remark items as success and failure filters, and routes all
	 * three items to onClick.
	 */
	private void initPopup() {
		// 加载Popu自定义View的视图文件
		popupView = getLayoutInflater().inflate(R.layout.popup_record_filter, null);
		TextView dateFilterView = (TextView) popupView.findViewById(R.id.tv_date);
		TextView remarkFilterView = (TextView) popupView.findViewById(R.id.tv_remark);
		TextView resetFilterView = (TextView) popupView.findViewById(R.id.tv_reset);

		dateFilterView.setText("充值成功");
		remarkFilterView.setText("充值失败");

		// Sized 250 by 300 pixels; focusable and outside-touchable with a transparent background
		// drawable, so a tap outside the popup closes it.
		filterPopup = new PopupWindow(popupView, 250,300);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setBackgroundDrawable(new ColorDrawable(0));

		dateFilterView.setOnClickListener(this);
		remarkFilterView.setOnClickListener(this);
		resetFilterView.setOnClickListener(this);
	}

	/**
	 * Sends customerId, clientType and the result filter as name/value pairs, plus userId +
	 * "ANDROID" as an extra argument; for example userId "42" with filter "1" gives the pairs
	 * (customerId, 42), (clientType, ANDROID), (result, 1) and the string "42ANDROID".
	 */
	public void loadRecords(String userId, String result) {
		List<String[]> parameters = new ArrayList<String[]>();
		parameters.add(new String[] { "customerId", userId });
		parameters.add(new String[] { "clientType", "ANDROID" });
		parameters.add(new String[] { "result", result });
		new RechargeListCallback(this, this, "https://app.lending.example/user/getRechargedetailList", userId + "ANDROID", true).execute(parameters);
	}

	/**
	 * The hidden branch leaves the footer in whatever state it had.
	 */
	public void setListVisible(boolean visible) {
		if (visible) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			footerLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.filter_layout:
			// Drops the popup 20 pixels left of the filter bar's edge.
			filterPopup.showAsDropDown(filterLayout, -20, 0);
			break;
		
		case R.id.tv_reset:
			records.clear();
			loadRecords(userId, "");
			adapter.notifyDataSetChanged();
			filterPopup.dismiss();
			break;
		// The item labelled 充值成功 asks for result "1"; tv_remark (充值失败) asks for "0"; tv_reset
		// sends "" for no filter.
		case R.id.tv_date:
			records.clear();
			loadRecords(userId, "1");
			adapter.notifyDataSetChanged();
			filterPopup.dismiss();
			break;
		case R.id.tv_remark:
			records.clear();
			loadRecords(userId, "0");
			adapter.notifyDataSetChanged();
			filterPopup.dismiss();
			break;	
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);
		applyAnnotation();
		userManager = UserInfoStore.getInstance(this);
		initPopup();
		if (userManager.getUsers() != null 
				&& userManager.getUsers().size() > 0
				&& !TextFormats.isBlank(userManager.getUsers().get(0).getId())) {
			this.userId = userManager.getUsers().get(0).getId();
			loadRecords(userManager.getUsers().get(0).getId(), "");
		}
	}
}
