package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;

import com.alvotro.app.R;
import com.alvotro.app.entity.MyBank;
import com.alvotro.app.utils.TextFormats;

/**
 * Opens bank details of the tapped row's bank when its getOne() is non-blank.
 */
class MyBankItemClickListener implements AdapterView.OnItemClickListener {
    final MyBankActivity activity;
    MyBankItemClickListener(final MyBankActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // The row's MyBank is stored in the view tag keyed by R.id.mybank.
        MyBank bank = (MyBank) v.getTag(R.id.mybank);
        if(!TextFormats.isBlank(bank.getOne())){
            MyBankDetailActivity.start(activity, bank);

        }
    }
}
