/*
 * Handles a transfer-record page response for PendingTransferFragment, appending returned records
 * to fragment.records and ending the list's refresh or load-more state. The header, footer, item
 * animations and adapter are installed only once, on the first response that leaves records
 * non-empty, guarded by fragment.loaded; later pages only notify the adapter. Empty returnData, a
 * returnCode other than "0", a blank body and doNOResult all switch the fragment to its empty
 * view.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.TransferInvestRecord;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;

import java.util.List;

class InvestRecordCallback extends ApiRequestTask {
	final PendingTransferFragment fragment;
	final boolean refresh;

	InvestRecordCallback(PendingTransferFragment pendingtransferfragment,
			Context context, String url, String key, boolean hasloading,
			boolean refresh) {
		super(context, url, key, hasloading);
		fragment = pendingtransferfragment;
		this.refresh = refresh;
	}

	@Override
	public void CorrectResult(Object data) {
		HttpResult httpResult = (HttpResult) data;
		if (!TextFormats.isBlank(httpResult.getBody())) {
			fragment.showList(true);
			// refresh marks a page-one reload: it ends the pull-to-refresh state and starts
			// load-more; otherwise only the load-more state is ended.
			if (refresh) {
				fragment.listView.setRefreshSuccess("加载成功");
				fragment.listView.startLoadMore();
			} else {
				fragment.listView.setLoadMoreSuccess();
			}

			JsonParser parser = new JsonParser(httpResult.getBody());
			try {
				if ("0".equals(parser.getString("returnCode"))) {
					List<TransferInvestRecord> list = parser.getList("returnData",
							TransferInvestRecord.class);
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							TransferInvestRecord model = list.get(i);
							// Records are appended, never replaced; RefreshStartListener clears
							// them before a reload.
							fragment.records.add(model);
						}
					} else {
						fragment.showList(false);
						return;
					}
				} else {
					fragment.showList(false);
					return;
				}
				
			} catch (Exception e) {
				// A parse failure is only printed; the steps below still run with whatever records
				// were already held.
				e.printStackTrace();
			}
			// Runs once per fragment because loaded stays true afterwards.
			if (fragment.records.size() > 0 && !fragment.loaded) {
				SimpleHeader header = new SimpleHeader(fragment.activity);
				header.setTextColor(fragment.activity.getResources().getColor(
						R.color.master));
				header.setCircleColor(fragment.activity.getResources().getColor(
						R.color.master));
				fragment.listView.setHeadable(header);
				SimpleFooter footer = new SimpleFooter(fragment.activity);
				footer.setCircleColor(fragment.activity.getResources().getColor(
						R.color.master));
				fragment.listView.setFootable(footer);
				fragment.listView.setItemAnimForTopIn(R.anim.topitem_in);
				fragment.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
				fragment.listView.setAdapter(fragment.adapter);
				fragment.listView.refresh();
				fragment.adapter.setItems(fragment.records);
				fragment.loaded = true;
				fragment.firstLoad = false;
			}

			if (fragment.loaded) {
				fragment.adapter.notifyDataSetChanged();
			} else {
				fragment.showList(false);
			}
		} else {
			fragment.showList(false);
		}
	}

	@Override
	public void doNOResult() {
		fragment.showList(false);
	}
}
