/*
 * Shows TxYhq coupons as rows of withdraw_coupon_item, caching the ratio text and container in a
 * WithdrawCouponHolder tag. The ratio gets a percent sign, and the container's background marks
 * whether the coupon is checked.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.TxYhq;

public class WithdrawCouponAdapter extends BaseRecordAdapter<TxYhq> {

	public WithdrawCouponAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TxYhq yhq = items.size() > 0 ? items.get(position) : null;

		WithdrawCouponHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.withdraw_coupon_item, null);
			holder = new WithdrawCouponHolder(this);
			holder.ratioText = (TextView) convertView.findViewById(R.id.withdraw_coupon_ratio);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.withdraw_coupon_container);
			convertView.setTag(holder);
		} else {
			holder = (WithdrawCouponHolder) convertView.getTag();
		}

		if (yhq != null) {
			
			// For example a ratio of 3 displays as "3%".
			holder.ratioText.setText(yhq.getRatio() + "%");
			
			// Both branches set a background, so a recycled row always reflects the current item's
			// check state rather than the last one's.
			if(yhq.isCheck()){
				holder.container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.withdraw_righttop_check));
			}else{
				holder.container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.withdraw_righttop_uncheck));
			}
			
			// The coupon is kept under the keyed tag backing_plan, beside the holder tag.
			convertView.setTag(R.id.backing_plan, yhq);
		}

		return convertView;
	}
}
