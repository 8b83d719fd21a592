/*
 * Handles the push-settings response for AccountPushActivity and writes it straight into that
 * activity's switches, spinner, text field and fields, so it must run while those views exist.
 * When the body's returnCode is "0", it copies each PushInfo's receive flag into the matching
 * switch. It then reads the "num" entry into numBean, sendType, the spinner and the day field.
 * After a fully applied response it sets the activity's initialized flag and stores it under
 * "pushfirsttime" in SharedPrefs. A blank body, any other code or any exception leaves the screen
 * unchanged.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvotro.app.entity.NumBean;
import com.alvotro.app.entity.PushInfo;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.SharedPrefs;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class AccountPushCallback extends ApiRequestTask {
    /**
     * Screen whose non-private views and fields this callback reads and overwrites directly.
     */
    final AccountPushActivity activity;

    AccountPushCallback(AccountPushActivity activity, Context context, String apiUri,
            String httpMethod, boolean showLoadingProgress) {
        super(context, apiUri, httpMethod, showLoadingProgress);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object httpResultData) {

        HttpResult result = ((HttpResult) httpResultData);
        // A blank body is ignored with no toast.
        if (!TextFormats.isBlank(result.getBody())) {
            JsonParser jp = new JsonParser(result.getBody());
            try {
                String returnCode = jp.getString("returnCode");
                if ("0".equals(returnCode)) {
                    // The body is parsed a second time with fastjson to reach returnData as an
                    // object, which the "num" lookup below needs; the JsonParser instance is used
                    // only for the returnCode and the type list.
                    JSONObject jsonObject = JSON.parseObject(result.getBody());
                    JSONObject valuesMap = jsonObject
                            .getJSONObject("returnData");

                    // Each entry under returnData.type becomes a PushInfo, and ids other than 6, 8
                    // and 9 are passed over. An isReceive of "0" turns a switch on; any other
                    // value, null included, turns it off.
                    @SuppressWarnings("unchecked")
                    List<Object> pushObjects = jp.getNestedList("returnData", "type",
                            PushInfo.class);
                    if (pushObjects != null && pushObjects.size() > 0) {
                        for (int i = 0; i < pushObjects.size(); i++) {
                            PushInfo pushInfo = (PushInfo) pushObjects.get(i);
                            if ("6".equals(pushInfo.getId())) {
                                // 6：对外隐身设置
                                if ("0".equals(pushInfo.getIsReceive())) {
                                    activity.push_new_three.setOpened(true);// 显示"开"
                                    // The extra row tied to the id 6 switch follows that switch:
                                    // visible when it is on, gone when it is off.
                                    activity.account_vis_or_invis.setVisibility(View.VISIBLE);
                                } else {
                                    activity.push_new_three.setOpened(false);// 显示"关"
                                    activity.account_vis_or_invis.setVisibility(View.GONE);
                                }
                            } else if ("8".equals(pushInfo.getId())) {
                                // 8：优惠券提醒
                                if ("0".equals(pushInfo.getIsReceive())) {
                                    activity.push_coupon_one.setOpened(true);// 显示"开"
                                } else {
                                    activity.push_coupon_one.setOpened(false);// 显示"关"
                                }
                            } else if ("9".equals(pushInfo.getId())) {
                                // 9：回款提醒
                                if ("0".equals(pushInfo.getIsReceive())) {
                                    activity.push_payment_two.setOpened(true);// 显示"开"
                                } else {
                                    activity.push_payment_two.setOpened(false);// 显示"关"
                                }
                            }
                        }
                    }

                    // 获取账户通知推送数据，两项：通知时间和通知天数
                    Object entry = valuesMap.get("num");
                    // With no "num" entry, numBean is cleared and sendType falls back to "0".
                    if (entry != null) {
                        activity.numBean = JSON.parseObject(entry.toString(),
                                NumBean.class);
                        // 通知时间
                        activity.sendType = activity.numBean.getSign();
                        // 通知天数
                        activity.tv_type_per.setText(activity.numBean.getDays());
                        // Moves the cursor to the end of the day count: for days "15" the
                        // selection is at position 2.
                        activity.tv_type_per.setSelection(activity.numBean.getDays().length());
                    } else {
                        activity.numBean = null;
                        activity.sendType = "0";
                    }

                    if (activity.numBean != null) {
                        // sendType is parsed as an int and used as the spinner index, so sign must
                        // be a numeric string within the spinner's range. A parse or range
                        // exception jumps to the catch below and skips the initialized flag.
                        activity.spinner1.setSelection(
                                Integer.parseInt(activity.sendType), true);
                        // 通知天数
                        activity.tv_type_per.setText(activity.numBean.getDays());
                        activity.tv_type_per.setSelection(activity.numBean.getDays().length());
                    } else {
                        // Without a numBean the day field shows "0" with the cursor after it.
                        activity.tv_type_per.setText("0");
                        activity.tv_type_per.setSelection("0".length());
                    }

                    // Reached only when every step above ran without an exception, so the stored
                    // flag marks a response that was fully applied.
                    activity.initialized = true;
                    SharedPrefs.putBoolean(activity.activity, "pushfirsttime",
                            activity.initialized);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing result changes nothing, and the switches keep their previous state.
     */
    @Override
    public void doNOResult() {

    }
}
