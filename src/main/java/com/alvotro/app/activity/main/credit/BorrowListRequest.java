/*
 * Handles the borrow-list response for BorrowListFragment. A blank body or doNOResult shows the
 * empty view. Otherwise it ends the refresh or load-more animation, parses returnData into
 * NewBorrowList items and appends those with an annual rate of at most 15 to the fragment's shared
 * list. The adapter is attached the first time any items exist and is notified on each later page.
 */
package com.alvotro.app.activity.main.credit;

import android.content.Context;

import com.alvotro.app.entity.NewBorrowList;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class BorrowListRequest extends ApiRequestTask {

	final BorrowListFragment fragment;
	/**
	 * When true, the refresh-success animation is finished; when false, the load-more animation
	 * is.
	 */
	final Boolean isRefresh;

	BorrowListRequest(BorrowListFragment borrowlistfragment, Context context,
			String url, String cacheName, boolean loading, Boolean isRefresh) {
		super(context, url, cacheName, loading);
		fragment = borrowlistfragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void CorrectResult(Object data) {
		HttpResult result = (HttpResult) data;

		if (TextFormats.isBlank(result.getBody())) {

			fragment.setListVisible(false);

		} else {

			fragment.setListVisible(true);

			if (this.isRefresh) {
				fragment.listView.setRefreshSuccess("加载成功");
				// After a refresh succeeds, load-more starts right away, and through
				// LoadMoreListener this may request the next page.
				fragment.listView.startLoadMore();
			} else {
				fragment.listView.setLoadMoreSuccess();
			}

			JsonParser parser = new JsonParser(result.getBody());

			try {

				String code = parser.getString("returnCode");



				// Any other returnCode returns without changing visibility or the adapter.
				if ("0".equals(code)) {

					List<Object> resultList = parser.getList(
							"returnData", NewBorrowList.class);

					if (resultList != null && resultList.size() > 0) {

						for (int i = 0; i < resultList.size(); i++) {

							// Every parsed item passes through currentBorrow, so after the loop it
							// holds the last item even if the filter dropped it.
							fragment.currentBorrow=(NewBorrowList) resultList.get(i);

							double annual = Double.parseDouble(fragment.currentBorrow
									.getAnnualRate());
							// A rate of 15 is kept and 15.5 is dropped. If parsing throws, the
							// catch below logs it, items already added stay, and the adapter step
							// still runs.
							if (annual <= 15) {
								fragment.borrowList.add(fragment.currentBorrow);
							}

						}

					} else {

						// An empty page hides the list, even when earlier pages already filled
						// borrowList.
						fragment.setListVisible(false);
						return;

					}

				} else {
					return;



				}


			} catch (Exception e) {
				e.printStackTrace();
			}

			// On the first response with items, the adapter is attached and given the shared list,
			// and isFirstPage is cleared.
			if (fragment.borrowList.size() > 0 && !fragment.adapterReady) {

				fragment.listView.setAdapter(fragment.adapter);
				fragment.listView.refresh();
				fragment.adapter.setItems(fragment.borrowList);
				fragment.adapterReady = true;
				fragment.isFirstPage = false;

			}

			// If every item so far was filtered out, the adapter is never attached and the empty
			// view shows.
			if (fragment.adapterReady) {
				fragment.adapter.notifyDataSetChanged();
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
