/*
 * Turns a user-info response into NewFragmentMine state. An empty body shows a network-error
 * toast. Otherwise returnCode is read: "0" parses returnData into a UserInfo, copies its isSync
 * value into rechargeState, shows it, and passes it to decryptAndSaveUser before the refresh
 * header completes.
 */
package com.alvotro.app.activity.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvotro.app.R;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class MineUserInfoTask extends ApiRequestTask {
  final NewFragmentMine mine;
  MineUserInfoTask(NewFragmentMine mine, Context context, String url, String key, boolean enableCache) {
    super(context, url, key, enableCache);
    this.mine = mine;
  }

  /**
   * Left empty, so this path neither shows a message nor completes the refresh header.
   */
  @Override
  public void doNOResult() {
  }
  @Override
  public void CorrectResult(Object result) {
    HttpResult res = (HttpResult) result;
    if (TextFormats.isBlank(res.getBody())) {
      CustomToastHelper.showToastByResId(mine.activity, R.drawable.icon_fali, R.string.userinfo_err_net);
    } else {
      JsonParser jp = new JsonParser(res.getBody());
      try {
        String cd = jp.getString("returnCode");
        // A blank returnCode skips both branches but still reaches refreshComplete below.
        if (!TextFormats.isBlank(cd)) {
          // Any code other than "0" completes the pull-to-refresh header and returns early.
          if (!"0".equals(cd)) {
            CustomToastHelper.showToastByResId(mine.activity, R.drawable.icon_fali, R.string.userinfo_err_net);
            mine.mPtrFrame.refreshComplete();
            return;
          } else {
            JSONObject js = JSON.parseObject(res.getBody());
            mine.userInfo = js.getObject("returnData", UserInfo.class);
            mine.rechargeState = mine.userInfo.getIsSync();
            mine.showUserInfo(mine.userInfo, true);
            mine.decryptAndSaveUser(mine.userInfo);
          }
        }
        mine.mPtrFrame.refreshComplete();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
