/*
 * Opens the resend dialog for a tapped invite row unless its isSentAuthMSM value is "3", in which
 * case the tap does nothing.
 */
package com.alvotro.app.adapter;

import android.view.View;

import com.alvotro.app.entity.InviteRecord;

class InviteRecordClickListener implements View.OnClickListener {
	
	final InviteRecordAdapter owner;
	final InviteRecord record;

	InviteRecordClickListener(InviteRecordAdapter owner, InviteRecord record) {
		this.owner = owner;
		this.record = record;
	}
	
	@Override
	public void onClick(View v) {
		if (!"3".equals(record.getIsSentAuthMSM())) {
			owner.showAuthDialog(record.getId());
		}
	}
}
