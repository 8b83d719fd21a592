/*
 * Opens the detail screen for a tapped investment record, which it takes from the row view's tag
 * under R.id.repay_record_data.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.entity.InvestmentRecord;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class InvestmentRecordItemClickListener implements ZrcListView.OnItemClickListener {
    final InvestRecordFragment fragment;
    InvestmentRecordItemClickListener(InvestRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        InvestmentRecord record = (InvestmentRecord)view.getTag(R.id.repay_record_data);
        // A row without that tag does nothing.
        if(record!=null){
            // Uses the fragment's activity field, which onCreateView sets.
            RecordQianDetailActivity.start(fragment.activity,record);
        }
    }
}
