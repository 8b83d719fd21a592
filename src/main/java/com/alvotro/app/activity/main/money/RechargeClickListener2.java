/*
 * Button callback on the detail activity. It sends a logged-in user to recharge or to account
 * opening, and sends a visitor to registration after a warning toast.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.activity.HfOpenAccountActivity;
import com.alvotro.app.activity.NewRegisterOneActivity;
import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;
import com.alvotro.app.utils.ButtonClickCallback;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

class RechargeClickListener2 implements ButtonClickCallback {
    final NewMoneyDetailActivity detailActivity;
    
    RechargeClickListener2(final NewMoneyDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }
    
    @Override
    public void onClick(final View view) {
        // A blank userId is treated as not logged in.
        if (!TextFormats.isBlank(this.detailActivity.userId)) {
            // With a user but no loaded userInfo, or with a blank or unknown isSync value, the
            // click does nothing.
            if (this.detailActivity.userInfo != null && !TextFormats.isBlank(this.detailActivity.userInfo.getIsSync())) {
                // isSync "1" opens recharge with the user info; "0" opens account opening.
                if ("1".equals(this.detailActivity.userInfo.getIsSync())) {
                    UserInfoRechargeActivity.start(this.detailActivity, this.detailActivity.userInfo);
                }
                else if ("0".equals(this.detailActivity.userInfo.getIsSync())) {
                    HfOpenAccountActivity.start(this.detailActivity);
                }
            }
        }
        else {
            CustomToastHelper.showToastByResId(this.detailActivity, R.drawable.icon_toast_warn, R.string.original_user_new_hand_title);
            NewRegisterOneActivity.start(this.detailActivity.activity);
        }
    }
}
