/*
 * Shows fund records grouped by time, where each list item is a group with a title and a list of
 * records. getView inflates a group view, then addDetailRow inflates one row per record into its
 * container. Each row shows the decoded fund mode and remark, the record time and a signed amount
 * in yuan.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.NewDealRecord;
import com.alvotro.app.entity.NewDealRecord.ReturnDataBean.DataBean;
import com.alvotro.app.utils.TextFormats;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**资金记录adapter
 */
public class DealRecordAdapter  extends BaseRecordAdapter<NewDealRecord.ReturnDataBean>{

	/**
	 * These fields hold the group bound by the latest getView call. addDetailRow reads
	 * currentBean, so it must be set before rows are added.
	 */
	private String currentTime;
	private NewDealRecord.ReturnDataBean currentBean;
	
	public DealRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (items.size()>0) {
			currentBean = items.get(position);
			currentTime = currentBean.getTime();
		}
		// A new view is inflated on every call instead of reusing convertView. Rows are appended
		// to the container, so a recycled view would still hold the rows of an earlier group.
		convertView = LayoutInflater.from(activity).inflate(R.layout.deal_record, null);
		DealRecordHolder holder = new DealRecordHolder(this);
		holder.container = (LinearLayout) convertView.findViewById(R.id.container);
		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.divider = convertView.findViewById(R.id.divider);
		holder.divider.setVisibility(View.VISIBLE);
		if (!TextFormats.isBlank(currentTime)) {
			holder.title.setText(currentTime);
		}else {
			holder.title.setText("");
		}
		List<DataBean> dataList = currentBean.getData();
		for (int i = 0; i < dataList.size(); i++) {
			addDetailRow(holder,dataList.get(i));
		}
		return convertView;
	}
	
	 /**添加资金记录行
	 * @param holder 
	 * @param dataBean 单条资金记录对象
	 */
	private void addDetailRow(DealRecordHolder holder,DataBean dataBean){
		 View view = LayoutInflater.from(activity).inflate(R.layout.deal_record_row, null);
		 TextView dealType = (TextView) view.findViewById(R.id.dealType);
		 TextView time = (TextView) view.findViewById(R.id.time);
		 TextView amount = (TextView) view.findViewById(R.id.amount);
		 // A row is added only when both the group and the record are present; otherwise the
		 // inflated row is dropped.
		 if (null!=currentBean&&null!=dataBean) {
			 if (!TextFormats.isBlank(dataBean.getFundMode())) {
				 try {
					 // Fund mode and remark are URL-encoded UTF-8 and are shown joined as
					 // "mode-remark", or the mode alone when there is no remark.
					 dealType.setText(URLDecoder.decode(dataBean.getFundMode(),"utf-8")+(null!=dataBean.getRemark()?"-"+URLDecoder.decode(dataBean.getRemark(),"utf-8"):""));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			 }
			 if(!TextFormats.isBlank(dataBean.getRecordTime())){
				 time.setText(dataBean.getRecordTime());
			 }
			 // The four amounts are checked in the order in, out, unfreeze, freeze, and each
			 // positive one overwrites the text set before it, so the last positive one is shown.
			 // For example, an in amount of "200" with all others blank or zero parses to 200.0,
			 // which is above 0, and is shown as "+", then formatMoney's text, then "元".
			 if (!TextFormats.isBlank(dataBean.getFormatInAmount())&&Double.parseDouble(TextFormats.removeCommas(dataBean.getFormatInAmount()))>0) {
				amount.setText("+"+TextFormats.formatMoney(Double.parseDouble(TextFormats.removeCommas(dataBean.getFormatInAmount())))+"元");
			 }
			 if (!TextFormats.isBlank(dataBean.getFormatOutAmount())&&Double.parseDouble(TextFormats.removeCommas(dataBean.getFormatOutAmount()))>0) {
				amount.setText("-"+TextFormats.formatMoney(Double.parseDouble(TextFormats.removeCommas(dataBean.getFormatOutAmount())))+"元");
				// Outgoing and frozen amounts also turn the text green.
				amount.setTextColor(activity.getResources().getColor(R.color.green));
			}
			if (!TextFormats.isBlank(dataBean.getFormatUnfreezeAmount())&&Double.parseDouble(TextFormats.removeCommas(dataBean.getFormatUnfreezeAmount()))>0) {
				amount.setText("+"+TextFormats.formatMoney(Double.parseDouble(TextFormats.removeCommas(dataBean.getFormatUnfreezeAmount())))+"元");
			}
			if (!TextFormats.isBlank(dataBean.getFormatFreezeAmount())&&Double.parseDouble(TextFormats.removeCommas(dataBean.getFormatFreezeAmount()))>0) {
				amount.setText("-"+TextFormats.formatMoney(Double.parseDouble(TextFormats.removeCommas(dataBean.getFormatFreezeAmount())))+"元");
				amount.setTextColor(activity.getResources().getColor(R.color.green));
			}
			holder.container.addView(view);
		  }
	 }
}
