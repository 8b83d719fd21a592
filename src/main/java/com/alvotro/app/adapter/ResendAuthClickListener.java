/*
 * Handles the dialog's send button. It reads the first stored user and, only when that user exists
 * and has a non-blank id, asks the adapter to send the authentication message for the bound
 * invite. With no usable user the tap does nothing and the dialog stays open.
 */
package com.alvotro.app.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;

 	class ResendAuthClickListener implements View.OnClickListener {
		
		final InviteRecordAdapter owner;
		final String inviteId;
		
		 ResendAuthClickListener(InviteRecordAdapter owner, String inviteId) {
			this.owner = owner;
			this.inviteId = inviteId;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public void onClick(View v) {
			UserInfoStore store = UserInfoStore.getInstance(owner.activity);
			if (store.getUsers()!=null && store.getUsers().size()>0 && !TextFormats.isBlank(((UserInfo) store.getUsers().get(0)).getId()) ) {
				owner.sendAuthMessage(((UserInfo) store.getUsers().get(0)).getId(), inviteId);
			} 
		}
		
	}
