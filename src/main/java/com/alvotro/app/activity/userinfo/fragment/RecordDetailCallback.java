/*
 * Parses an investment record detail reply for RecordQianDetailActivity, builds the reward line
 * from its coupon list and binds the detail. The activity's borrowDetail must already hold a
 * non-blank borrow way, or the reply is ignored. The coupon labels are stored on the activity in
 * rateCoupon, couponName and couponInfo before bindDetail runs.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;

import com.alvotro.app.entity.CouponBean;
import com.alvotro.app.entity.InvestmentRecordDetail;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class RecordDetailCallback extends ApiRequestTask {
    final RecordQianDetailActivity activity;
    RecordDetailCallback(RecordQianDetailActivity context, Context ctx, String url, String apikey, boolean async) {
        super(ctx, url, apikey, async);
        this.activity = context;
    }

    @Override
    public void CorrectResult(Object object) {
        HttpResult result = (HttpResult) object;
        // A blank body leaves the screen as it is.
        if (TextFormats.isBlank(result.getBody())) {
            return;
        }
        JsonParser parser = new JsonParser(result.getBody());
        try {
            if (null != activity.borrowDetail && !TextFormats.isBlank(activity.borrowDetail.getBorrowWay())) {
                {
                    Object record = parser.getObject("returnData", InvestmentRecordDetail.class);
                    List<Object> list=parser.getList("returnData","coupon",CouponBean.class);
                    // The list is read by position: entry 0 is the rate coupon, 1 is the bonus and
                    // 2 is the cash coupon. It needs at least three entries; with fewer, get
                    // throws, the catch below takes it, and the detail is never bound.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            CouponBean rateCoupon = (CouponBean) list.get(0);
                            // A value of 0 or less gives an empty label. A value that is not a
                            // number throws and is caught the same way.
                            if(Double.parseDouble(rateCoupon.getVal())>0.0){
                                activity.rateCoupon = rateCoupon.getVal() +"%加息券"+"  ";
                            }else {
                                activity.rateCoupon = "";
                            }
                            CouponBean couponName = (CouponBean) list.get(1);
                            if(Double.parseDouble(couponName.getVal())>0.0){
                                activity.couponName = couponName.getVal()+"元红利"+"   ";
                            }else {
                                activity.couponName = "";
                            }
                            CouponBean couponInfo = (CouponBean) list.get(2);
                            if(Double.parseDouble(couponInfo.getVal())>0.0){
                                activity.couponInfo = couponInfo.getVal()+"元现金券";
                            }else {
                                activity.couponInfo = "";
                            }
                            // For example, values 1.5, 0 and 10 give 已使用1.5%加息券  10元现金券, while
                            // three zero values show - -.
                            if(TextFormats.isBlank(activity.rateCoupon)&&TextFormats.isBlank(activity.couponName)&&TextFormats.isBlank(activity.couponInfo)){
                                activity.rewardView.setText("- -");
                            }else {
                                activity.rewardView.setText("已使用"+activity.rateCoupon+activity.couponName+activity.couponInfo);
                            }

                        }
                    }
                    // Bound after the reward text, and only if every coupon step above ran without
                    // throwing.
                    activity.detail = (InvestmentRecordDetail) record;
                    activity.bindDetail(activity.detail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doNOResult() {
    }
}
