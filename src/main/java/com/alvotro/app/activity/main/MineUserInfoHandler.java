/*
 * Updates NewFragmentMine's account panel from the user-count response: the unused-coupon label,
 * the unread-message dot, and a top reminder layer whose count and text depend on the hour. It
 * ends the pull-to-refresh on both the success path and the exception path.
 */
package com.alvotro.app.activity.main;

import android.content.Context;
import android.view.View;

import com.alvotro.app.entity.UserAllCount;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.Calendar;
import com.alvotro.app.R;

class MineUserInfoHandler extends ApiRequestTask {
	final NewFragmentMine fragment;

	MineUserInfoHandler(NewFragmentMine fragment, Context ctx, String tag, String opUrl, boolean isShowlog) {
		super(ctx, tag, opUrl, isShowlog);
		this.fragment = fragment;
	}

	@Override
	public void doNOResult() {
	}

	@Override
	public void CorrectResult(Object object) {
		HttpResult result = (HttpResult) object;
		String json = result.getBody();
		JsonParser jp = new JsonParser(json);
		if (!TextFormats.isBlank(result.getBody())) {

			try {

				Calendar cal = Calendar.getInstance();
				// h runs from 0 to 23. The today reminder needs h below 12 and the tomorrow
				// reminder needs h above 12, so at most one runs, and at 12 neither does.
				int h = cal.get(Calendar.HOUR_OF_DAY);
				// Any parse failure below, such as a non-numeric count or a null field, lands in
				// the catch. The catch also calls refreshComplete so the pull-to-refresh header
				// still closes.
				fragment.userAllCount = (UserAllCount) jp.getObject("returnData", UserAllCount.class);
				// A positive count shows text such as "3张", zero or less shows the no-coupon text,
				// and a blank value leaves the label unchanged.
				if (!TextFormats.isBlank(fragment.userAllCount.getMyRewardUnused())) {
					if (Integer.parseInt(fragment.userAllCount.getMyRewardUnused()) > 0) {
						fragment.tv_coupon.setText(fragment.userAllCount.getMyRewardUnused()
								+ "张");
					} else {
						fragment.tv_coupon.setText("暂无可使用优惠");
					}
				}

				// Unlike the coupon value, count is not checked for blank before parseInt.
				if (Integer.parseInt(fragment.userAllCount.getCount()) > 0) {
					fragment.iv_message_dot.setVisibility(View.VISIBLE);
				} else {
					fragment.iv_message_dot.setVisibility(View.GONE);
				}

				// Example: today "2" at hour 9 sets the count to 2, shows the top layer and uses
				// the today text.
				if (!"0".equals(fragment.userAllCount.getToday())) {
					if (Integer.parseInt(fragment.userAllCount.getToday()) > 0) {
						if (h < 12) {
							fragment.tv_msg_count.setText(fragment.userAllCount.getToday());
							fragment.showTopLayer();
							fragment.userinfo_mine_tishi_left.setText(fragment.getResources()
									.getText(R.string.userinfo_mine_tishi_left));
						}
					}
				}

				if (!"0".equals(fragment.userAllCount.getTomorrow())) {
					if (Integer.parseInt(fragment.userAllCount.getTomorrow()) > 0) {
						if (h > 12) {
							fragment.tv_msg_count.setText(fragment.userAllCount.getTomorrow());
							fragment.showTopLayer();
							fragment.userinfo_mine_tishi_left.setText(fragment.getResources()
									.getText(R.string.userinfo_mine_tishi_left_tomorrow));
						}
					}
				}
				fragment.mPtrFrame.refreshComplete();

			} catch (Exception e) {
				e.printStackTrace();
				fragment.mPtrFrame.refreshComplete();
			}
		}
	}
}
