/*
 * Binds mall goods into list rows, showing each item's image, name, description and price. Row
 * views are recycled through a MallHolder kept in the view tag.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvotro.app.R;
import com.alvotro.app.entity.SignRecord.ReturnDataBean.MallListBean;
import com.alvotro.app.utils.TextFormats;

/**
 * 商品adapter
 */
public class MallAdapter extends BaseRecordAdapter<MallListBean>{

	public MallAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MallListBean mallList = null;
		if (items.size()>0) {
			mallList = items.get(position);
		}
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder's references.
		if (null==convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.mall_item, null);
			MallHolder holder = new MallHolder(this);
			holder.priceText = (TextView) convertView.findViewById(R.id.priceText);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.descriptionText);
			holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		}
		MallHolder holder = (MallHolder) convertView.getTag();
		if (null!=mallList) {
			// Each field is written only when non-blank; a blank field leaves the view's current
			// content.
			if(!TextFormats.isBlank(mallList.getImagePath())){
				// The image is loaded through Universal Image Loader's shared instance, which
				// fetches it and sets it on the view asynchronously.
				ImageLoader.getInstance().displayImage(mallList.getImagePath(), holder.imageView);
			}
			if(!TextFormats.isBlank(mallList.getDescription())){
				holder.descriptionText.setText(mallList.getDescription());
			}
			if(!TextFormats.isBlank(mallList.getName())){
				holder.nameText.setText(mallList.getName());
			}
			if(!TextFormats.isBlank(mallList.getPrice())){
				holder.priceText.setText(mallList.getPrice());
			}
			// Stores the bound item on the row under R.id.mall.
			convertView.setTag(R.id.mall,mallList);
		}
		return convertView;
	}

}
