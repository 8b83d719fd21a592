/*
 * Shows the first stored user's fund-flow records, with no filter. onCreate inflates the shared
 * record layout, binds the list, empty view and footer, then, if the store's first user has a
 * non-blank id, saves it and calls loadRecords once with an empty result value. setListVisible
 * switches between the list and the empty-data view.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.adapter.DealRecordAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.NewDealRecord;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:资金流水
 */

@ActivityConfig(emptyResId = R.string.userinfo_transction_flow)
public class UserInfoTransctionFlowActivity extends BaseActivity {

	ZrcListView listView;

	List<NewDealRecord.ReturnDataBean> records = new ArrayList<NewDealRecord.ReturnDataBean>();

	DealRecordAdapter adapter;

	protected boolean isLoading = false;

	private View emptyView;

	private UserInfoStore userManager;

	/**
	 * Set only when onCreate finds a usable user; nothing else in this class reads it.
	 */
	private String userId;

	private LinearLayout footerLayout;

	public static void start(Context context) {
		Intent intent = new Intent(context, UserInfoTransctionFlowActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Runs after setContentView so viewFinder can find views; the footer is shown only when the
	 * last visible position equals count - 1.
	 */
	private void applyAnnotation() {
		listView = viewFinder.find(R.id.credit_transfer);
		emptyView = viewFinder.find(R.id.view_nodata);
		footerLayout = viewFinder.find(R.id.tv_desc);

		adapter = new DealRecordAdapter(activity);

		if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
			footerLayout.setVisibility(View.VISIBLE);
		} else {
			footerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends customerId, clientType and result as name/value pairs, plus userId + "ANDROID";
	 * onCreate always passes "" as the result.
	 */
	public void loadRecords(String userId, String result) {
		List<String[]> parameters = new ArrayList<String[]>();
		parameters.add(new String[] { "customerId", userId });
		parameters.add(new String[] { "clientType", "ANDROID" });
		parameters.add(new String[] { "result", result });
		new TransactionFlowCallback(this, this, "https://app.lending.example/user/newDealRecord", userId+"ANDROID", true).execute(parameters);
	}

	/**
	 * Showing the list also shows the footer; the hidden branch leaves the footer unchanged.
	 */
	public void setListVisible(boolean visible) {
		if (visible) {
			listView.setVisibility(View.VISIBLE);
			footerLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);
		applyAnnotation();
		userManager = UserInfoStore.getInstance(this);
		if (userManager.getUsers() != null
				&& userManager.getUsers().size() > 0
				&& !TextFormats.isBlank(userManager.getUsers().get(0).getId())) {
			this.userId = userManager.getUsers().get(0).getId();
			loadRecords(userManager.getUsers().get(0).getId(), "");
		}
	}

}
