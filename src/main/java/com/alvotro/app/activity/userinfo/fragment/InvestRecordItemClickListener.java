package com.alvotro.app.activity.userinfo.fragment;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.entity.InvestmentRecord;
import com.alvotro.app.widget.zrclistview.ZrcListView;

class InvestRecordItemClickListener implements
        ZrcListView.OnItemClickListener {
    final InvestRecordFragment2 fragment;

    InvestRecordItemClickListener(InvestRecordFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // The record is read from the row tag under R.id.repay_record_data; rows without that tag
        // do nothing.
        InvestmentRecord record = (InvestmentRecord) view.getTag(R.id.repay_record_data);
        if (record != null) {
            RecordQianDetailActivity.start(fragment.activity,record);
        }
    }
}
