/*
 * Reports the outcome of a BaoFoo bind request with a short toast. It shows a fixed success
 * message when returnData.result is "1" and otherwise the server's returnData.msg. Nothing is
 * shown for a blank body, a returnCode other than "0" or a parse error, which is only logged.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.widget.Toast;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class BaoFooBindToastCallback extends ApiRequestTask{
    final UserinfoBaoFooBindCardActivity activity;

    BaoFooBindToastCallback(UserinfoBaoFooBindCardActivity activity, Context context, String url, String queryString, boolean showProgress){
        super(context, url, queryString, showProgress);
        this.activity = activity;
    }

    @Override
    public void doNOResult() {

    }

    @Override
    public void CorrectResult(Object obj) {
        HttpResult result = (HttpResult)obj;
        if(!TextFormats.isBlank(result.getBody())){
            JsonParser parser = new JsonParser(result.getBody());
            try {
                String returnCode = parser.getString("returnCode");
                if("0".equals(returnCode)){
                    String resultCode = parser.getNestedString("returnData","result");
                    if("1".equals(resultCode)){
                        Toast.makeText(activity.activity,"成功",Toast.LENGTH_SHORT).show();
                    }else{
                        // Any result other than "1" falls to this branch, so the toast text is
                        // whatever message the server supplied.
                        String msg = parser.getNestedString("returnData","msg");
                        Toast.makeText(activity.activity,msg,Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
