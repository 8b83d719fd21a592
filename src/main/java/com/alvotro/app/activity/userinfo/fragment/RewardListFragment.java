/*
 * Shows the signed-in user's rewards in a pull-to-refresh list and links to
 * ProjectHuoDongActivity. onCreateView builds the views, registers RewardRefreshListener and
 * RewardLoadMoreListener, and requests page 1 of 10 when the first stored user has a non-blank id.
 * loadRewards sends each page request through RewardRequestCallback. ProjectHuoDongClickListener
 * reads the package-visible context field.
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
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class RewardListFragment extends BaseFragment {
	int pageNo, pageSize;
	boolean loading = false;
	boolean hasMore = true;
	ZrcListView listView;
	List<MyReward> rewards;
	MyRewardAdapter rewardAdapter;
	UserInfoStore userManager;
	Context context;
	private View emptyView;

	public static RewardListFragment newInstance(String customerId) {
		RewardListFragment fragment = new RewardListFragment();
		return fragment;
	}

	/**
	 * Shows exactly one of the empty view and the list.
	 */
	public void setListVisible(Boolean isListvisibility) {
		if (isListvisibility) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	public void loadRewards(String customerId, int pageNo, int pageSize,
			boolean refresh) {
		// The request sends usestatus "0" and page numbers as decimal strings; page 2 of size 10
		// sends "2" and "10".
		List<String[]> para = new ArrayList<String[]>();
		para.add(new String[] { "customerId", customerId });
		para.add(new String[] { "usestatus", "0" });
		para.add(new String[] { "page", pageNo + "" });
		para.add(new String[] { "size", pageSize + "" });
		para.add(new String[] { "clientType", "ANDROID" });
		// The cache key is the customer id followed by "ANDROID", and hasMore is passed as the
		// fourth argument.
		RewardRequestCallback callBack = new RewardRequestCallback(this,
				getActivity(), "http://app.lending.example/user/getMyReward",
				customerId + "ANDROID", hasMore, refresh);
		callBack.execute(para);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = null;
		// Any exception during setup is swallowed; the returned layout is whatever was inflated
		// before it, or null if inflation itself failed.
		try {
			layout = inflater.inflate(R.layout.fragment_list_rewards, null);
			userManager = UserInfoStore.getInstance(getActivity());
			context = getActivity();
			emptyView = layout.findViewById(R.id.emptyview);
			TextView emptyText = (TextView) layout
					.findViewById(R.id.empty_text);
			ImageView emptyImg = (ImageView) layout.findViewById(R.id.empty_img);
			emptyText.setText(R.string.list_empty);
			rewards = new ArrayList<MyReward>();
			listView = (ZrcListView) layout.findViewById(R.id.list);
			rewardAdapter = new MyRewardAdapter(getActivity());
			TextView projectHuoDong = (TextView) layout
					.findViewById(R.id.product_hd);
			projectHuoDong.setOnClickListener(new ProjectHuoDongClickListener(this));
			listView.setOnRefreshStartListener(new RewardRefreshListener(this));
			listView.setOnLoadMoreStartListener(new RewardLoadMoreListener(this));
			// No request is made unless the first user has a non-blank id; the list then stays as
			// inflated.
			if (userManager.getUsers() == null
					|| userManager.getUsers().size() <= 0
					|| TextFormats
							.isBlank(userManager.getUsers().get(0).getId())) {
			} else {
				loadRewards(userManager.getUsers().get(0).getId(), 1, 10, true);
			}
		} catch (Exception e) {
		}
		return layout;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
