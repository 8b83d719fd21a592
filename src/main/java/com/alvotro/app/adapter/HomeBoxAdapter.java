/*
 * Builds list rows that show a HomeBox's image and title, inflating home_box_item only when no
 * recycled view is offered and caching its two child views in a HomeBoxHolder kept as the view's
 * tag.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.HomeBox;

public class HomeBoxAdapter extends BaseRecordAdapter<HomeBox> {

	public HomeBoxAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With an empty list the item is null, so the row view is returned without being bound.
		HomeBox t = items.size() > 0 ? items.get(position) : null;

		HomeBoxHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.home_box_item, null);
			holder = new HomeBoxHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.home_box_item_icon);
			holder.title = (TextView) convertView.findViewById(R.id.home_box_item_title);
			convertView.setTag(holder);
		} else {
			holder = (HomeBoxHolder) convertView.getTag();
		}

		if (t != null) {
			
			holder.icon.setImageDrawable(t.getImage());
			holder.title.setText(t.getTitle());

			// The item is stored under a keyed tag so it sits beside the holder tag and can be
			// read back from the row.
			convertView.setTag(R.id.tag_minetype_item, t);
		}

		return convertView;
	}

}
