/*
 * Mall-item tap handler on the sign-record screen. It takes the row's MallListBean from the view
 * tag under R.id.mall and appends its url to a fixed mall base address. It then opens
 * ProductionIntruductionActivity with that address, "1" and the customer id.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;

import com.alvotro.app.R;
import com.alvotro.app.activity.main.faxian.ProductionIntruductionActivity;
import com.alvotro.app.entity.SignRecord;

class SignMallItemClickListener implements AdapterView.OnItemClickListener {
    final SignRecordActivity activity;
    SignMallItemClickListener(final SignRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        SignRecord.ReturnDataBean.MallListBean mall = (SignRecord.ReturnDataBean.MallListBean) v.getTag(R.id.mall);
        ProductionIntruductionActivity.startWithUrl(activity.activity, "http://mall.example/" + mall.getUrl(), "1", activity.customerId);
    }
}
