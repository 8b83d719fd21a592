/*
 * Paged list of the first stored user's transaction records. onCreate gets the user store, binds
 * views, attaches refresh and load-more listeners, and requests page 1 with 10 items. It then
 * registers a receiver for the "newhuikuanmessage" action, which stays registered until onDestroy.
 * Results return through TransactionRecordCallback, and setListVisible switches between the list
 * and the empty view. onResume and onPause wrap the page in analytics start and end calls under
 * "MainScreen".
 */
package com.alvotro.app.activity.userinfo;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.adapter.TransactionRecordAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.TransactionRecord;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ActivityConfig(emptyResId = R.string.mine_zjls)
public class TransactionRecordActivity extends BaseActivity {

	ZrcListView listView;
	private View emptyView;

	int pageCount;
	int currentPage;
	boolean refreshing = false;
	/**
	 * Paging state is package-private so the listeners, handler and callback built with this
	 * activity can reach it. hasMore starts true.
	 */
	boolean hasMore = true;

	UserInfoStore userInfoDao;

	TransactionRecordAdapter adapter;

	List<TransactionRecord> recordList = new ArrayList<TransactionRecord>();

	Handler refreshHandler = new TransactionRecordHandler(this);

	private BroadcastReceiver payReceiver = new NewMessageReceiver(this);

	private void registerPayReceiver() {

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("newhuikuanmessage");
		// Paired with unregisterReceiver in onDestroy. Unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		registerReceiver(payReceiver, intentFilter);
	}

	public void requestRecords(String customerId, int page, int pageCount,
			boolean isFlag) {
		List<String[]> parameters = new ArrayList<String[]>();
		parameters.add(new String[] { "customerId", customerId });
		parameters.add(new String[] { "page", page + "" });
		parameters.add(new String[] { "pageCount", pageCount + "" });
		parameters.add(new String[] { "clientType", "ANDROID" });

		// hasMore is copied into the callback as it stands now, so a later change does not affect
		// a request already sent.
		new TransactionRecordCallback(this, this,
				"http://app.service.example/user/dealRecord", customerId
						+ "ANDROID", hasMore, isFlag).execute(new List[] { parameters });

	}

	public void setListVisible(boolean is) {
		// Exactly one of the list and the empty view is visible after each call.
		if (is) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void applyAnnotation() {

		TextView titleView = viewFinder.findView(R.id.tv_data);
		ImageView left = viewFinder.findView(R.id.back_btn);
		titleView.setText(R.string.top_title_transaction_record);
		left.setImageDrawable(getResources().getDrawable(
				R.drawable.topbar_black_arrow));
		listView = viewFinder.findView(R.id.transaction_record_list_id);
		emptyView = viewFinder.findView(R.id.empty_notifaction);
		adapter = new TransactionRecordAdapter(this);

		listView.setOnRefreshStartListener(new TransactionRefreshListener(this));
		
		listView.setOnLoadMoreStartListener(new TransactionLoadMoreListener(this));

		// userInfoDao must already be set, which onCreate does first. With no user or a blank id,
		// no request is made and visibility is left unchanged.
		if (userInfoDao.getUsers() != null && userInfoDao.getUsers().size() > 0
				&& !TextFormats.isBlank(((UserInfo) userInfoDao.getUsers().get(0)).getId())) {
			// The first load asks for page 1 with 10 records.
			requestRecords(((UserInfo) userInfoDao.getUsers().get(0)).getId(), 1, 10, true);
		}
	}

	public void unregisterPayReceiver() {
		unregisterReceiver(payReceiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_main_layout);

		userInfoDao = UserInfoStore.getInstance(this);
		applyAnnotation();
		registerPayReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterPayReceiver();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Matches the onPageStart call in onResume, so each visible period is counted once.
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}
}
