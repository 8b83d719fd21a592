/*
 * Loads the user's invite data for UserInfoInviteYlActivity and prepares its share content. On
 * returnCode "0", CorrectResult maps returnData to a MyInvite and passes it to showInviteData.
 * When the invite has a URL, it builds a ShareModel with the logo image, a fixed title and text
 * ending in that URL, and hands it to setShareModel.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.entity.MyInvite;
import com.alvotro.app.entity.ShareModel;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.AppConfig;

class InviteShareTask extends ApiRequestTask {
	final UserInfoInviteYlActivity activity;

	InviteShareTask(UserInfoInviteYlActivity activity,Context context, String action, String params, boolean isCache) {
		super(context, action, params, isCache);
		this.activity = activity;
	}

	@Override
	public void CorrectResult(Object object) {
		HttpResult result = (HttpResult) object;

		if (!TextFormats.isBlank(result.getBody())) {
			JsonParser j = new JsonParser(result.getBody());
			try {
				String returncode = j.getString("returnCode");
				if ("0".equals(returncode)) {
					// If getObject returns null, showInviteData receives null first, and then
					// invite.getUrl() throws into the catch below, which only prints the trace.
					invite = (MyInvite) j.getObject("returnData",MyInvite.class);
					activity.showInviteData(invite);

					if (!TextFormats.isBlank(invite.getUrl())) {
						ShareModel mShare = new ShareModel();
						mShare.setImageUrl(AppConfig.XIAOZHU_LOGO);
						mShare.setText("告诉你一个赚钱的秘密，加入金豆盒，立减88元，百元投资赚利息，戳："+ invite.getUrl());
						mShare.setTitle("金豆盒，你的存钱罐");
						mShare.setUrl(invite.getUrl());
						activity.setShareModel(mShare);
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}

	@Override
	public void doNOResult() {

	}
	
	/**
	 * Holds the most recently parsed invite; it is written only in CorrectResult.
	 */
	private MyInvite invite;

}
