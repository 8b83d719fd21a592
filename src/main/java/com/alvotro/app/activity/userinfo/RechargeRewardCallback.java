/*
 * Builds reward text for the recharge-success screen from the returnData object.
 * rechargeRewardDetails fill one buffer and investRewardDetails fill another, and each entry
 * becomes a phrase chosen by its type code. When activity.bankFirstName equals "0.00", the first
 * buffer goes to bankNameView and the second to bankNumView with its icon and layout; any other
 * value hides the reward views. The body is parsed twice: fastjson tests which keys exist, and
 * JsonParser maps the lists. A blank body shows the request-failed toast.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.alvotro.app.R;
import com.alvotro.app.entity.RegisterRewardDetails;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class RechargeRewardCallback extends ApiRequestTask {
    final RechargeSuccessActivity activity;
    RechargeRewardCallback(final RechargeSuccessActivity activity, Context context, String url, String requestBody,
                                boolean needLoading) {
        super(context, url, requestBody, needLoading);
        this.activity = activity;
    }
    @Override
    public void CorrectResult(Object object) {
        HttpResult result = (HttpResult) object;


        if(TextFormats.isBlank(result.getBody())){
            CustomToastHelper.showToastByResId(activity, R.drawable.icon_toast_fail, R.string.str_requesting_failed);
        }else {
            JsonParser p = new JsonParser(result.getBody());
            try {

                JSONObject resultObj = JSON.parseObject(result.getBody());
                // A missing returnData gives null here, so the containsKey call below throws and
                // ends in the catch before any view changes.
                JSONObject data = resultObj.getJSONObject("returnData");

                StringBuffer sb = new StringBuffer();
                if(data.containsKey("rechargeRewardDetails")){

                    List<Object> items = p.getList("returnData", "rechargeRewardDetails", RegisterRewardDetails.class);
                    if (items != null && items.size() > 0) {

                        for (int i = 0; i < items.size(); ++i) {

                            RegisterRewardDetails detail = (RegisterRewardDetails) items.get(i);
                            // Types "1", "2", "3" and "5" prefix the amount with the count and "张"
                            // only when num parses above 1; type "4" uses the amount alone. For
                            // example, type "1" with num "3" and amount "10" appends " 3张10元现金券",
                            // and with num "1" appends " 10元现金券". Unknown types add nothing, and a
                            // non-numeric num throws.
                            if ("1".equals(detail.getType())) {
                                sb.append(" " + (Integer.parseInt(detail.getNum()) > 1 ? detail.getNum() + "张" : "") + detail.getAmount() + "元现金券");
                            } else if ("2".equals(detail.getType())) {
                                // Types "2" and "4" end their phrase with a newline, so the next
                                // reward starts on a new line.
                                sb.append(" " + (Integer.parseInt(detail.getNum()) > 1 ? detail.getNum() + "张" : "") + detail.getAmount() + "元红利\n");
                            } else if ("3".equals(detail.getType())) {
                                sb.append(" " + (Integer.parseInt(detail.getNum()) > 1 ? detail.getNum() + "张" : "") + detail.getAmount() + "%加息券");
                            } else if ("4".equals(detail.getType())) {
                                sb.append(" " + detail.getAmount() + "个阿诺币\n");
                            } else if ("5".equals(detail.getType())) {
                                sb.append(" " + (Integer.parseInt(detail.getNum()) > 1 ? detail.getNum() + "张" : "") + detail.getAmount() + "%提现优惠券");
                            }
                        }

                    }
                }
                StringBuffer sb2 = new StringBuffer();
                if(data.containsKey("investRewardDetails")){
                    List<Object> items = p.getList("returnData", "investRewardDetails", RegisterRewardDetails.class);
                    if (items != null && items.size() > 0) {


                        for (int i = 0; i < items.size(); ++i) {

                            RegisterRewardDetails detail = (RegisterRewardDetails) items.get(i);

                            if ("1".equals(detail.getType())) {
                                // Same mapping as the recharge loop, except that type "1" here
                                // adds a trailing space.
                                sb2.append(" " + (Integer.parseInt(detail.getNum()) > 1 ? detail.getNum() + "张" : "") + detail.getAmount() + "元现金券 ");
                            } else if ("2".equals(detail.getType())) {
                                sb2.append(" " + (Integer.parseInt(detail.getNum()) > 1 ? detail.getNum() + "张" : "") + detail.getAmount() + "元红利\n");
                            } else if ("3".equals(detail.getType())) {
                                sb2.append(" " + (Integer.parseInt(detail.getNum()) > 1 ? detail.getNum() + "张" : "") + detail.getAmount() + "%加息券");
                            } else if ("4".equals(detail.getType())) {
                                sb2.append(" " + detail.getAmount() + "个阿诺币\n");
                            } else if ("5".equals(detail.getType())) {
                                sb2.append(" " + (Integer.parseInt(detail.getNum()) > 1 ? detail.getNum() + "张" : "") + detail.getAmount() + "%提现优惠券");
                            }
                        }

                    }
                }

                // This is exact string equality, so values such as "0" or "0.0" take the hiding
                // branch.
                if ("0.00".equals(activity.bankFirstName)) {
                    activity.bankNameLayout.setVisibility(View.VISIBLE);



                    // With no recharge rewards, only bankNameView is hidden; bankNameLayout stays
                    // visible.
                    if (!TextFormats.isBlank(sb.toString())) {

                        activity.bankNameView.setText("奖励您 " + sb.toString());
                    } else {

                        activity.bankNameView.setVisibility(View.GONE);
                    }
                    if (!TextFormats.isBlank(sb2.toString())) {

                        activity.bankNumView.setText("首投送" + sb2.toString());
                        activity.bankIconView.setVisibility(View.VISIBLE);
                        activity.bankNumLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.bankNumView.setVisibility(View.GONE);
                        activity.bankIconView.setVisibility(View.GONE);
                        activity.bankNumLayout.setVisibility(View.GONE);
                    }
                    // This runs after the if/else above, so bankNumLayout ends visible in both
                    // cases, while bankNumView and the icon keep the visibility set there.
                    activity.bankNumLayout.setVisibility(View.VISIBLE);
                    activity.timeView.setVisibility(View.VISIBLE);
                } else {
                    // bankIconView is not changed on this branch.
                    activity.bankNameLayout.setVisibility(View.GONE);
                    activity.bankNameView.setVisibility(View.GONE);
                    activity.bankNumView.setVisibility(View.GONE);
                    activity.bankNumLayout.setVisibility(View.GONE);
                    activity.timeView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doNOResult() {

    }
}
