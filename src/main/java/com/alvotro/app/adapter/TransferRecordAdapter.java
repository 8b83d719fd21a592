/*
 * Binds transfer investment records into the same investment_record_item layout that investment
 * records use, filling title, day count, rate and amount through a TransferRecordViewHolder. The
 * record is attached to the row under R.id.id_model_data.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.TransferInvestRecord;
import com.alvotro.app.utils.TextFormats;

public class TransferRecordAdapter extends BaseRecordAdapter<TransferInvestRecord> {

	public TransferRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferInvestRecord record = null;
		if (items.size() > 0) {
			record = items.get(position);
		}
		TransferRecordViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.investment_record_item, null);
			vh = new TransferRecordViewHolder();
			vh.titleView = (TextView) convertView.findViewById(R.id.item_title);
			// The layout's deadline view holds the day count in this adapter.
			vh.dateView = (TextView) convertView.findViewById(R.id.record_deadline);
			vh.amountView = (TextView) convertView.findViewById(R.id.amount);
			vh.rateView = (TextView) convertView.findViewById(R.id.rate);
			convertView.setTag(vh);
		} else {
			vh = (TransferRecordViewHolder) convertView.getTag();
		}
		if (record != null) {
			// The rate and amount below are written only when the day count is non-blank. A record
			// without a day count keeps the text the recycled row already showed in all three
			// views, and an apr of 5 otherwise shows as 5%.
			if (!TextFormats.isBlank(record.getDateCount()))
				vh.dateView.setText(record.getDateCount());
			if (!TextFormats.isBlank(record.getTitle())) {
				vh.titleView.setText(record.getTitle());
			}
			if (!TextFormats.isBlank(record.getDateCount()))
				vh.rateView.setText(record.getApr() + "%");
			if (!TextFormats.isBlank(record.getDateCount()))
				vh.amountView.setText(record.getInvestAmount()+ "元");

			convertView.setTag(R.id.id_model_data, record);
		}
		return convertView;
	}

	
}
