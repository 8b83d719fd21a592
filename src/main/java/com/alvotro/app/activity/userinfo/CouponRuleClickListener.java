/*
 * On click, opens the coupon-code rules page in WbShowActivity from the coupon screen's activity
 * reference, with the coupon_code_rule string resource as its title.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.activity.main.faxian.WbShowActivity;

class CouponRuleClickListener implements View.OnClickListener{


    final CouponCodeActivity activity;

    CouponRuleClickListener(CouponCodeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        WbShowActivity.start(activity.activity, "http://app.lender.example/user/couponcode_rule",
                activity.getResources().getString(R.string.coupon_code_rule));
    }

}
