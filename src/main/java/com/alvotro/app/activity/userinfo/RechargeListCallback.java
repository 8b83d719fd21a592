/*
 * Fills the recharge-detail list. After the return-code check it parses the whole body with
 * fastjson into RechargeList and appends every entry with a non-blank time to the activity's
 * records. The first time any records exist, it attaches the adapter. The activity's isLoading
 * flag marks that the adapter is attached, so later responses only notify it, and while it is
 * false the list is hidden. A blank body shows a loading-error toast.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alvotro.app.entity.RechargeList;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class RechargeListCallback extends ApiRequestTask{
    final UserInfoTotalRechargeDetailActivity activity;

    RechargeListCallback(UserInfoTotalRechargeDetailActivity activity, Context context, String url, String queryString, boolean showProgress){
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
                // A blank returnCode passes as success. Only a non-blank code other than "0" shows
                // the error and stops: "0" or "" continues, while "1" returns here.
                if (!TextFormats.isBlank(returnCode) && !"0".equals(returnCode)) {
                    CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_error, R.string.loading_err);
                    return;
                }
                RechargeList dealRecord = JSON.parseObject(result.getBody(), RechargeList.class);
                List<RechargeList.ReturnDataBean> beansList = dealRecord.getReturnData();
                // Records are appended without clearing, so each response adds to what earlier
                // responses loaded.
                for (int i = 0; i < beansList.size(); i++) {
                    RechargeList.ReturnDataBean bean = beansList.get(i);
                    if (!TextFormats.isBlank(bean.getTime())) {
                        activity.records.add(bean);
                    }
                }
                // Example: a first response with three timed rows attaches the adapter and sets
                // isLoading. A second response only appends its rows, and the adapter is then
                // notified.
                if (activity.records.size() > 0 && !activity.isLoading) {
                    activity.listView.setAdapter(activity.adapter);
                    activity.adapter.setData(activity.records);
                    activity.isLoading = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even after a caught exception, so a failed parse on the first load still
            // hides the list.
            if(activity.isLoading){
                activity.adapter.notifyDataSetChanged();
            }else{
                activity.setListVisible(false);
            }
        }else{
            CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_error, R.string.loading_err);
        }
    }
}
