/*
 * Applies a reward-list response to RewardListFragment. It closes the refresh or load-more
 * indicator (the constructor's isRefresh picks which), checks the return code, copies the page
 * counters into the fragment and appends the parsed rewards to its shared list. On the first
 * non-empty result it also installs the list's header, footer, animations and adapter.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.MyReward;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;

import java.util.List;

class RewardRequestCallback extends ApiRequestTask {
	final RewardListFragment fragment;
	final boolean isRefresh;
	RewardRequestCallback(RewardListFragment fragment, Context context,
			String url, String tag, boolean showLoadingDialog, boolean isRefresh) {
		super(context, url, tag, showLoadingDialog);
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void CorrectResult(Object responseInfo) {
		HttpResult result = (HttpResult)responseInfo;
		// A null activity means the fragment is detached, so none of its views are touched.
		if (fragment.getActivity() == null) {
			return;
		}
		if (TextFormats.isBlank(result.getBody())) {
			fragment.setListVisible(false);
		} else {
			fragment.setListVisible(true);
			if (isRefresh) {
				fragment.listView.setRefreshSuccess("加载成功");
				fragment.listView.startLoadMore();
			} else {
				fragment.listView.setLoadMoreSuccess();
			}
			JsonParser parser=new JsonParser(result.getBody());
			List<Object> list;
			try {
				// Any code other than "0" shows the empty view and returns from the whole method,
				// skipping the setup below.
				if(!"0".equals(parser.getString("returnCode"))) {
					fragment.setListVisible(false);
					return ;
				}
				// A non-numeric page value throws here; the exception is caught below and
				// execution continues with the setup block.
				fragment.pageSize = Integer.parseInt(parser.getNestedString("returnData", "pageNum"));
				fragment.pageNo   = Integer.parseInt(parser.getNestedString("returnData","totalPageNum"));
				list = parser.getList("returnData","page", com.alvotro.app.entity.MyReward.class);
				if (list == null || list.size() <= 0) {
					fragment.setListVisible(false);
					return ;
				}

				// Items are appended, not replaced, so a refresh depends on RewardRefreshListener
				// having cleared the list first.
				for (int i = 0; i < list.size(); i++) {
					MyReward reward = (MyReward)list.get(i);
					fragment.rewards.add(reward);
				}
				
				if (fragment.rewards.size() > 0) {
					fragment.setListVisible(true);
				} else {
					fragment.setListVisible(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs only once: after it sets loading to true, later responses only notify the
			// adapter.
			if (fragment.rewards.size() > 0 && !fragment.loading) {
				SimpleHeader header = new SimpleHeader(fragment.getActivity());
				header.setTextColor(fragment.getActivity().getResources().getColor(R.color.lightgrey));
				header.setCircleColor(fragment.getActivity().getResources().getColor(R.color.lightgrey));
				fragment.listView.setHeadable(header);

				SimpleFooter footer = new SimpleFooter(fragment.getActivity());
				footer.setCircleColor(fragment.getActivity().getResources().getColor(R.color.lightgrey));
				fragment.listView.setFootable(footer);

				fragment.listView.setItemAnimForTopIn(R.anim.topitem_in);
				fragment.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

				fragment.listView.setAdapter(fragment.rewardAdapter);
				fragment.listView.refresh();
				fragment.rewardAdapter.setItems(fragment.rewards);
				fragment.loading = true;
				fragment.hasMore = false;
			}

			// If no response has yet produced items, loading is still false and the empty view is
			// shown.
			if(fragment.loading) {
				fragment.rewardAdapter.notifyDataSetChanged();
			} else {
				fragment.setListVisible(false);
			}
		}
	}

	@Override
	public void doNOResult() {
		fragment.setListVisible(false);
	}
}
