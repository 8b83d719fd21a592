/*
 * Handles the user info reply for the detail activity. On return code "0" it replaces
 * activity.userInfo, which the recharge listeners read to choose between recharge and account
 * opening. A blank body or a non-zero code shows a failure toast instead.
 */
package com.alvotro.app.activity.main.money;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

/**
 * 查询用户的回调函数
 * 
 */
class UserInfoCallback extends ApiRequestTask
{

    final NewMoneyDetailActivity activity;

    /**
     * 用户个人信息的回调
     * @param activity 上下文信息
     * @param context 上下文信息
     * @param APIurl 连接
     * @param APImethod 标志
     * @param showPrompts 是否显示提示框
     */
    UserInfoCallback(final NewMoneyDetailActivity activity, final Context context, final String APIurl,
            final String APImethod, final boolean showPrompts)
    {
        super(context, APIurl, APImethod, showPrompts);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(final Object result)
    {
        final HttpResult httpresult = (HttpResult) result;
        if (TextFormats.isBlank(httpresult.getBody()))
        {
            CustomToastHelper.showToastByResId(activity, R.drawable.icon_toast_warn, R.string.result_receive_fail);
        }
        else
        {
            final JsonParser jParser = new JsonParser(httpresult.getBody());
            try
            {
                final String status = jParser.getString("returnCode");
                // A blank return code neither updates the user nor shows a toast.
                if (!TextFormats.isBlank(status))
                {
                    if ("0".equals(status))
                    {
                        // Parsed from the whole returnData object, not from a nested key.
                        activity.userInfo = (UserInfo) jParser.parseObject("returnData", UserInfo.class); // 解析出用户信息

                    }
                    else
                    {
                        CustomToastHelper.showToastByResId(activity, R.drawable.icon_toast_warn, R.string.result_receive_fail);
                    }
                }
            }
            catch (final Exception e)
            {
                // A parse failure is only printed, with no toast, and userInfo keeps its previous
                // value.
                e.printStackTrace();
            }
        }
    }

    /**
     * A no-result reply leaves userInfo as it was and shows nothing.
     */
    @Override
    public void doNOResult()
    {

    }

}
