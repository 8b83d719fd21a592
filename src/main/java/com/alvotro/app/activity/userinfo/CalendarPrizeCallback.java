/*
 * Handles the response for one day's details in the calendar dialog. On returnCode "0" it reads
 * count, hasBackCount and prize from returnData and writes them into the activity's three dialog
 * text views. Any other code leaves the views unchanged. Parse and number errors are caught and
 * printed, and doNOResult does nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class CalendarPrizeCallback extends ApiRequestTask {

	final UserInfoCalendarViewActivity activity;
	
	CalendarPrizeCallback(UserInfoCalendarViewActivity activity, Context context, String templetUri, String postData, boolean cancelable) {
		super(context, templetUri, postData, cancelable);
		this.activity = activity;
		
	}

	@Override
	public void CorrectResult(Object obj) {
		
		HttpResult result = (HttpResult) obj;
		JsonParser parser = new JsonParser(result.getBody());
		try {
			String resp = parser.getString("returnCode");
			if ("0".equals(resp)) {
				//prize奖励，count回款金额，hasBackCount回款笔数
				String count = parser.getNestedString("returnData",
						"count");
				String hasBackCount = parser.getNestedString(
						"returnData", "hasBackCount");
				String prize = parser.getNestedString("returnData",
						"prize");
				
				
				// 反转义 HTML 实体
				prize = prize.replaceAll("&amp;", "&")
						.replaceAll("&lt;", "<").replaceAll("&gt;", ">")
						.replaceAll("&quot;", "\"").replaceAll("&apos;", "'")
						.replaceAll("&#37;", "%").replaceAll("&#42;", "[*]");

				// A count of zero or below shows a fixed 0 text instead of the raw value. For
				// example, hasBackCount "3" shows 3, but "-1" shows 0.
				if (Integer.parseInt(hasBackCount) > 0) {
					activity.dialogDateView.setText("\t\t当天预计" + hasBackCount + "笔回款,");
				} else {
					activity.dialogDateView.setText("\t\t当天预计0笔回款,");
				}
				if (Double.parseDouble(count) > 0) {
					activity.dialogTitleView.setText("共" + count + "元");
				} else {
					activity.dialogTitleView.setText("共0.0元");
				}
				
				// A blank prize leaves the previous reward text in the view.
				if (!TextFormats.isBlank(prize)) {
					activity.dialogTotalView.setText("奖励您" + prize);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void doNOResult() {
	}

}
