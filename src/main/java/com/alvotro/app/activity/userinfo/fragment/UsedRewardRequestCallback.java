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

/**
 * Applies a usestatus "3" reward response to UsedRewardFragment. It closes the refresh or
 * load-more indicator, checks the return code, stores the page counters and appends the parsed
 * rewards. The first non-empty result installs the list's header, footer, animations and adapter.
 */
class UsedRewardRequestCallback extends ApiRequestTask {
	final UsedRewardFragment fragment;
	final boolean isRefresh;

	UsedRewardRequestCallback(UsedRewardFragment fragment, Context context, String url, String tag, boolean showLoadingDialog, boolean isRefresh) {
		super(context, url, tag, showLoadingDialog);
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void CorrectResult(Object responseInfo) {
		HttpResult result = (HttpResult) responseInfo;
		// A null activity means the fragment is detached, so no views are updated.
		if (fragment.getActivity() == null) {
			return;
		}
		if (TextFormats.isBlank(result.getBody())) {
			fragment.showContent(false);
		} else {
			fragment.showContent(true);
			if (isRefresh) {
				fragment.listView.setRefreshSuccess("加载成功");
				fragment.listView.startLoadMore();
			} else {
				fragment.listView.setLoadMoreSuccess();
			}
			JsonParser parser = new JsonParser(result.getBody());
			List<Object> list;
			try {
				// Any code other than "0" shows the empty view and returns from the whole method,
				// skipping the setup below.
				if (!"0".equals(parser.getString("returnCode"))) {
					fragment.showContent(false);
					return;
				}
				// A non-numeric value throws here; the exception is caught below, and the setup
				// block still runs with whatever items exist.
				fragment.currentPage = Integer.parseInt(parser.getNestedString("returnData", "pageNum"));
				fragment.totalPages = Integer.parseInt(parser.getNestedString("returnData", "totalPageNum"));
				list = parser.getList("returnData", "page", com.alvotro.app.entity.MyReward.class);
				if (list == null || list.size() <= 0) {
					fragment.showContent(false);
					return;
				}

				// Appending relies on the refresh listener having cleared the list before page 1
				// is requested again.
				for (int i = 0; i < list.size(); i++) {
					MyReward reward = (MyReward) list.get(i);
					fragment.rewards.add(reward);
				}

				if (fragment.rewards.size() > 0) {
					fragment.showContent(true);
				} else {
					fragment.showContent(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs once: it sets loaded, and clears firstLoad so later requests skip the loading
			// dialog.
			if (fragment.rewards.size() > 0 && !fragment.loaded) {
				SimpleHeader header = new SimpleHeader(fragment.getActivity());
				header.setTextColor(fragment.getActivity().getResources().getColor(R.color.lightgrey));
				header.setCircleColor(fragment.getActivity().getResources().getColor(R.color.lightgrey));
				fragment.listView.setHeadable(header);

				SimpleFooter footer = new SimpleFooter(fragment.getActivity());
				footer.setCircleColor(fragment.getActivity().getResources().getColor(R.color.lightgrey));
				fragment.listView.setFootable(footer);

				fragment.listView.setItemAnimForTopIn(R.anim.topitem_in);
				fragment.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

				fragment.listView.setAdapter(fragment.adapter);
				fragment.listView.refresh();
				fragment.adapter.setItems(fragment.rewards);
				fragment.loaded = true;
				fragment.firstLoad = false;
			}

			// Until some response has produced items, loaded stays false and the empty view is
			// shown.
			if (fragment.loaded) {
				fragment.adapter.notifyDataSetChanged();
			} else {
				fragment.showContent(false);
			}
		}
	}

	@Override
	public void doNOResult() {
		fragment.showContent(false);
	}
}
