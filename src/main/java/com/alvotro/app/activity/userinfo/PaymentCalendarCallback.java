/*
 * Loads one month's repayment calendar for the activity. On returnCode "0" it replaces
 * activity.payments with the parsed PaymentCalendar entries, unescaping HTML entities in each
 * prize. It then sets the estimate and hasback totals in two text views and redraws the calendar
 * for the date given at construction. A blank body or any other code changes nothing, and errors
 * are only printed.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.entity.PaymentCalendar;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.Date;
import java.util.List;

class PaymentCalendarCallback extends ApiRequestTask {
    
	final UserInfoCalendarViewActivity activity;
	/**
	 * The date the request was made for. renderCalendar uses this value, not the activity's
	 * selection when the response arrives.
	 */
	final Date date;
	
	PaymentCalendarCallback(UserInfoCalendarViewActivity activity, Context context, String templetUri, String postData, boolean cancelable, Date requestDate) {
		super(context, templetUri, postData, cancelable);
		this.activity = activity;
		date = requestDate;
		
	}

	@Override
	public void CorrectResult(Object obj) {
		
		HttpResult result = (HttpResult) obj;
		if (!TextFormats.isBlank(result.getBody())) {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String resp = parser.getString("returnCode");
				if ("0".equals(resp)) {
					// 请求成功
					List<Object> datas = parser.getNestedList("returnData", "data", PaymentCalendar.class);
					activity.payments.clear();
					if (datas != null && datas.size() > 0) {
					    for(int i = 0 ; i < datas.size(); i++){
					        PaymentCalendar pCalendar = (PaymentCalendar) datas.get(i);
					    	// 反转义 HTML 实体
							String prize = pCalendar.getPrize();
							// &amp; is replaced first, so a doubly escaped "&amp;lt;" becomes
							// "&lt;" and then "<". Also, "&#42;" becomes the literal text "[*]".
							pCalendar.setPrize(prize.replaceAll("&amp;", "&")
									.replaceAll("&lt;", "<")
									.replaceAll("&gt;", ">")
									.replaceAll("&quot;", "\"")
									.replaceAll("&apos;", "'")
									.replaceAll("&#37;", "%")
									.replaceAll("&#42;", "[*]"));
							
							activity.payments.add(pCalendar);
					    }
					}

					String estimate = parser.getNestedString("returnData", "estimate");
					String hasBack = parser.getNestedString("returnData", "hasback");
					// A blank total keeps the previous text. A non-numeric total throws, which
					// skips renderCalendar.
					if(!TextFormats.isBlank(estimate)){
					    activity.repayCountView.setText("¥ " + TextFormats.formatFloat(Float.parseFloat(estimate)));
					}
					if(!TextFormats.isBlank(hasBack)){
					    activity.dayView.setText("¥ " + TextFormats.formatFloat(Float.parseFloat(hasBack)));
					}
					activity.renderCalendar(date);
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
