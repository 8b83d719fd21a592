/*
 * Fills the transaction-flow list. After checking the return code it parses the body with fastjson
 * into NewDealRecord. It replaces the activity's records with entries that have a non-blank time
 * and a data list, and attaches the adapter the first time records exist. The activity's isLoading
 * flag marks the adapter as attached, so later responses only notify it, and while the flag is
 * false the list is hidden. A blank body shows a loading-error toast.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alvotro.app.entity.NewDealRecord;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class TransactionFlowCallback extends ApiRequestTask{
    final UserInfoTransctionFlowActivity activity;

    TransactionFlowCallback(UserInfoTransctionFlowActivity activity, Context context, String url, String queryString, boolean showProgress){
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
                // A blank returnCode counts as success. Only a non-blank code other than "0"
                // toasts and returns, and the records already on screen are kept.
                if (!TextFormats.isBlank(returnCode) && !"0".equals(returnCode)) {
                    CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_error, R.string.loading_err);
                    return;
                }
                NewDealRecord dealRecord = JSON.parseObject(result.getBody(), NewDealRecord.class);
                List<NewDealRecord.ReturnDataBean> beansList = dealRecord.getReturnData();
                // Records are cleared before refilling, so each response replaces the list instead
                // of appending to it.
                activity.records.clear();
                for (int i = 0; i < beansList.size(); i++) {
                    NewDealRecord.ReturnDataBean bean = beansList.get(i);

                    List<NewDealRecord.ReturnDataBean.DataBean> data = bean.getData();
                    // Rows with a blank time or no data list are dropped.
                    if (!TextFormats.isBlank(bean.getTime()) && data != null) {
                        activity.records.add(bean);
                    }
                }
                // Example: a first response with two valid rows attaches the adapter and sets
                // isLoading. If a later response has no valid rows, records is empty but isLoading
                // stays true, so the adapter is notified and shows an empty list.
                if (activity.records.size() > 0 && !activity.isLoading) {
                    activity.listView.setAdapter(activity.adapter);
                    activity.adapter.setData(activity.records);
                    activity.isLoading = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is reached even after a caught parse error, and records then holds whatever was
            // added before the failure.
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
