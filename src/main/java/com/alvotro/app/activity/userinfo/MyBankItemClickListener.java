package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;

import com.alvotro.app.R;
import com.alvotro.app.entity.MyBank;
import com.alvotro.app.utils.TextFormats;

/**
 * Opens bank details when the tapped row's bank has a non-blank getOne(). The activity's bank
 * field is passed, not the tapped bank.
 */
class MyBankItemClickListener implements AdapterView.OnItemClickListener {
    final MyBankActivity activity;
    MyBankItemClickListener(final MyBankActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // The row's MyBank is stored in the view tag keyed by R.id.tv_bank_name.
        MyBank bank = (MyBank) v.getTag(R.id.tv_bank_name);
        if(!TextFormats.isBlank(bank.getOne())){
            MyBankDetailActivity.start(activity, activity.bank);

        }
    }
}
