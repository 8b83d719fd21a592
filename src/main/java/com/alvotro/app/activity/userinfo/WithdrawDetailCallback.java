/*
 * Fills the withdrawal-detail list. After checking the return code it parses the body with
 * fastjson into WithdrawList. It replaces the activity's records with entries that have a
 * non-blank time and attaches the adapter the first time records exist. The activity's isLoading
 * flag marks the adapter as attached, so later responses only notify it, and while the flag is
 * false the list is hidden. A blank body shows a loading-error toast.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alvotro.app.entity.WithdrawList;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class WithdrawDetailCallback extends ApiRequestTask{
    final UserInfoWithDrawDetailActivity activity;

    WithdrawDetailCallback(UserInfoWithDrawDetailActivity activity, Context context, String url, String queryString, boolean showProgress){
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
                // A blank returnCode counts as success. A non-blank code other than "0" shows a
                // toast, hides the list and returns.
                if (!TextFormats.isBlank(returnCode) && !"0".equals(returnCode)) {
                    CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_error, R.string.loading_err);
                    activity.setListVisible(false);
                    return;
                }
                WithdrawList dealRecord = JSON.parseObject(result.getBody(), WithdrawList.class);
                // Records are cleared before the parsed entries are added, so each response
                // replaces the list.
                activity.records.clear();
                List<WithdrawList.ReturnDataBean> beansList = dealRecord.getReturnData();
                for (int i = 0; i < beansList.size(); i++) {
                    WithdrawList.ReturnDataBean bean = beansList.get(i);
                    if (!TextFormats.isBlank(bean.getTime())) {
                        activity.records.add(bean);
                    }
                }
                // Example: the first response with rows attaches the adapter once. Later responses
                // skip this block and rely on the notify call below.
                if (activity.records.size() > 0 && !activity.isLoading) {
                    activity.listView.setAdapter(activity.adapter);
                    activity.adapter.setData(activity.records);
                    activity.isLoading = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This also runs after a caught exception, so a failed first parse hides the list.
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
