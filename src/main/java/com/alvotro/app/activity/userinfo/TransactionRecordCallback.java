/*
 * Handles one page of transaction records. A non-blank body shows the list and ends the pending
 * refresh or load-more, then stores the page number and total pages and appends the records to
 * recordList. The first call that finds records with refreshing false sets up the header, footer,
 * item animations and adapter, starts a pull refresh and sets refreshing. Later calls only notify
 * the adapter. A blank body, a non-zero code, an empty page or a failed request hides the list.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.TransactionRecord;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;

import java.util.List;

class TransactionRecordCallback extends ApiRequestTask {
	final TransactionRecordActivity activity;
	/**
	 * True for page-1 requests from pull-to-refresh or message 88; false for load-more.
	 */
	final boolean refresh;
	
	TransactionRecordCallback(TransactionRecordActivity activity, Context context, String url, String contentKey,
			boolean showDialog, boolean refresh) {
		super(context, url, contentKey, showDialog);
		this.activity=activity;
		this.refresh = refresh;
	}

	@Override
	public void CorrectResult(Object obj) {
		HttpResult result = (HttpResult) obj;
		if (TextFormats.isBlank(result.getBody())) {
			activity.setListVisible(false);
		} else {
			activity.setListVisible(true);
			if(refresh){
				activity.listView.setRefreshSuccess("加载成功"); // 通知加载成功
				// After a refresh, load-more is switched back on.
				activity.listView.startLoadMore(); // 开启LoadingMore功能
			}else{
				activity.listView.setLoadMoreSuccess();
			}
			JsonParser jsonParser;
			jsonParser = new JsonParser(result.getBody());
			try {
				String returnCode = jsonParser.getString("returnCode");
				if ("0".equals(returnCode)) {
					// pageCount receives pageNum and currentPage receives totalPageNum;
					// TransactionLoadMoreListener compares the two in that order.
					activity.pageCount = Integer.parseInt(jsonParser.getNestedString("returnData",
							"pageNum"));
					activity.currentPage = Integer.parseInt(jsonParser.getNestedString("returnData",
							"totalPageNum"));
					List<Object> recordObjs = jsonParser.getNestedList("returnData",
							"page",TransactionRecord.class);
					if (null != recordObjs && recordObjs.size() > 0) {
						for (int i = 0; i < recordObjs.size(); i++) {
							TransactionRecord record = (TransactionRecord)recordObjs.get(i);
							// Records are appended; TransactionRefreshListener clears recordList
							// before it asks for page 1.
							activity.recordList.add(record);
						}
					}else{
						// An empty page hides the list even on load-more, and the return skips the
						// adapter update.
						activity.setListVisible(false);
						return;
					}
				}else{
					activity.setListVisible(false);
					return;
				}

			} catch (Exception e) {
				// On a parse failure execution falls through to the setup and refresh checks below
				// with whatever recordList holds.
				e.printStackTrace();
			}
			// Runs once, because refreshing becomes true here and nothing in this callback resets
			// it.
			if(activity.recordList.size()>0&&!activity.refreshing){
			    final SimpleHeader header = new SimpleHeader(activity);
	            header.setTextColor(activity.getResources().getColor(R.color.main_color));
	            header.setCircleColor(activity.getResources().getColor(R.color.main_color));
	            activity.listView.setHeadable(header);
	            
	            // 设置加载更多的样式（可选）
	            final SimpleFooter footer = new SimpleFooter(activity);
	            footer.setCircleColor(activity.getResources().getColor(R.color.main_color));
	            activity.listView.setFootable(footer);

	            // 设置列表项出现动画（可选）
	            activity.listView.setItemAnimForTopIn(R.anim.topitem_in);
	            activity.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
	            
	            activity.listView.setAdapter(activity.adapter);
	            
	            activity.listView.refresh(); // 主动下拉刷新
	            activity.adapter.setItems(activity.recordList);
				activity.refreshing=true;
				activity.hasMore = false;
			}
			// refreshing still false means no records were ever listed, so the list stays hidden.
			if(activity.refreshing){
				activity.adapter.notifyDataSetChanged();
			}else{
				activity.setListVisible(false);
				return;
			}
			
		}
	}

	@Override
	public void doNOResult() {
		// A failed request hides the list.
		activity.setListVisible(false);
	}
}
