/*
 * Holds the icon and card-number views of one bank card row, tied to its adapter.
 */
package com.alvotro.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我绑定的银行卡列表控件管理类
 *
 */
class BankCardHolder {
	
	final BankCardAdapter adapter;
	
	BankCardHolder(BankCardAdapter adapter){
		this.adapter = adapter;
	}

	ImageView icon;
	TextView cardNo;
}
