/*
 * Lists invite records with phone, creation time, name and authentication status, and drives the
 * resend flow for invites that are not yet authenticated. A tap on a row's status area goes
 * through InviteRecordClickListener to showAuthDialog. The dialog's send button runs
 * ResendAuthClickListener, which calls sendAuthMessage, and SendAuthMessageTask then closes
 * authDialog when the server accepts. authDialog is the state shared between this adapter and that
 * task.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.InviteRecord;
import com.alvotro.app.utils.TextFormats;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordAdapter extends BaseRecordAdapter<InviteRecord> {

	/**
	 * Holds the most recently shown dialog. Each showAuthDialog call replaces it, and
	 * SendAuthMessageTask dismisses whichever one is current.
	 */
	AlertDialog authDialog;

	public InviteRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteRecord record = items.get(position);
		InviteViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.invite_credit_list_info_item, null);
			vh = new InviteViewHolder();
			vh.mobilePhoneView = (TextView) convertView.findViewById(R.id.phone_tv);
			vh.createTimeView = (TextView) convertView.findViewById(R.id.record_date);
			vh.realNameView = (TextView) convertView.findViewById(R.id.record_name);
			vh.statusView = (TextView) convertView.findViewById(R.id.is_fail);
			vh.statusContainer = (LinearLayout) convertView.findViewById(R.id.state_layout);
			convertView.setTag(vh);
		} else {
			vh = (InviteViewHolder) convertView.getTag();
		}
		if (record != null) {
			vh.mobilePhoneView.setText(record.getMobilePhone());
			vh.createTimeView.setText(record.getCreateTime());
			vh.realNameView.setText(record.getRealName());
			if (!TextFormats.isBlank(record.getIsSentAuthMSM())) {
				// isSentAuthMSM "3" means authenticated and uses the auth color, while any other
				// non-blank value shows the certify prompt. A blank value leaves the label
				// untouched.
				if ("3".equals(record.getIsSentAuthMSM())) {
					vh.statusView.setText(activity.getResources().getString(R.string.has_certify));
					vh.statusView.setTextColor(activity.getResources().getColor(R.color.auth_color));
				} else {
					vh.statusView.setText(activity.getResources().getString(R.string.certify_btn));
					vh.statusView.setTextColor(activity.getResources().getColor(R.color.no_auth_color));
				}
			}
			// A new listener is bound on every getView call, so a tap always refers to the record
			// now shown in this recycled row.
			vh.statusContainer.setOnClickListener(new InviteRecordClickListener(this, record));
			convertView.setTag(R.id.invite_data, record);
		}
		return convertView;
	}

	void showAuthDialog(String inviteId) {
		authDialog = new AlertDialog.Builder(activity).create();
		// show() must come first because the AlertDialog builds its own content on first show.
		// Setting the layout afterwards replaces that content with dialog_auth_invite.
		authDialog.show();

		Window window = authDialog.getWindow();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		window.setGravity(Gravity.CENTER);
		window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.dialog_auth_invite);

		Button sendButton = (Button) window.findViewById(R.id.send_btn);
		sendButton.setOnClickListener(new ResendAuthClickListener(this, inviteId));
	}

	@SuppressWarnings("unchecked")
	public void sendAuthMessage(String userId, String inviteId) {
		// Parameters are name/value pairs. The sign argument is the user id with ANDROID appended,
		// so user 42 gives 42ANDROID.
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "customerId", userId });
		params.add(new String[] { "id", inviteId });
		params.add(new String[] { "clientType", "ANDROID" });
		new SendAuthMessageTask(this, activity, "http://app.lending.example/user/sendAuthMessage", userId + "ANDROID", true)
				.execute(params);
	}
	
}
