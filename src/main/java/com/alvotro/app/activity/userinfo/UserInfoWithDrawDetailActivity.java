/*
 * Lists the first stored user's withdrawal records and lets the user filter them by outcome.
 * onCreate inflates the shared record layout, binds views, builds the filter popup, then loads
 * with an empty result value if the store's first user has a non-blank id. Each popup choice
 * clears records, calls loadRecords with "", "1" or "0", notifies the adapter and closes the
 * popup. setListVisible switches between the list and the empty-data view.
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
import com.alvotro.app.adapter.WithdrawListAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.WithdrawList;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 提现记录详细
 */
 
@ActivityConfig(emptyResId = R.string.userinfo_withdraw_flow)
public class UserInfoWithDrawDetailActivity extends BaseActivity implements OnClickListener {
	
	ZrcListView listView;

	/**
	 * Cleared before every filtered reload so rows from different filters never mix.
	 */
	List<WithdrawList.ReturnDataBean> records = new ArrayList<WithdrawList.ReturnDataBean>();
	
	WithdrawListAdapter adapter;
	
	protected boolean isLoading = false;

	private View emptyView;
	
	private UserInfoStore userManager;
	
	private LinearLayout footerLayout;
	
	private LinearLayout filterLayout;

	private TextView filterText;

	private PopupWindow filterPopup;// 筛选
	
	private View popupView;

	/**
	 * Set only in onCreate when a usable user exists; the filter clicks pass it even when it is
	 * still null.
	 */
	private String userId;

	public static void start(Context context) {
		Intent intent = new Intent(context, UserInfoWithDrawDetailActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Must follow setContentView; turns on the filter bar and shows the footer only when the last
	 * visible position equals count - 1.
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

		adapter = new WithdrawListAdapter(activity);

		if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
			footerLayout.setVisibility(View.VISIBLE);
		} else {
			footerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike the recharge screen, the item labels are left as the layout defines them; the three
	 * items all route to onClick.
	 */
	private void initPopup() {
		// 加载Popu自定义View的视图文件
		popupView = getLayoutInflater().inflate(R.layout.popup_record_filter, null);
		TextView dateFilterView = (TextView) popupView.findViewById(R.id.tv_date);
		TextView remarkFilterView = (TextView) popupView.findViewById(R.id.tv_remark);
		TextView resetFilterView = (TextView) popupView.findViewById(R.id.tv_reset);

		// A 250 by 300 pixel popup that is focusable and outside-touchable with a transparent
		// background, so tapping outside closes it.
		filterPopup = new PopupWindow(popupView, 250,300);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setBackgroundDrawable(new ColorDrawable(0));

		dateFilterView.setOnClickListener(this);
		remarkFilterView.setOnClickListener(this);
		resetFilterView.setOnClickListener(this);
	}

	/**
	 * Builds the customerId, clientType and result pairs plus userId + "ANDROID"; for example
	 * userId "7" with filter "0" gives (result, 0) and "7ANDROID".
	 */
	public void loadRecords(String userId, String result) {
		List<String[]> parameters = new ArrayList<String[]>();
		parameters.add(new String[] { "customerId", userId });
		parameters.add(new String[] { "clientType", "ANDROID" });
		parameters.add(new String[] { "result", result });
		new WithdrawDetailCallback(this, this, "https://app.lending.example/user/getWithdrawdetailList", userId + "ANDROID", true).execute(parameters);
	}

	/**
	 * Unlike the other record screens, neither branch touches the footer.
	 */
	public void setListVisible(boolean visible) {
		if (visible) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		// There is no default case, so clicks from any other view are ignored.
		switch (view.getId()) {
		case R.id.filter_layout:
			filterPopup.showAsDropDown(filterLayout, -20, 0);
			break;
		
		case R.id.tv_reset:
			records.clear();
			loadRecords(userId, "");
			adapter.notifyDataSetChanged();
			filterPopup.dismiss();
			break;
		// tv_date asks for result "1", tv_remark for "0", and tv_reset for "" (no filter); each
		// clears the old rows first.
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
