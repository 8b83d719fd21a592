/*
 * Handles the project detail reply for the detail activity. It stops the pull-to-refresh spinner
 * when asked. On return code "0" it stores the borrow detail and activity link on the activity,
 * then calls showBorrowDetail with the borrow and an optional suspension. Other code, such as the
 * amount watcher and the account callback, reads the borrowDetail set here.
 */
package com.alvotro.app.activity.main.money;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvotro.app.entity.ActivityUrl;
import com.alvotro.app.entity.BorrowDetail;
import com.alvotro.app.entity.Suspension;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

/**
 * 查询项目详情的回调函数
 * 
 */
class BorrowDetailCallback extends ApiRequestTask
{

    final NewMoneyDetailActivity activity;
    /**
     * Set by the caller; both CorrectResult and doNOResult check it before stopping the spinner.
     */
    final boolean hideLoading;
    /**
     * 项目详情查询的回调
     * @param activity 所属页面
     * @param context 上下文信息
     * @param APIurl 连接
     * @param APImethod 标志
     * @param showPrompts 是否显示提示框
     * @param hideLoading 是否结束下拉刷新
     */
    BorrowDetailCallback(final NewMoneyDetailActivity activity, final Context context, final String APIurl,
            final String APImethod, final boolean showPrompts, final boolean hideLoading)
    {
        super(context, APIurl, APImethod, showPrompts);
        this.activity = activity;
        this.hideLoading = hideLoading;
    }
    /**
     * Kept between replies, so it is set to null when a reply lacks "suspension"; otherwise a
     * stale suspension would be shown.
     */
    private Suspension suspension;
    @Override
    public void CorrectResult(final Object result)
    {
        final HttpResult httpresult = (HttpResult) result;
        // Every reply stops the refresh spinner, an empty body included, so pull-to-refresh never
        // stays stuck.
        if (hideLoading) {
            activity.swipeLayout.setRefreshing(false);
        }
        if (!TextFormats.isBlank(httpresult.getBody()))
        {
            final JsonParser jParser = new JsonParser(httpresult.getBody());
            try
            {
                final String status = jParser.getString("returnCode");
                // Only return code "0" updates the page; any other code leaves the old detail as
                // it is.
                if ("0".equals(status))
                {
                    final BorrowDetail borrowdetail = (BorrowDetail) jParser.parseNestedObject("returnData",
                            "borrow", BorrowDetail.class);
                    // The body is parsed a second time with fastjson to reach the raw "suspension"
                    // and "activityUrl" values; each is turned back into text and parsed into its
                    // own type.
                    JSONObject object = JSON.parseObject(httpresult.getBody()).getJSONObject("returnData");
                    Object jo = object.get("suspension");
                    Object u = object.get("activityUrl");
                    if(jo != null){
                    	suspension = JSON.parseObject(jo.toString(), Suspension.class);
                    }else{
                    	suspension = null;
                    }
                    if(u != null) {
                    	ActivityUrl url = JSON.parseObject(u.toString(), ActivityUrl.class);
                    	activity.activityUrl = url;
                    } else {
                    	activity.activityUrl = null;
                    }
                    // Stored on the activity before display so that later amount and coupon
                    // calculations read this borrow.
                    activity.borrowDetail = borrowdetail;
                    activity.showBorrowDetail(activity.borrowDetail, suspension);
                }
            }
            catch (final Exception e)
            {
                // A parse failure is only printed; the page keeps its previous detail, and the
                // spinner was already stopped above.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doNOResult()
    {
        if (hideLoading) {
            activity.swipeLayout.setRefreshing(false);
        }
    }

}
