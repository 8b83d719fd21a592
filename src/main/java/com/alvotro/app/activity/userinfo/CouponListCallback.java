/*
 * Loads the user's withdrawal coupons. On returnCode "0" it reads returnData.page as a list of
 * MyTxYhq and builds a TxYhq from each one's id, ratio and end time. It appends these to the
 * activity's coupon list and hands that list to the adapter. Blank bodies and other return codes
 * leave the list unchanged. Parse errors also leave it unchanged and are only logged.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.entity.MyTxYhq;
import com.alvotro.app.entity.TxYhq;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

class CouponListCallback extends ApiRequestTask{
    final UserInfoWithrawalsYhqActivity activity;

    CouponListCallback(UserInfoWithrawalsYhqActivity activity, Context context, String url, String queryString, boolean showProgress){
        super(context, url, queryString, showProgress);
        this.activity = activity;
    }

    @Override
    public void doNOResult() {

    }

    @Override
    public void CorrectResult(Object obj) {
        HttpResult result = (HttpResult)obj;
        if(!TextFormats.isBlank(result.getBody())) {
            JsonParser parser = new JsonParser(result.getBody());
            try {
                String returnCode = parser.getString("returnCode");
                if ("0".equals(returnCode)) {
                    // The list comes back untyped, so each element is cast to MyTxYhq while
                    // copying. A null or empty page yields an empty copy.
                    List pageList = parser.getNestedList("returnData", "page", MyTxYhq.class);
                    List<MyTxYhq> coupons = new ArrayList<>();
                    if (pageList != null && pageList.size() > 0) {
                        for (int i = 0; i < pageList.size(); i++) {
                            coupons.add((MyTxYhq) pageList.get(i));
                        }
                    }
                    if(coupons.size()>0){
                        for (int i=0;i<coupons.size();i++){
                            TxYhq txYhq = new TxYhq(coupons.get(i).getId(),coupons.get(i).getRatio(),coupons.get(i).getRatio(),coupons.get(i).getEndTime());
                            // New coupons are appended to activity.coupons without clearing it, so
                            // repeated loads add to the earlier entries.
                            activity.coupons.add(txYhq);
                        }
                    }

                    // The adapter only gets data when at least one coupon exists, so an empty
                    // result leaves its previous contents.
                    if(activity.coupons != null && activity.coupons.size()>0) {
                        activity.couponAdapter.setData(activity.coupons);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
