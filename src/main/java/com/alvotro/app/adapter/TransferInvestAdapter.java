/*
 * Binds TransferInvestList records to time_line_list rows through a cached TransferInvestHolder
 * tag, showing the investor name URL-decoded as UTF-8, the amount, the time and a label for the
 * source code.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.TransferInvestList;
import com.alvotro.app.utils.TextFormats;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TransferInvestAdapter extends BaseRecordAdapter<TransferInvestList> {

	public TransferInvestAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TransferInvestList transferInfvester = items.size() > 0 ? items.get(position) : null;

		TransferInvestHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.time_line_list, null);
			holder = new TransferInvestHolder(this);
			holder.investorText = (TextView) convertView.findViewById(R.id.time_line_status_text);
			holder.amountText = (TextView) convertView.findViewById(R.id.time_line_sum_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_line_apply_time_text);
			holder.sourceText = (TextView) convertView.findViewById(R.id.project_detail_tv_channel);
			convertView.setTag(holder);
		} else {
			holder = (TransferInvestHolder) convertView.getTag();
		}

		if (transferInfvester != null) {
			try {
				if (!TextFormats.isBlank(transferInfvester.getInvester())) {
					// URLDecoder turns "+" into a space and %XX escapes into UTF-8 bytes, so
					// "a%20b+c" shows "a b c". A malformed escape throws IllegalArgumentException,
					// which the catch below does not handle.
					holder.investorText.setText(URLDecoder.decode(transferInfvester.getInvester(), "utf-8"));
				}
				if (!TextFormats.isBlank(transferInfvester.getSource())) {
					// Source codes map "1" to pc端, "2" to 微信端 and "3" to app; any other value
					// leaves the text as it was.
					if ("1".equals(transferInfvester.getSource())) {
						holder.sourceText.setText("pc端");
					} else if ("2".equals(transferInfvester.getSource())) {
						holder.sourceText.setText("微信端");
					} else if ("3".equals(transferInfvester.getSource())) {
						holder.sourceText.setText("app");
					}
				}
				
				if(!TextFormats.isBlank(transferInfvester.getInvestAmount())){
					holder.amountText.setText(transferInfvester.getInvestAmount());
				}
				
				if(!TextFormats.isBlank(transferInfvester.getTime())){
					holder.timeText.setText(transferInfvester.getTime());
				}

				// This keyed-tag write sits inside the try, so it is skipped if decoding throws.
				convertView.setTag(R.id.median_record, transferInfvester);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}
}
