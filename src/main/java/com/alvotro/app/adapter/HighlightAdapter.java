/*
 * Binds highlight records into image tiles. Each tile loads the record's small image through the
 * shared ImageLoader and marks its status with a label and a translucent overlay.
 * HighlightViewHolder caches the views, and the record is attached to the row under
 * R.id.highlight_data so click handlers can read it back.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvotro.app.R;
import com.alvotro.app.entity.Highlight;
import com.alvotro.app.utils.TextFormats;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HighlightAdapter extends BaseRecordAdapter<Highlight> {

	public HighlightAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Highlight record = null;
		if (items.size() > 0) {
			record = items.get(position);
		}
		HighlightViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.hightlight_list_item, null);
			vh = new HighlightViewHolder();
			vh.overlayLayout = (LinearLayout) convertView.findViewById(R.id.layout_overlay);
			vh.imageView = (ImageView) convertView.findViewById(R.id.highlight_image);
			vh.statusView = (TextView) convertView.findViewById(R.id.highlight_status);
			convertView.setTag(vh);
		} else {
			vh = (HighlightViewHolder) convertView.getTag();
		}
		if (record != null) {
			try {
				// The stored image address is URL-encoded, so it is decoded as UTF-8 before
				// loading. A decode failure skips the rest of this row's binding.
				ImageLoader.getInstance().displayImage(URLDecoder.decode(record.getWechatMinImg(), "utf-8"), vh.imageView);
				if (!TextFormats.isBlank(record.getStatus())) {
					// Status "0" and "2" show the overlay at alpha 40 of 255 with the deadline
					// background, and "1" hides it behind a purple label. Any other value leaves
					// the views as the recycled row had them.
					if ("0".equals(record.getStatus())) {
						vh.overlayLayout.setVisibility(View.VISIBLE);
						// mutate() gives this row its own drawable state, so the alpha change does
						// not spread to other views sharing the background resource.
						vh.overlayLayout.getBackground().mutate().setAlpha(40);
						vh.statusView.setText("已结束");
						vh.statusView.setBackgroundColor(activity.getResources().getColor(R.color.hightlight_deadline_bg_color));
					} else if ("1".equals(record.getStatus())) {
						vh.statusView.setText("进行中");
						vh.statusView.setBackgroundColor(activity.getResources().getColor(R.color.purple));
						vh.overlayLayout.setVisibility(View.GONE);
					} else if ("2".equals(record.getStatus())) {
						vh.overlayLayout.setVisibility(View.VISIBLE);
						vh.overlayLayout.getBackground().mutate().setAlpha(40);
						vh.statusView.setBackgroundColor(activity.getResources().getColor(R.color.hightlight_deadline_bg_color));
						vh.statusView.setText("未开始");
					}
				}
				convertView.setTag(R.id.highlight_data, record);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}
	
}
