/*
 * Binds the adapter's records into list rows that show a remark, a change time and a signed
 * amount. getView inflates a row only when no recycled view is passed in. It keeps the row's text
 * views in a ViewHolder stored as the view's tag, so findViewById runs once per inflated row. Each
 * bound row also carries its record under a second tag key.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.adapter.BaseRecordAdapter;
import com.alvotro.app.entity.GetArnoReco;
import com.alvotro.app.utils.TextFormats;

public class ArnoRecordAdapter extends BaseRecordAdapter<GetArnoReco> {

	public ArnoRecordAdapter(Activity activity) {
		super(activity);
	}

	/**
	 * 获取阿诺币记录列表项布局
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// record stays null when the list is empty; the row is then returned with its views left
		// as they were.
		GetArnoReco record = null;
		if (items.size() > 0) {
			record = items.get(position);
		}
		ViewHolder holder = null;
		// A null convertView means Android has no recycled row to offer, so a new one is inflated
		// and its holder attached; otherwise the holder set earlier is read back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_getarno_record, null);
			holder = new ViewHolder(this);
			holder.remarkView = (TextView) convertView.findViewById(R.id.remarkView);
			holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
			holder.amountView = (TextView) convertView.findViewById(R.id.amountView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (record != null) {
			// Detail types "1" to "6" all show the remark. A blank or other type leaves remarkView
			// untouched, so a recycled row keeps its previous text.
			if (!TextFormats.isBlank(record.getDetailType())) {
				if ("1".equals(record.getDetailType())) {
					holder.remarkView.setText(record.getRemark());
				} else if ("2".equals(record.getDetailType())) {
					holder.remarkView.setText(record.getRemark());
				} else if ("3".equals(record.getDetailType())) {
					holder.remarkView.setText(record.getRemark());
				} else if ("4".equals(record.getDetailType())) {
					holder.remarkView.setText(record.getRemark());
				} else if ("5".equals(record.getDetailType())) {
					holder.remarkView.setText(record.getRemark());
				} else if ("6".equals(record.getDetailType())) {
					holder.remarkView.setText(record.getRemark());
				}
			}
			if (!TextFormats.isBlank(record.getChangeTime())) {
				holder.timeView.setText(record.getChangeTime());
			}
			// wType "1" puts a minus before the sum and "2" a plus; e.g. a sum of 10 with type "2"
			// shows "+10个". Any other type leaves the amount text unchanged.
			if (!TextFormats.isBlank(record.getwType())) {
				if ("1".equals(record.getwType())) {
					holder.amountView.setText("-"+record.getHandleSum()+"个");
				} else if ("2".equals(record.getwType())) {
					holder.amountView.setText("+"+record.getHandleSum()+"个");
				}
			}

			// Stored under its own key so it does not replace the ViewHolder kept as the default
			// tag.
			convertView.setTag(R.id.tag_first, record);
		}
		return convertView;
	}

}
