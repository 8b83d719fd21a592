/*
 * Shows recharge records grouped by time. getView inflates a fresh group view for each item and
 * sets its title to the group's time, and addRechargeRow adds one row per record to the group's
 * container. A row shows the bank and outcome, the recharge time and the amount in yuan: red and
 * signed on success, green and unsigned otherwise.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.RechargeList;
import com.alvotro.app.entity.RechargeList.ReturnDataBean.DataBean;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

/**充值记录adapter
 */
public class RechargeRecordAdapter  extends BaseRecordAdapter<RechargeList.ReturnDataBean>{

	/**
	 * Row views are kept in fields and reassigned for each row that addRechargeRow inflates, so
	 * they refer to the latest row only.
	 */
	private LinearLayout container;
	private TextView titleView,amountView,timeView,statusView;
	private RechargeList.ReturnDataBean currentBean;
	String currentTime;
	
	public RechargeRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (items.size()>0) {
			currentBean = items.get(position);
			currentTime = currentBean.getTime();
		}
		// Inflating anew on each call keeps the rows of an earlier group out of this view, since
		// rows are appended to the container.
		convertView = LayoutInflater.from(activity).inflate(R.layout.deal_record, null);
		RechargeRecordHolder holder = new RechargeRecordHolder(this);
		holder.container = (LinearLayout) convertView.findViewById(R.id.container);
		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.divider = convertView.findViewById(R.id.divider);
		holder.divider.setVisibility(View.VISIBLE);
		List<DataBean> dataList = currentBean.getData();
		for (int i = 0; i < dataList.size(); i++) {
			addRechargeRow(holder,dataList.get(i));
		}
		if (!TextFormats.isBlank(currentTime)) {
			holder.title.setText(currentTime);
		}else {
			holder.title.setText("");
		}
		return convertView;
	}
	
	/**充值记录行
	 * @param holder 
	 * @param dataBean 单条充值信息
	 */
	private void addRechargeRow(RechargeRecordHolder holder,DataBean dataBean) {
		View view = LayoutInflater.from(activity).inflate(R.layout.recharge_record_item, null);
		if (null!=view) {
			titleView = (TextView) view.findViewById(R.id.recordTitle);
			container = (LinearLayout) view.findViewById(R.id.recordContainer);
			amountView = (TextView) view.findViewById(R.id.investAmount);
			timeView = (TextView) view.findViewById(R.id.investTime);
			statusView = (TextView) view.findViewById(R.id.status);
		}
		// A record is shown only when its time equals the group's time, with two nulls counted as
		// equal. For example, a record whose time differs from the group title is skipped.
		if (null!=dataBean&&(null==currentTime?null==dataBean.getTime():currentTime.equals(dataBean.getTime()))) {
				container.setBackgroundColor(activity.getResources().getColor(R.color.white));
			if (!TextFormats.isBlank(dataBean.getResult())) {
				// A result of "1" counts as success; any other non-blank result is shown as
				// failed.
				if ("1".equals(dataBean.getResult())) {
					titleView.setText(dataBean.getBankName()+"充值成功");
				}else {
					titleView.setText("充值失败");
				}
			}
			if (!TextFormats.isBlank(dataBean.getRechargeTime())) {
				timeView.setText(dataBean.getRechargeTime());
			}
			if (!TextFormats.isBlank(dataBean.getRechargeMoney())) {
				if ("1".equals(dataBean.getResult())) {
					amountView.setText("+"+TextFormats.formatMoney(Double.parseDouble(dataBean.getRechargeMoney()))+"元");
					amountView.setTextColor(activity.getResources().getColor(R.color.red));
				}else{
					amountView.setText(TextFormats.formatMoney(Double.parseDouble(dataBean.getRechargeMoney()))+"元");
					amountView.setTextColor(activity.getResources().getColor(R.color.green));
				}
			}
			holder.container.addView(view);
		}
	}
}
