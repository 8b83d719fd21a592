/*
 * Holds the fund mode, time and amount views of one transaction row.
 */
package com.alvotro.app.adapter;

import android.widget.TextView;

/**
 * 交易记录控件管理类
 *
 */
class TransactionRecordHolder {
	
	final TransactionRecordAdapter adapter;
	
	TransactionRecordHolder(TransactionRecordAdapter adapter){
		this.adapter = adapter;
	}

	TextView fundModeText;
    TextView timeText;
    TextView amountText;
	
}
