/*
 * Binds HongLi items to rows of the shared home_home_coupon_item layout, caching eight child views
 * in a HongLiHolder tag so recycled rows skip findViewById. Amount, expiry and the check icon come
 * from the item. The label, rule and extra texts come from string resources and are set only when
 * the item has a non-blank name, all in the red3 color.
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
import com.alvotro.app.entity.HongLi;
import com.alvotro.app.utils.TextFormats;

public class HongLiAdapter extends BaseRecordAdapter<HongLi> {

	private Context context;
	/**
	 * Starts at -1, a value no row position takes.
	 */
	int selectedPosition = -1;

	public HongLiAdapter(Activity activity) {
		super(activity);
		this.context = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HongLi h = items.size() > 0 ? items.get(position) : null;

		HongLiHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_home_coupon_item, null);

			holder = new HongLiHolder(this);
			holder.amountText = (TextView) convertView.findViewById(R.id.tzj_coupon_amount_text);
			holder.typeText = (TextView) convertView.findViewById(R.id.tzj_coupon_type_text);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.tzj_coupon_container);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.tzj_coupon_check_icon);
			holder.expiredText = (TextView) convertView.findViewById(R.id.tzj_coupon_expired_text);
			holder.expiredText = (TextView) convertView.findViewById(R.id.tzj_coupon_expired_text);
			holder.ruleText = (TextView) convertView.findViewById(R.id.tzj_coupon_rule_text);
			holder.extraText = (TextView) convertView.findViewById(R.id.tzj_coupon_extra_text);
			holder.unitText = (TextView) convertView.findViewById(R.id.tzj_coupon_unit_text);
			convertView.setTag(holder);
		} else {
			holder = (HongLiHolder) convertView.getTag();
		}

		if (h != null) {
			// Amount and expiry both have else branches that clear the text, so a recycled row
			// never shows the previous item's values there; the unit text is recolored only when
			// an amount exists.
			if (!TextFormats.isBlank(h.getJe())) {
				holder.amountText.setText(h.getJe());
				holder.unitText.setTextColor(context.getResources().getColor(R.color.red3));
			} else {
				holder.amountText.setText("");
			}

			if (h.isCheck()) {
				holder.checkIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkIcon.setVisibility(View.GONE);
			}

			if (!TextFormats.isBlank(h.getLag())) {
				holder.expiredText.setTextColor(context.getResources().getColor(R.color.red3));
				// The lag gets the "过期" suffix, so a lag of "X" shows "X过期".
				holder.expiredText.setText(h.getLag() + "过期");
			} else {
				holder.expiredText.setText("");
			}

			// These label and color updates have no else branch, so a recycled row whose new item
			// has a blank name keeps whatever these views last showed.
			if (!TextFormats.isBlank(h.getXjq_name())) {

				holder.typeText.setText(context.getResources().getString(R.string.hongli));
				holder.ruleText.setText(context.getResources().getString(R.string.hong_li_rule));
				holder.extraText.setText(context.getResources().getString(R.string.hong_li_extra));
	
				holder.typeText.setTextColor(context.getResources().getColor(R.color.red3));
				holder.amountText.setTextColor(context.getResources().getColor(R.color.red3));
			}

			// The item is kept under the keyed tag backing_plan, next to the holder tag.
			convertView.setTag(R.id.backing_plan, h);
		}
		return convertView;
	}
}
