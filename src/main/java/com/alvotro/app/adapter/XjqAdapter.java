/*
 * Binds Xjq items to the shared home_home_coupon_item layout through an XjqHolder with seven
 * cached views. Unlike the HongLi and Jxq adapters it sets no unit text or colors. The rule text
 * comes from the item itself, while the label and extra texts come from string resources.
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
import com.alvotro.app.entity.Xjq;
import com.alvotro.app.utils.TextFormats;

public class XjqAdapter extends BaseRecordAdapter<Xjq> {

	private Context context;

	public XjqAdapter(Activity activity) {
		super(activity);
		this.context = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Xjq x = items.size() > 0 ? items.get(position) : null;

		XjqHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_home_coupon_item, null);
			holder = new XjqHolder(this);
			holder.amountText = (TextView) convertView.findViewById(R.id.tzj_coupon_amount_text);
			holder.typeText = (TextView) convertView.findViewById(R.id.tzj_coupon_type_text);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.tzj_coupon_container);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.tzj_coupon_check_icon);
			holder.expiredText = (TextView) convertView.findViewById(R.id.tzj_coupon_expired_text);
			holder.ruleText = (TextView) convertView.findViewById(R.id.tzj_coupon_rule_text);
			holder.extraText = (TextView) convertView.findViewById(R.id.tzj_coupon_extra_text);
			convertView.setTag(holder);
		} else {
			holder = (XjqHolder) convertView.getTag();
		}

		if (x != null) {

			// Amount, expiry and the name-dependent texts have no else branch, so a recycled row
			// keeps the previous item's text when the new value is blank.
			if (!TextFormats.isBlank(x.getJe())) {
				holder.amountText.setText(x.getJe());
			}

			if (x.isCheck()) {
				holder.checkIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkIcon.setVisibility(View.GONE);
			}

			if (!TextFormats.isBlank(x.getLag())) {
				// A lag of "X" shows "X过期".
				holder.expiredText.setText(x.getLag() + "过期");
			}

			if (!TextFormats.isBlank(x.getXjq_name())) {
				holder.typeText.setText(context.getResources().getString(R.string.xianjinquan));

				// The rule is written only when both the name and the rule are non-blank.
				if (!TextFormats.isBlank(x.getRule())) {
					holder.ruleText.setText(x.getRule());
				}
				holder.extraText.setText(context.getResources().getString(R.string.xj_extra));
			}

			// The item is kept under the keyed tag model, beside the holder tag.
			convertView.setTag(R.id.model, x);
		}

		return convertView;
	}
}
