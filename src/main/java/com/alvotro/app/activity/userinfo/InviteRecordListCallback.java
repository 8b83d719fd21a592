/*
 * Handles one page of invite records, for either a pull-to-refresh (refresh true) or a load-more.
 * It first ends the matching list state, then reads the paging numbers and appends the page's
 * InviteRecord items to activity.records. The first time records exist while loading is false, it
 * attaches the adapter and sets loading. Later pages only notify the adapter. A blank body, a
 * non-"0" code or an empty page hides the list.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.entity.InviteRecord;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class InviteRecordListCallback extends ApiRequestTask {
    
	final UserInfoInviteRecordActivity activity;
	final boolean refresh;

	InviteRecordListCallback(UserInfoInviteRecordActivity activity, Context context, String templetUri, String postData, boolean cancelable, boolean refresh) {
		super(context, templetUri, postData, cancelable);
		this.activity = activity;
		this.refresh = refresh;
		
	}

	@Override
	public void CorrectResult(Object obj) {

		HttpResult result = (HttpResult) obj;

		if (TextFormats.isBlank(result.getBody())) {
			activity.showList(false);
		} else {
			activity.showList(true);
			if (refresh) {
				// The refresh or load-more state is closed before parsing, so it ends even when
				// the body turns out invalid.
				activity.listView.setRefreshSuccess("加载成功");
				activity.listView.startLoadMore();
			} else {
				activity.listView.setLoadMoreSuccess();
			}

			JsonParser parser = new JsonParser(result.getBody());
			try {
				String resp = parser.getString("returnCode");
				if ("0".equals(resp)) {
					// pageNum goes into pageSize and totalPageNum into currentPage.
					// InviteRecordLoadMoreListener compares the two: for example, 1 < 3 makes it
					// request page 2.
					activity.pageSize = Integer.parseInt(parser.getNestedString("returnData",
							"pageNum"));
					activity.currentPage = Integer.parseInt(parser.getNestedString("returnData",
							"totalPageNum"));

					List<Object> datas = parser.getNestedList("returnData", "page",
							InviteRecord.class);
					if (datas != null && datas.size() > 0) {
					    for(int i = 0 ; i < datas.size(); i++){
					        InviteRecord record = (InviteRecord) datas.get(i);
							// Records are appended. InviteRecordRefreshListener clears the list
							// before a refresh, so the same page is not added twice.
							activity.records.add(record);
					    }
					} else {
					     activity.showList(false);
					     return;
					}
				} else {
					activity.showList(false);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (activity.records.size() > 0 && !activity.loading) {
				activity.listView.setAdapter(activity.adapter);
				activity.listView.refresh();
				activity.adapter.setData(activity.records);
				activity.loading = true;
				activity.hasMore = false;
			}
			if (activity.loading) {
				activity.adapter.notifyDataSetChanged();
			} else {
			     activity.showList(false);
			}
		}
	}

	@Override
	public void doNOResult() {
		activity.showList(false);
	}
}
