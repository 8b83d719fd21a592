/*
 * Handles the reply to a coupon-code exchange. A blank body or a non-zero returnCode shows a
 * server-access error. Otherwise the whole body is mapped to a Coupon, and its returnData decides
 * the outcome: isGetCouponCode 1 opens a dialog naming the prize, and any other non-blank value
 * puts the server's msg into the activity's result text.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alvotro.app.R;
import com.alvotro.app.entity.Coupon;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class CouponExchangeCallback extends ApiRequestTask {


    final CouponCodeActivity activity;

    CouponExchangeCallback(CouponCodeActivity activity, Context context, String url, String appSecretKey,
                          boolean showLoading
    ) {
        super(context, url, appSecretKey, showLoading);
        this.activity = activity;
    }

    @Override
    public void doNOResult() {

    }

    @Override
    public void CorrectResult(Object result) {
        HttpResult hresult = (HttpResult) result;
        if (TextFormats.isBlank(hresult.getBody())) {
            CustomToastHelper.showToastByResId(activity.activity, R.drawable.icon_ux_nice, R.string.error_access_server);
        } else {
            JsonParser json = new JsonParser(hresult.getBody());
            try {
                String returnCode = json.getString("returnCode");
                // A blank returnCode is treated like 0, so such a body still goes down the
                // exchange path.
                if (!TextFormats.isBlank(returnCode) && !"0".equals(returnCode)) {
                    // 返回其他提示语
                    CustomToastHelper.showToastByResId(activity.activity, R.drawable.icon_ux_nice, R.string.error_access_server);
                } else {
                    //返回口令兑换信息
                    Coupon couponBean = JSON.parseObject(hresult.getBody(), Coupon.class);
                    String msg = couponBean.getReturnData().getMsg();
                    String isGetCouponCode = couponBean.getReturnData().getIsGetCouponCode();
                    String couponPrizeName = couponBean.getReturnData().getPrizeName();
                    // A blank isGetCouponCode leaves the screen unchanged.
                    if (!TextFormats.isBlank(isGetCouponCode)) {
                        //1 表示兑换成功
                        if ("1".equals(isGetCouponCode)) {
                            // The prize name is joined to the text as it is, so a null name would
                            // show as the word null.
                            DialogHelper.showMessageDialog(activity.activity, "您本次兑换" + couponPrizeName, 0, new CouponExchangeDialogListener(this));
                        } else {
                            activity.resultText.setText(msg);
                        }
                    }
                }
            } catch (Exception e) {
                // If getReturnData returns null, the chained calls throw, and the exception is
                // logged with no message shown.
                e.printStackTrace();
            }
        }
    }


}
