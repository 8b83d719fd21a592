package com.alvotro.app.activity.userinfo.fragment;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.entity.TransferInvestRecord;
import com.alvotro.app.widget.zrclistview.ZrcListView;

/**
 * Opens the claims detail for the record stored in the row view's tag under R.id.id_model_data. Rows
 * without a tag are ignored.
 */
class RecordClickListener
	implements com.alvotro.app.widget.zrclistview.ZrcListView.OnItemClickListener {
	final PendingTransferFragment fragment;

	RecordClickListener(PendingTransferFragment pendingtransferfragment) {
		super();
		fragment = pendingtransferfragment;
	}

	@Override
	public void onItemClick(ZrcListView zrclistview, View view, int position,
			long id) {
		TransferInvestRecord t = (TransferInvestRecord) view.getTag(R.id.id_model_data);
		if (t != null)
			RecordClaimsDetailActivity.start(fragment.activity, t);
	}
}
