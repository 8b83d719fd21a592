/*
 * Keeps at most one coupon checked in the withdrawal coupon list and records the chosen coupon's
 * id and object on the activity.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;

import com.alvotro.app.entity.TxYhq;

class CouponItemClickListener implements AdapterView.OnItemClickListener{
    final UserInfoWithrawalsYhqActivity activity;

    CouponItemClickListener(UserInfoWithrawalsYhqActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The tapped coupon is toggled, then every other coupon is unchecked, so only the tapped
        // one can still be checked. Tapping a checked coupon unchecks it and couponId stays "".
        // Tapping an unchecked one sets couponId to its id and selectedCoupon to it.
        TxYhq txYhq = (TxYhq) activity.coupons.get(position);
        txYhq.setCheck(!txYhq.isCheck());
        activity.couponId = "";
        if(activity.coupons.size()>0){
            for(int i=0;i<activity.coupons.size();i++){
                if(i !=position ){
                    ((TxYhq) activity.coupons.get(i)).setCheck(false);
                }

                if(((TxYhq) activity.coupons.get(i)).isCheck()){
                    activity.couponId = ((TxYhq) activity.coupons.get(i)).getId();
                    activity.selectedCoupon = txYhq;
                }
            }
        }

        // The adapter is refreshed so the changed check marks are redrawn.
        activity.couponAdapter.notifyDataSetChanged();
    }
}
