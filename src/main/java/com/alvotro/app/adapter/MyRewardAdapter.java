/*
 * Renders MyReward items as reward-coupon rows, choosing text, colors and visibility from two
 * string codes. usestatus picks the state and type picks the coupon kind: type "1" is labeled 加息券
 * with a percent amount, "2" 红利 and "3" 现金券. Status "1" gives an active row, "2" and "3" a used
 * one (已使用), and "0" an expired one (已过期) with the expired drawable, each with its own colors.
 * Views are cached in a MyRewardHolder tag, so a recycled row carries the last item's state into
 * every view a branch does not set.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.MyReward;
import com.alvotro.app.utils.TextFormats;

public class MyRewardAdapter extends BaseRecordAdapter<MyReward> {

	public MyRewardAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyReward myReward = items.size() > 0 ? items.get(position) : null;

		MyRewardHolder holder = null;

		if (convertView == null) {

			convertView = LayoutInflater.from(activity).inflate(R.layout.my_rewards_item, null);
			holder = new MyRewardHolder(this);
			holder.amountText = (TextView) convertView.findViewById(R.id.tzj_coupon_amount_text);
			holder.expiredText = (TextView) convertView.findViewById(R.id.tzj_coupon_expired_text);
			holder.typeText = (TextView) convertView.findViewById(R.id.tzj_coupon_type_text);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.tzj_coupon_status_icon);
			holder.subText = (TextView) convertView.findViewById(R.id.tzj_coupon_unit_text);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.coupon_rl_is_choosed);
			holder.extraText = (TextView) convertView.findViewById(R.id.tzj_coupon_extra_text);
			holder.ruleText = (TextView) convertView.findViewById(R.id.tzj_coupon_rule_text);
			holder.rewardRuleText = (TextView) convertView.findViewById(R.id.coupon_tv_three_txt);
			holder.endTimeText = (TextView) convertView.findViewById(R.id.new_harward_time);
			holder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.tzj_coupon_extra_layout);
			holder.remarkIcon = (ImageView) convertView.findViewById(R.id.tzj_coupon_extra_icon);
			convertView.setTag(holder);
		} else {
			holder = (MyRewardHolder) convertView.getTag();
		}
		if (myReward != null) {

			// These reset steps run first for every non-null item: the end time is written and the
			// three remark views are made visible, so a branch only has to hide them when its item
			// has no remark.
			holder.endTimeText.setText(myReward.getEndtime());
			holder.extraText.setVisibility(View.VISIBLE);
			holder.remarkLayout.setVisibility(View.VISIBLE);
			holder.remarkIcon.setVisibility(View.VISIBLE);

			// A blank status, or one not matched below, leaves the rest of the row as the last
			// bound item drew it.
			if (!TextFormats.isBlank(myReward.getUsestatus())) {
				if ("1".equals(myReward.getUsestatus())) {
					// Active rows show the selection container and hide the status icon, undoing
					// what the used and expired branches set.
					holder.container.setVisibility(View.VISIBLE);
					holder.statusIcon.setVisibility(View.GONE);

					if ("1".equals(myReward.getType())) {
						// For example main "2" on a type "1" coupon displays "2%", while types "2"
						// and "3" show main unchanged.
						holder.amountText.setText(myReward.getMain() + "%");
						holder.typeText.setText("加息券");
						holder.subText.setVisibility(View.GONE);

						if (!TextFormats.isBlank(myReward.getRemark())) {
							holder.extraText.setText(myReward.getRemark());
						} else {
							// Views hidden here are made visible again above for a recycled row
							// when the next item has a remark.
							holder.extraText.setVisibility(View.GONE);
							holder.remarkLayout.setVisibility(View.GONE);
							holder.remarkIcon.setVisibility(View.GONE);
						}
						holder.expiredText.setText(myReward.getLag());
						setTextColors(holder, activity.getResources().getColor(R.color.orange2));
					} else if ("2".equals(myReward.getType())) {
						holder.amountText.setText(myReward.getMain());
						holder.typeText.setText("红利");
						if (!TextFormats.isBlank(myReward.getRemark())) {
							holder.extraText.setText(myReward.getRemark());
						} else {
							holder.remarkLayout.setVisibility(View.GONE);
							holder.extraText.setVisibility(View.GONE);
							holder.remarkIcon.setVisibility(View.GONE);
						}

						setTextColors(holder, activity.getResources().getColor(R.color.red3));
						holder.expiredText.setText(myReward.getLag());
					} else if ("3".equals(myReward.getType())) {
						holder.expiredText.setText(myReward.getLag());
						holder.typeText.setText("现金券");
						holder.amountText.setText(myReward.getMain());

						setTextColors(holder, activity.getResources().getColor(R.color.red));

						if (!TextFormats.isBlank(myReward.getRemark())) {
							holder.extraText.setText(myReward.getRemark());
						} else {
							holder.extraText.setVisibility(View.GONE);
							holder.remarkLayout.setVisibility(View.GONE);
							holder.remarkIcon.setVisibility(View.GONE);
						}
						// Only type "3" writes rewardRuleText in the active state.
						holder.rewardRuleText.setText(myReward.getRule());
					}

					if (!TextFormats.isBlank(myReward.getEndtime())) {
						holder.endTimeText.setText(myReward.getEndtime());
					}
				} else if ("2".equals(myReward.getUsestatus()) || "3".equals(myReward.getUsestatus())) {

					if ("1".equals(myReward.getType())) {
						holder.amountText.setText(myReward.getMain() + "%");
						holder.typeText.setText("加息券");
					} else if ("2".equals(myReward.getType())) {
						holder.amountText.setText(myReward.getMain());
						holder.typeText.setText("红利");
					} else if ("3".equals(myReward.getType())) {
						holder.typeText.setText("现金券");
						holder.amountText.setText(myReward.getMain());
					}

					// Statuses "2" and "3" are drawn the same way.
					holder.statusIcon.setVisibility(View.VISIBLE);
					holder.expiredText.setText("已使用");
					// INVISIBLE keeps the container's space, so row height does not change; it is
					// restored for active rows.
					holder.container.setVisibility(View.INVISIBLE);

					if (!TextFormats.isBlank(myReward.getRemark())) {
						holder.extraText.setText(myReward.getRemark());
					} else {
						holder.extraText.setVisibility(View.GONE);
						holder.remarkLayout.setVisibility(View.GONE);
						holder.remarkIcon.setVisibility(View.GONE);
					}

					// Used rows grey out the four texts that setTextColors covers, plus the rule
					// and remark texts.
					setTextColors(holder, activity.getResources().getColor(R.color.gray5));
					holder.ruleText.setTextColor(activity.getResources().getColor(R.color.gray5));
					holder.extraText.setTextColor(activity.getResources().getColor(R.color.gray5));

				} else if ("0".equals(myReward.getUsestatus())) {
					if ("1".equals(myReward.getType())) {
						holder.amountText.setText(myReward.getMain() + "%");
						holder.typeText.setText("加息券");
					} else if ("2".equals(myReward.getType())) {
						holder.amountText.setText(myReward.getMain());
						holder.typeText.setText("红利");
					} else if ("3".equals(myReward.getType())) {
						holder.typeText.setText("现金券");
						holder.amountText.setText(myReward.getMain());
					}

					if (!TextFormats.isBlank(myReward.getRemark())) {
						holder.extraText.setText(myReward.getRemark());
					} else {
						holder.extraText.setVisibility(View.GONE);
						holder.remarkLayout.setVisibility(View.GONE);
						holder.remarkIcon.setVisibility(View.GONE);
					}

					holder.expiredText.setText("已过期");

					holder.container.setVisibility(View.INVISIBLE);
					holder.statusIcon.setVisibility(View.VISIBLE);
					// Only the expired branch sets the status icon's image.
					holder.statusIcon.setImageResource(R.drawable.expired);

					// Expired rows also recolor rewardRuleText, which the used branch leaves
					// alone.
					setTextColors(holder, activity.getResources().getColor(R.color.classification_text_up));
					holder.rewardRuleText.setTextColor(activity.getResources().getColor(R.color.classification_text_up));
					holder.ruleText.setTextColor(activity.getResources().getColor(R.color.classification_text_up));
					holder.extraText.setTextColor(activity.getResources().getColor(R.color.classification_text_up));
				}

			}
		}
		return convertView;
	}

	/**
	 * Applies one color to the amount, type, expiry and sub texts; rule, remark and reward-rule
	 * texts are colored separately by the branches that need it.
	 */
	private void setTextColors(MyRewardHolder holder, int color) {
		holder.amountText.setTextColor(color);
		holder.typeText.setTextColor(color);
		holder.expiredText.setTextColor(color);
		holder.subText.setTextColor(color);
	}
}
