/*
 * Holds the price, description, name and image views of one goods row.
 */
package com.alvotro.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品控件管理类
 *
 */
class MallHolder {
	
	final MallAdapter adapter;
	
	MallHolder(MallAdapter adapter){
		this.adapter = adapter;
	}

	TextView priceText;
	TextView descriptionText;
	TextView nameText;
	ImageView imageView;
	
}
