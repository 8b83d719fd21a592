/*
 * Binds transaction records into rows showing the fund mode, record time and a signed amount. Row
 * views are recycled through a TransactionRecordHolder kept in the view tag.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.TransactionRecord;
import com.alvotro.app.utils.TextFormats;

/**
 * 交易记录
 */
public class TransactionRecordAdapter extends BaseRecordAdapter<TransactionRecord>{

	public TransactionRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransactionRecord transactionRecord = null;
		if (items.size()>0) {
			transactionRecord = items.get(position);
		}
		if (null==convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.deal_record_row, null);
			TransactionRecordHolder holder = new TransactionRecordHolder(this);
			holder.fundModeText = (TextView) convertView.findViewById(R.id.dealType);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.amountText = (TextView) convertView.findViewById(R.id.amount);
			convertView.setTag(holder);
		}
		TransactionRecordHolder holder = (TransactionRecordHolder) convertView.getTag();
		if (null!=transactionRecord) {
			holder.fundModeText.setText(transactionRecord.getFundMode());
			holder.timeText.setText(transactionRecord.getRecordTime());
			// The amount is cleared first, so a recycled row that matches none of the checks below
			// shows no old amount.
			holder.amountText.setText("");
			// The in, out, unfreeze and freeze amounts are checked in that order, and each
			// positive one overwrites the text, so the last positive one wins. Parsing goes
			// through TextFormats.removeCommas, while the shown text is the original string with a
			// sign. For example, an out amount of "500.00" shows "-500.00".
			if (!TextFormats.isBlank(transactionRecord.getFormatInAmount()) && Double.parseDouble(TextFormats.removeCommas(transactionRecord.getFormatInAmount())) > 0) {
				holder.amountText.setText("+"+transactionRecord.getFormatInAmount());
			}
			if (!TextFormats.isBlank(transactionRecord.getFormatOutAmount()) && Double.parseDouble(TextFormats.removeCommas(transactionRecord.getFormatOutAmount())) > 0) {
				holder.amountText.setText("-"+transactionRecord.getFormatOutAmount());
			}
		    if (!TextFormats.isBlank(transactionRecord.getFormatUnfreezeAmount()) && Double.parseDouble(TextFormats.removeCommas(transactionRecord.getFormatUnfreezeAmount())) > 0) {
		    	holder.amountText.setText("+"+transactionRecord.getFormatUnfreezeAmount());
		    }
		    if (!TextFormats.isBlank(transactionRecord.getFormatFreezeAmount()) && Double.parseDouble(TextFormats.removeCommas(transactionRecord.getFormatFreezeAmount())) > 0) {
		    	holder.amountText.setText("-"+transactionRecord.getFormatFreezeAmount());
		    }
			// Stores the bound record on the row under R.id.transactionRecord, apart from the
			// holder tag.
			convertView.setTag(R.id.transactionRecord,transactionRecord);
		}
		return convertView;
	}

}
