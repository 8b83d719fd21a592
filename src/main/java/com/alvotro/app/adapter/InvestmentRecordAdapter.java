/*
 * Binds investment records into investment_record_item rows that show title, term, rate and
 * amount, and recolors rows whose borrow status is "5". Rows are recycled, so each text view keeps
 * its original colors in its own tag. That lets a row be restored after it showed a status-5
 * record. The record is attached to the row under R.id.repay_record_data.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.InvestmentRecord;
import com.alvotro.app.utils.TextFormats;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class InvestmentRecordAdapter extends BaseRecordAdapter<InvestmentRecord> {

	public InvestmentRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestmentRecord record = null;
		if (items.size() > 0) {
			record = items.get(position);
		}
		InvestmentViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.investment_record_item, null);
			vh = new InvestmentViewHolder();
			vh.titleView = (TextView) convertView.findViewById(R.id.item_title);
			vh.deadlineView = (TextView) convertView.findViewById(R.id.record_deadline);
			vh.termUnitView = (TextView) convertView.findViewById(R.id.record_term_unit);
			vh.amountView = (TextView) convertView.findViewById(R.id.amount);
			vh.rateView = (TextView) convertView.findViewById(R.id.rate);
			// The colors are saved once at inflate time, before any recoloring, so these tags
			// always hold the layout's default ColorStateList.
			vh.titleView.setTag(vh.titleView.getTextColors());
			vh.rateView.setTag(vh.rateView.getTextColors());
			vh.amountView.setTag(vh.amountView.getTextColors());
			vh.deadlineView.setTag(vh.deadlineView.getTextColors());
			convertView.setTag(vh);
		} else {
			vh = (InvestmentViewHolder) convertView.getTag();
		}
		if (record != null) {
			try {
				if(!TextFormats.isBlank(record.getBorrowStatus())&&"5".equals(record.getBorrowStatus())){
					vh.titleView.setTextColor(activity.getResources().getColor(R.color.deadline_color));
					vh.rateView.setTextColor(activity.getResources().getColor(R.color.item_rate_color));
					vh.amountView.setTextColor(activity.getResources().getColor(R.color.item_rate_color));
					vh.deadlineView.setTextColor(activity.getResources().getColor(R.color.item_rate_color));
				}else{
					vh.titleView.setTextColor((ColorStateList) vh.titleView.getTag());
					vh.rateView.setTextColor((ColorStateList) vh.rateView.getTag());
					vh.amountView.setTextColor((ColorStateList) vh.amountView.getTag());
					vh.deadlineView.setTextColor((ColorStateList) vh.deadlineView.getTag());
				}
				if(!TextFormats.isBlank(record.getIsDayThe())){
					// isDayThe "1" sets the day unit and "2" the month unit. A blank or other
					// value keeps whatever unit the view already shows.
					if("1".equals(record.getIsDayThe())){
						vh.termUnitView.setText("天");
						}else if("2".equals(record.getIsDayThe())){
							vh.termUnitView.setText("个月");
						}
					
				}
				vh.deadlineView.setText(record.getDeadline());
				if (!TextFormats.isBlank(record.getBorrowTitle())) {
					// The title arrives URL-encoded and is decoded as UTF-8. A blank title leaves
					// the previous text in place.
					vh.titleView.setText(URLDecoder.decode(record.getBorrowTitle(), "utf-8"));
				}
				// An annual rate of 8.5 shows as 8.5%, and a real amount of 10000 as 10000元.
				vh.rateView.setText(record.getAnnualRate() + "%");
				vh.amountView.setText(record.getRealAmount() + "元");
				convertView.setTag(R.id.repay_record_data, record);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		return convertView;
	}

	
}
