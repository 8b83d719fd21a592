/*
 * Loads the current coupon-code promotion for the coupon screen. On returnCode 0, it maps
 * returnData.couponcode to a Couponcode stored on the activity and shows the banner with its image
 * path, or hides the banner when there is no entry. A blank body shows a data-fetch error toast,
 * other codes show a server-access error, and a blank returnCode shows nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvotro.app.R;
import com.alvotro.app.entity.Couponcode;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class CouponCodeCallback extends ApiRequestTask {


    final CouponCodeActivity activity;

    CouponCodeCallback(CouponCodeActivity activity, Context context, String url, String appSecretKey,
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
            CustomToastHelper.showToastByResId(activity.activity, R.drawable.icon_ux_nice, R.string.error_obtain_data);
        } else {
            JsonParser json = new JsonParser(hresult.getBody());
            try {
                String returnCode = json.getString("returnCode");
                if (!TextFormats.isBlank(returnCode)) {
                    if ("0".equals(returnCode)) {
                        // The body is parsed a second time with fastjson to reach the nested
                        // couponcode object. If returnData is absent, the chained get throws, and
                        // the catch below only logs it.
                        JSONObject prsr = JSON.parseObject(hresult.getBody());
                        Object data = prsr.getJSONObject("returnData").get("couponcode");
                        if (data != null) {
                            Couponcode couponcode = JSON.parseObject(data.toString(), Couponcode.class);
                            // couponInfo is replaced on each successful reply and set to null when
                            // couponcode is missing.
                            activity.couponInfo = couponcode;
                        } else {
                            activity.couponInfo = null;
                        }

                        if (activity.couponInfo == null) {
                            activity.bannerImage.setVisibility(View.GONE);
                        } else {
                            activity.bannerImage.setVisibility(View.VISIBLE);
                            activity.bannerImage.setImageUrl(activity.couponInfo.getImgPath());
                        }
                    } else {
                        // 返回其他提示语
                        CustomToastHelper.showToastByResId(activity.activity, R.drawable.icon_ux_nice, R.string.error_access_server);
                    }
                }
            } catch (Exception e) {
                // Parse and mapping failures are only logged, and no toast is shown.
                e.printStackTrace();
            }
        }
    }


}
