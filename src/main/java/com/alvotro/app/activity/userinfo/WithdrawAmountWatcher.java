/*
 * Recalculates the withdrawal fee on the withdrawals screen whenever the amount text changes. The
 * base fee is 0.0018 of the amount, reduced by the percentage held in the activity's yhqName
 * coupon field. A positive fee is shown as at least 1.00. When the base fee is not above 1, a
 * selected coupon is dropped and a notice is shown. A blank amount or a couponState of "0" shows
 * 0.00.
 */
package com.alvotro.app.activity.userinfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvotro.app.utils.TextFormats;

class WithdrawAmountWatcher implements TextWatcher {
    final UserInfoWithrawalsActivity activity;

    WithdrawAmountWatcher(UserInfoWithrawalsActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        if(!TextFormats.isBlank(arg0.toString()) && !"0".equals(activity.couponState)){//已输入提现金额
            // The amount is read and trimmed from et_je rather than taken from the Editable passed
            // in.
            double je = Double.parseDouble(activity.et_je.getText().toString().trim());
            if(je > 0){
                double sxf;
                if(TextFormats.isBlank(activity.yhqName)){//手续费优惠券为空
                    activity.tv_desc.setText("");
                    // Example: an amount of 1000 with no coupon gives 1000 × 0.0018 = 1.8, which
                    // is shown through formatMoney.
                    sxf = je * 0.0018;//默认手续费率为千分之1.8
                }else{//手续费优惠券不为空
                    // Example: an amount of 1000 with yhqName "50" gives 1.8 × (1 − 50/100) = 0.9,
                    // which is shown as 1.00. A result of exactly zero becomes 1.
                    sxf = je * 0.0018 * (1-Double.parseDouble(activity.yhqName)/100);
                    if(sxf == 0){
                        sxf = 1;
                    }

                    if(sxf>1){
                        activity.tv_desc.setText("");
                    }else if(sxf <= 1){
                        activity.tv_desc.setText("");
                    }
                }

                if(sxf <= 0){
                    activity.tv_sxf.setText("0.00");
                }else if(sxf>0 && sxf < 1){
                    activity.tv_sxf.setText("1.00");
                }else if(sxf >= 1){
                    activity.tv_sxf.setText(""+TextFormats.formatMoney(sxf));
                }

                // This check uses the fee before any coupon. At an amount of 500 it is 0.9, so a
                // selected coupon is cleared and the notice shown. At 1000 it is 1.8, and the
                // notice text is cleared.
                double sxfbf = 0.0018 * je;
                if(sxfbf > 1){
                    activity.tv_choise.setText("");
                }else if(sxfbf <= 1 && !TextFormats.isBlank(activity.yhqName)){
                    activity.tv_choise.setText("手续费小于1元，不能使用提现优惠券哦！");
                    activity.yhqName = "";
                }
            }
        }else{
            activity.tv_sxf.setText("0.00");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change is passed, together with the amount field, to TextFormats.limitDecimalInput
        // before afterTextChanged runs.
        TextFormats.limitDecimalInput(s, activity.et_je);
    }
}
