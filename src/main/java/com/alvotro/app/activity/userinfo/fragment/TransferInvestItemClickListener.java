/*
 * Opens RecordClaimsDetailActivity for the TransferInvestRecord tagged on the tapped row, using
 * the owning fragment's activity as the context.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.entity.TransferInvestRecord;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class TransferInvestItemClickListener implements
        ZrcListView.OnItemClickListener {
    /**
     * The fragment's activity field is read at click time; onCreateView assigns it before this
     * listener is registered.
     */
    final TransferInvestFragment fragment;

    TransferInvestItemClickListener(TransferInvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Tag key is R.id.id_model_data; untagged rows do nothing.
        TransferInvestRecord record = (TransferInvestRecord) view.getTag(R.id.id_model_data);
        if (record != null) {
            RecordClaimsDetailActivity.start(fragment.activity,record);
        }
    }
}
