/*
 * Binds Jxq items to rows of home_home_coupon_item, the layout the HongLi and Xjq adapters also
 * use, caching eight child views in a JxqHolder tag. The amount is shown as a percentage, and
 * expiry and label texts use orange2. The check icon follows the item's isCheck flag. Label, rule
 * and extra texts come from string resources and are written only for items with a non-blank name.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.Jxq;
import com.alvotro.app.utils.TextFormats;

public class JxqAdapter extends BaseRecordAdapter<Jxq> {
	private Context context;
	/**
	 * At -1 it matches no position, so until it is changed every row takes the else branch below
	 * and hides the icon.
	 */
	int selectedPosition = -1;

	public JxqAdapter(Activity activity) {
		super(activity);
		this.context = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Jxq j = items.size() > 0 ? items.get(position) : null;

		JxqHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_home_coupon_item, null);
			holder = new JxqHolder(this);
			holder.amountText = (TextView) convertView.findViewById(R.id.tzj_coupon_amount_text);
			holder.typeText = (TextView) convertView.findViewById(R.id.tzj_coupon_type_text);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.tzj_coupon_container);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.tzj_coupon_check_icon);
			holder.expiredText = (TextView) convertView.findViewById(R.id.tzj_coupon_expired_text);
			holder.ruleText = (TextView) convertView.findViewById(R.id.tzj_coupon_rule_text);
			holder.extraText = (TextView) convertView.findViewById(R.id.tzj_coupon_extra_text);
			holder.unitText = (TextView) convertView.findViewById(R.id.tzj_coupon_unit_text);
			convertView.setTag(holder);
		} else {
			holder = (JxqHolder) convertView.getTag();
		}

		// For a non-null item the isCheck test further down sets the icon again, so that later
		// call decides what is shown.
		if (selectedPosition == position) {

			if (j.isCheck()) {
				holder.checkIcon.setVisibility(View.GONE);
			} else {
				holder.checkIcon.setVisibility(View.VISIBLE);
			}

		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}

		if (j != null) {

			if (!TextFormats.isBlank(j.getJe())) {
				// For example je "1.5" displays as "1.5%". Amount and expiry have no else branch,
				// so a recycled row with a blank value keeps the previous item's text.
				holder.amountText.setText(j.getJe() + "%");
				holder.unitText.setTextColor(context.getResources().getColor(R.color.orange2));
			}

			if (j.isCheck()) {
				holder.checkIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkIcon.setVisibility(View.GONE);
			}

			if (!TextFormats.isBlank(j.getLag())) {
				holder.expiredText.setTextColor(context.getResources().getColor(R.color.orange2));
				holder.expiredText.setText(j.getLag() + "过期");
			}

			if (!TextFormats.isBlank(j.getXjq_name())) {
				holder.typeText.setText(context.getResources().getString(R.string.jiaxiquan));
				holder.ruleText.setText(context.getResources().getString(R.string.jias_rule));
				holder.extraText.setText(context.getResources().getString(R.string.jias_extra));
				
				holder.typeText.setTextColor(context.getResources().getColor(R.color.orange2));
				holder.amountText.setTextColor(context.getResources().getColor(R.color.orange2));
			}

			// The item is kept under the keyed tag money, beside the holder tag.
			convertView.setTag(R.id.money, j);
		}
		return convertView;
	}
}
