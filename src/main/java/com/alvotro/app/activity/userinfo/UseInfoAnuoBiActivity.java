/*
 * Shows a paged list of the signed-in user's records. onCreate binds the list, empty view and
 * footer, and registers refresh and load-more listeners that receive this activity. It then
 * requests page 1 with 10 items. loadRecords builds the request and hands it to
 * UseInfoAnuoBiListCallback with the current hasMore flag and whether the call is a refresh.
 * showList switches between the list and the empty view.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.GetArnoReco;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 安诺币记录列表界面
 *
 *@className：UseInfoAnuoBiActivity
 */
@ActivityConfig(emptyResId = R.string.userinfo_anuobi_flow)
public class UseInfoAnuoBiActivity extends BaseActivity {
	/**
	 * Pages start at 1, matching the first request made in onCreate.
	 */
	protected int currentPage = 1;// 当前页数
	boolean hasMore = true;
	boolean isLoading = false;

	JsonParser pageHelper;

	ZrcListView listView;

	LinearLayout footerLayout;

	ArnoRecordAdapter adapter;

	UserInfoStore userInfoManager;

	List<GetArnoReco> records = new ArrayList<GetArnoReco>();

	private View emptyView;
	
	private String customerId;

	public static void start(Context context) {
		Intent intent = new Intent(context, UseInfoAnuoBiActivity.class);
		context.startActivity(intent);
	}

	private void applyAnnotation() {
		listView = viewFinder.findView(R.id.credit_transfer);
		emptyView = viewFinder.findView(R.id.view_nodata);
		footerLayout = viewFinder.findView(R.id.tv_desc);
		// activity comes from BaseActivity.
		adapter = new ArnoRecordAdapter(activity);
	}

	public void loadRecords(final String customerId, int page, int pageSize,
			final boolean isRefresh) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "page", page + "" });
		params.add(new String[] { "pagesize", pageSize + "" });
		params.add(new String[] { "clientType", "ANDROID" });
		// page and pageSize go into params as decimal strings, so page 2 becomes "2". The fourth
		// argument is customerId followed by "ANDROID".
		new UseInfoAnuoBiListCallback(this, this, "http://app.service.example/user/getArnoReco",
				customerId + "ANDROID", hasMore, isRefresh).execute(params);
	}

	public void showList(boolean visible) {
		if (visible) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// The footer is hidden only when the list is shown; showList(false) leaves its
			// visibility unchanged.
			footerLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);
		// Must come before the listener calls because listView is assigned in applyAnnotation.
		applyAnnotation();
		userInfoManager = UserInfoStore.getInstance(this);
		listView.setOnRefreshStartListener(new UseInfoAnuoBiRefreshListener(this));
		listView.setOnLoadMoreStartListener(new UseInfoAnuoBiLoadMoreListener(this));
		// Without a first stored user that has a non-blank id, nothing is loaded and customerId
		// stays null.
		if (userInfoManager.getUsers() != null
				&& userInfoManager.getUsers().size() > 0
				&& !TextFormats
						.isBlank(userInfoManager.getUsers().get(0).getId())) {
			customerId = userInfoManager.getUsers().get(0).getId();
			loadRecords(userInfoManager.getUsers().get(0).getId(), 1,
					10, false);
		}
	}
}
