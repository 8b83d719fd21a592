/*
 * Loads the next page of transaction records when the list asks for more. pageCount holds the last
 * loaded page and currentPage the total page count, both set by TransactionRecordCallback. A
 * request is made only while pages remain; otherwise load-more is stopped.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.ZrcListView.OnStartListener;

class TransactionLoadMoreListener implements OnStartListener {
	final TransactionRecordActivity activity;
	TransactionLoadMoreListener(TransactionRecordActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onStart() {
		if(activity.pageCount<activity.currentPage){
			// Incremented before the request; e.g. with page 2 of 3 loaded, page 3 is requested
			// with 10 rows and appended (refresh false).
			activity.pageCount++;
			// With no stored user or a blank id, the counter still advances but nothing is
			// requested.
			if (activity.userInfoDao.getUserList() != null && activity.userInfoDao.getUserList().size() > 0
					&& !TextFormats.isBlank(activity.userInfoDao.getUserList().get(0).getId())) {
				activity.requestRecords(activity.userInfoDao.getUserList().get(0).getId(), 
						 activity.pageCount, 10, false);
			}
		}else{
			activity.listView.stopLoadMore();
		}
	}

}
