/*
 * Handles the server reply to an invest request for the invest activity, either loading a returned
 * payment page into its web view or showing an error toast. A reply counts as usable only with a
 * non-blank body, returnCode "0" and a non-blank returnData.url. Every other outcome shows a toast
 * and hides the web view through showWebView(false). The only exception is a parsing exception,
 * which is printed and leaves the view unchanged.
 */
package com.alvotro.app.activity;

import android.content.Context;

import org.apache.http.util.EncodingUtils;

import com.alvotro.app.R;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.http.KeyedRequestTask;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class InvestPostResultCallback extends KeyedRequestTask
{

    final HfInvestActivity activity;

    InvestPostResultCallback(HfInvestActivity activity, Context mContext, String baseUrl, String requestURL, boolean isShowProgress)
    {
        super(mContext, baseUrl, requestURL, isShowProgress);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object obj)
    {
        // The body is checked for blank before parsing, so an empty reply never reaches
        // JsonParser.
        HttpResult response = (HttpResult) obj;
        if (TextFormats.isBlank(response.getBody()))
        {
            CustomToastHelper.showToastByResId(activity, R.drawable.ic_toastify_error, R.string.invest_activity_failed);
            activity.showWebView(false);
        }
        else
        {
            JsonParser json = new JsonParser(response.getBody());
            try
            {
                String responseStatus = json.getString("returnCode");
                if ("0".equals(responseStatus))
                {
                    // Success alone is not enough. For example,
                    // {"returnCode":"0","returnData":{"url":""}} fails this check and ends in the
                    // invest_activity_failed toast.
                    if (!TextFormats.isBlank(json.getNestedString("returnData", "url")))
                    {
                        // The web view is made visible before the POST is issued, so the page
                        // loads into a shown view.
                        activity.showWebView(true);
                        // POSTs returnData.postData, turned into bytes by EncodingUtils with the
                        // given charset name, to returnData.url. The url is read again here rather
                        // than reused from the check.
                        activity.webView.postUrl(json.getNestedString("returnData", "url"), EncodingUtils.getBytes(json.getNestedString("returnData", "postData"), "BASE64"));
                    }
                    else
                    {
                        CustomToastHelper.showToastByResId(activity, R.drawable.ic_toastify_error, R.string.invest_activity_failed);
                        activity.showWebView(false);
                    }
                }
                else if ("20017".equals(responseStatus))
                {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_toastify_error, R.string.hfrecharge_crr_rcd);
                    activity.showWebView(false);
                }
                else if ("20018".equals(responseStatus))
                {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_toastify_error, R.string.hfwithdraw_crr_rcd);
                    activity.showWebView(false);
                }
                else if ("10022".equals(responseStatus))
                {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_toastify_error, R.string.hfpostresult_print_crranttrsid);
                    activity.showWebView(false);
                }
                else if ("50003".equals(responseStatus))
                {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_toastify_error, R.string.hfpostresult_print_hfacctnotexist);
                    activity.showWebView(false);
                }
                else if ("10023".equals(responseStatus))
                {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_toastify_error, R.string.hfpostresult_print_insufficient);
                    activity.showWebView(false);
                }
                else if ("100231".equals(responseStatus))
                {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_toastify_error, R.string.hfpostresult_print_insufficient1);
                    activity.showWebView(false);
                }
                else
                {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_toastify_error, R.string.activity_hfopenaccount_print_error);
                    activity.showWebView(false);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }


    /**
     * Only hides the web view; unlike the blank-body path it shows no toast.
     */
    @Override
    public void doNOResult()
    {
        activity.showWebView(false);
    }
}
