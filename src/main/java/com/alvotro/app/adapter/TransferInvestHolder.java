/*
 * Caches the investor, amount, time and source text views of one transfer row, with its adapter.
 */
package com.alvotro.app.adapter;

import android.widget.TextView;

class TransferInvestHolder {

	final TransferInvestAdapter adapter;

	TransferInvestHolder(TransferInvestAdapter adapter) {
		this.adapter = adapter;
	}

	TextView investorText, amountText, timeText, sourceText;
}
