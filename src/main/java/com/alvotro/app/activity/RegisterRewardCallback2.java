/*
 * Fills the reward section of RegisterSuccessActivity from the server's reply. Each entry of a
 * recognised type in returnData.registerRewardDetails becomes one text line, and so does each such
 * entry in realRewardDetails when that key exists. The first list is shown in infoText and decides
 * whether the reward layout and status text are visible; the second decides only the open-account
 * button's background and padding. A blank body shows a load-failure toast and changes nothing
 * else.
 */
package com.alvotro.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alvotro.app.R;
import com.alvotro.app.entity.RegisterRewardDetails;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

/**
 * 奖励回调任务
 */
class RegisterRewardCallback2 extends ApiRequestTask {

    final RegisterSuccessActivity activity;

    RegisterRewardCallback2(RegisterSuccessActivity activity, Context context, String api, String uniqueCode, boolean logEnabled) {
        super(context, api, uniqueCode, logEnabled);
        this.activity = activity;
    }

    @Override
    public void doNOResult() {
    }

    @Override
    @SuppressLint("NewApi")
    public void CorrectResult(Object responseBody) {
        HttpResult result = (HttpResult) responseBody;
        if (TextFormats.isBlank(result.getBody())) {
            CustomToastHelper.showToastByResId(activity, R.drawable.ic_failure, R.string.load_faild);

        } else {
            JsonParser parser = new JsonParser(result.getBody());
            try {
            	// The body is parsed a second time with fastjson only to test whether returnData
            	// contains realRewardDetails; the lists themselves are read through JsonParser.
            	JSONObject map1 = com.alibaba.fastjson.JSON.parseObject(result.getBody()).getJSONObject("returnData");
                StringBuffer sb = new StringBuffer();
                // Types "1" to "5" each get their own wording, and entries of any other type add
                // nothing. Example: type "1" with num 2 and amount 10 gives " 2张10元现金券\n", while
                // type "4" ignores num, so amount 50 gives " 50个阿诺币\n".
                List<Object> list = parser.getChildList("returnData", "registerRewardDetails", RegisterRewardDetails.class);
                if (null != list && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        RegisterRewardDetails rrd = (RegisterRewardDetails) list.get(i);
                        if ("1".equals(rrd.getType())) {
                            sb.append(" " + rrd.getNum() + "张" + rrd.getAmount() + "元现金券\n");
                        } else if ("2".equals(rrd.getType())) {
                            sb.append(" " + rrd.getNum() + "张" + rrd.getAmount() + "元红利\n");
                        } else if ("3".equals(rrd.getType())) {
                            sb.append(" " + rrd.getNum() + "张" + rrd.getAmount() + "%加息券\n");
                        } else if ("4".equals(rrd.getType())) {
                            sb.append(" " + rrd.getAmount() + "个阿诺币\n");
                        } else if ("5".equals(rrd.getType())) {
                            sb.append(" " + rrd.getNum() + "张" + rrd.getAmount() + "%提现优惠券\n");
                        }
                    }
                }
                // infoText is set even when no entry matched, which leaves only the "奖励您:"
                // heading.
                activity.infoText.setText("奖励您:\n" + sb.toString());

                // 实际奖励明细
                StringBuffer sbRealSend = new StringBuffer();
                // Without this key the real-reward text stays empty and the default button
                // background is used.
                if(map1.containsKey("realRewardDetails")){
                	list = parser.getChildList("returnData", "realRewardDetails", RegisterRewardDetails.class);
                	if(null != list && list.size()>0){
                		for (int i=0; i< list.size(); i++) {
                			RegisterRewardDetails rrd = (RegisterRewardDetails) list.get(i);
                			if("1".equals(rrd.getType())){
                				sbRealSend.append(" " + rrd.getNum() + "张" + rrd.getAmount() + "元现金券\n");
                			}else if ("2".equals(rrd.getType())) {
                				sbRealSend.append(" " + rrd.getNum() + "张" + rrd.getAmount() + "元红利\n");
                			} else if ("3".equals(rrd.getType())) {
                				sbRealSend.append(" " + rrd.getNum() + "张" + rrd.getAmount() + "%加息券\n");
                			} else if ("4".equals(rrd.getType())) {
                				sbRealSend.append(" " + rrd.getAmount() + "个阿诺币\n");
                			} else if ("5".equals(rrd.getType())) {
                				sbRealSend.append(" " + rrd.getNum() + "张" + rrd.getAmount() + "%提现优惠券\n");
                			}
                		}
                	}
                }
                
                // The reward text is blank only when no entry in registerRewardDetails had a
                // recognised type.
                if(!TextFormats.isBlank(sb.toString())){
                	 activity.rewardLayout.setVisibility(View.VISIBLE);
                     activity.statusText.setVisibility(View.VISIBLE);
                } else {
                	// This background may be replaced just below, because the realRewardDetails
                	// check runs afterwards and sets the final background on both of its paths.
                	activity.openAccountButton.setBackgroundResource(R.drawable.ic_open_account_big);
                	activity.rewardLayout.setVisibility(View.GONE);
                    activity.statusText.setVisibility(View.GONE);
                }
                
                if(!TextFormats.isBlank(sbRealSend.toString())){
                	activity.openAccountButton.setBackgroundResource(R.drawable.ic_reward_open_account);
                	// The 40-pixel top padding is applied only on this path; the other path leaves
                	// the padding unchanged.
                	activity.openAccountButton.setPadding(0, 40, 0, 0);
                } else{
                	activity.openAccountButton.setBackgroundResource(R.drawable.ic_open_account_big);
                }
                
            } catch (Exception e) {
                // An exception stops the remaining updates, so views changed before it keep their
                // new state and the rest keep their old state.
                e.printStackTrace();
            }
        }
    }

}
