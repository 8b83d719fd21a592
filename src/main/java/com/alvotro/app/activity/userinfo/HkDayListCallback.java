/*
 * Fills the calendar activity's hkDays list from the response and shows or hides the list. On
 * returnCode "0" it replaces hkDays with the parsed HkOneDay entries and passes them to
 * dialogAdapter. A blank body, any other code, an empty list or a failed request hides the list
 * instead. Parse errors are only printed.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.entity.HkOneDay;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class HkDayListCallback extends ApiRequestTask {

	final UserInfoCalendarViewActivity activity;
	
	HkDayListCallback(UserInfoCalendarViewActivity activity, Context context, String templetUri, String postData, boolean cancelable) {
		super(context, templetUri, postData, cancelable);
		this.activity = activity;
		
	}

	@Override
	public void CorrectResult(Object obj) {

		HttpResult result = (HttpResult) obj;
		
		if (TextFormats.isBlank(result.getBody())) {
			activity.showList(false);
		} else {
			JsonParser parser = new JsonParser(result.getBody());
			try {
				String resp = parser.getString("returnCode");
				if (!"0".equals(resp)) {
					activity.showList(false);
				} else {
					activity.showList(true);
					List<Object> datas = parser.getList("returnData", HkOneDay.class);
					// Clearing first means each response replaces the previous day's entries
					// instead of adding to them.
					activity.hkDays.clear();
					if (datas != null && datas.size() > 0) {
					    for(int i = 0 ; i < datas.size(); i++){
					    	HkOneDay oneDay = (HkOneDay) datas.get(i);
					    	activity.hkDays.add(oneDay);
					    }
					} else {
						activity.showList(false);
					}
					
					// This size check sets the final state. With an empty result, the earlier
					// showList(true) is overridden by showList(false).
					if(activity.hkDays.size() > 0){
						activity.showList(true);
						activity.dialogAdapter.setData(activity.hkDays);
					}else{
						activity.showList(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void doNOResult() {
		activity.showList(false);
	}
}
