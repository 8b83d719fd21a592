/*
 * Shows a paged list of the first stored user's rewards, requested with usestatus "3", or an empty
 * view. onCreateView builds the views, attaches refresh, load-more and click listeners, and
 * requests page 1. loadRewards sends each request. UsedRewardRequestCallback writes results into
 * this fragment's list, page counters and flags, which the listeners read to pick the next page.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.adapter.MyRewardAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.MyReward;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class UsedRewardFragment extends BaseFragment {
	ZrcListView listView;
	MyRewardAdapter adapter;
	private View emptyView;
	List<MyReward> rewards;
	/**
	 * The callback sets this once the adapter and list decorations are installed, so that setup
	 * happens only once.
	 */
	boolean loaded = false;
	/**
	 * Sent as the request's showLoadingDialog flag; the callback clears it after the first
	 * non-empty load, so later requests run without the dialog.
	 */
	boolean firstLoad = true;
	UserInfoStore userInfoManager;
	/**
	 * Overwritten from each response's totalPageNum and pageNum; the load-more listener compares
	 * these two and advances the page.
	 */
	int totalPages;
	int currentPage;
	Context context;

	public static UsedRewardFragment newInstance(String tabTag) {
		UsedRewardFragment f = new UsedRewardFragment();
		return f;
	}

	public void showContent(Boolean show) {
		if (show) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * For example, customer "42" at page 2 sends customerId=42, usestatus=3, page=2, size=10 and
	 * clientType=ANDROID, with request tag "42ANDROID". The loading argument becomes the
	 * callback's isRefresh.
	 */
	public void loadRewards(String customerId, int page, int size, boolean loading) {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", customerId });
		params.add(new String[] { "usestatus", "3" });
		params.add(new String[] { "page", "" + page });
		params.add(new String[] { "size", "" + size });
		params.add(new String[] { "clientType", "ANDROID" });

		UsedRewardRequestCallback reqCallback = new UsedRewardRequestCallback(this, getActivity(), "https://app.lending.example/user/getMyReward",
				customerId + "ANDROID", firstLoad, loading);
		reqCallback.execute(params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		try {
			view = inflater.inflate(R.layout.fragment_reward_list, null);
			userInfoManager = UserInfoStore.getInstance(getActivity());
			context = getActivity();
			emptyView = view.findViewById(R.id.emptyview);

			TextView tvTitle = (TextView) view.findViewById(R.id.title_bar_title_tv);
			ImageView ivBack = (ImageView) view.findViewById(R.id.title_bar_back_iv);
			TextView tvRight = (TextView) view.findViewById(R.id.title_bar_right_tv);
			tvTitle.setText(R.string.my_invited_friend);
			rewards = new ArrayList<>();

			listView = (ZrcListView) view.findViewById(R.id.list);
			adapter = new MyRewardAdapter(getActivity());
			tvRight.setOnClickListener(new UsedRewardClickListener(this));
			listView.setOnRefreshStartListener(new UsedRewardRefreshListener(this));
			listView.setOnLoadMoreStartListener(new UsedRewardLoadMoreListener(this));

			// With no stored user or a blank id, no request is made and the views keep their
			// layout state.
			if (userInfoManager.getUsers() == null || userInfoManager.getUsers().size() <= 0 || TextFormats.isBlank(((UserInfo) userInfoManager.getUsers().get(0)).getId())) {
				return view;
			}

			loadRewards(((UserInfo) userInfoManager.getUsers().get(0)).getId(), 1, 10, true);

		
		} catch (Exception e) {
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
