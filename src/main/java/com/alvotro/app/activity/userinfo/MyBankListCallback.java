/*
 * Fills MyBankActivity's card list from a returnData array of MyBank entries and sets the
 * visibility of the background and icon images. Each returned bank is appended to activity.banks,
 * which is not cleared here, and the adapter then receives the whole list. An empty array shows
 * both images. A blank body or a non-"0" code changes nothing, and exceptions are printed.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.view.View;

import com.alvotro.app.entity.MyBank;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class MyBankListCallback extends ApiRequestTask {
    final MyBankActivity activity;
    MyBankListCallback(final MyBankActivity activity, Context context, String url, String requestBody,
                       boolean needLoading) {
        super(context, url, requestBody, needLoading);
        this.activity = activity;
    }
    @Override
    public void CorrectResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (!TextFormats.isBlank(result.getBody())) {

            JsonParser p = new JsonParser(result.getBody());
            try {
                if ("0".equals(p.getString("returnCode"))) {

                    // The array is read directly under returnData, with no nested key.
                    List<Object> items = p.getList("returnData",MyBank.class);
                    if (items != null && items.size() > 0) {
                        for(int i=0;i<items.size();i++) {
                            // activity.bank ends holding the last returned bank.
                            activity.bank = (MyBank) items.get(i);

                            activity.banks.add((MyBank) activity.bank);

                        }

                        if(activity.banks.size() > 0){
                            activity.adapter.setData(activity.banks);

                            // The scan stops at the first bank whose cardSource is "1" and hides
                            // both images. For example, sources "2" then "1" first show the
                            // background, then hide it and the icon. With no such bank, only the
                            // background is made visible and the icon keeps its state.
                            for(int j=0;j<activity.banks.size();j++) {
                                if (!TextFormats.isBlank(((MyBank) activity.banks.get(j)).getCardSource())) {
                                    if("1".equals(((MyBank) activity.banks.get(j)).getCardSource())){
                                        activity.bgImage.setVisibility(View.GONE);
                                        activity.iconImage.setVisibility(View.GONE);
                                        return;
                                    }else{
                                        activity.bgImage.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    activity.bgImage.setVisibility(View.VISIBLE);
                                }
                            }


                        }else{
                            activity.bgImage.setVisibility(View.VISIBLE);
                            activity.iconImage.setVisibility(View.VISIBLE);
                        }
                    }else{
                        activity.bgImage.setVisibility(View.VISIBLE);
                        activity.iconImage.setVisibility(View.VISIBLE);
                    }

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
