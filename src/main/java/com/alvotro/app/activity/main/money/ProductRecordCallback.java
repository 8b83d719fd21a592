/*
 * Handles the investment record reply for the detail activity; on return code "0" it stores the
 * reply's totalNum on the activity as a string.
 */
package com.alvotro.app.activity.main.money;

import android.content.Context;

import com.alvotro.app.entity.ProductRecord;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

/**
 * 查询产品记录的回调函数
 * 
 */
class ProductRecordCallback extends ApiRequestTask
{

    final NewMoneyDetailActivity activity;

    /**
     * 用户投资记录的回调
     * @param activity 所属页面
     * @param context 上下文信息
     * @param APIurl 连接
     * @param APImethod 标志
     * @param showPrompts 是否显示提示框
     */
    ProductRecordCallback(final NewMoneyDetailActivity activity, final Context context,
            final String APIurl, final String APImethod, final boolean showPrompts)
    {
        super(context, APIurl, APImethod, showPrompts);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(final Object result)
    {
        final HttpResult httpresult = (HttpResult) result;
        // A blank body or a return code other than "0" leaves totalNum unchanged.
        if (!TextFormats.isBlank(httpresult.getBody()))
        {
            final JsonParser jParser = new JsonParser(httpresult.getBody());
            try
            {
                final String status = jParser.getString("returnCode");
                if ("0".equals(status))
                {
                    // Stored as the text of returnData.totalNum, without conversion.
                    activity.totalNum = jParser.getNestedString("returnData", "totalNum");
                    jParser.parseNestedList("returnData", "page", ProductRecord.class);
                }
            }
            catch (final Exception e)
            {
                // A failure in either parse is only printed; totalNum keeps whatever it held when
                // the exception was thrown.
                e.printStackTrace();
            }
        }
    }

    /**
     * A no-result reply changes nothing.
     */
    @Override
    public void doNOResult()
    {
    }

}
