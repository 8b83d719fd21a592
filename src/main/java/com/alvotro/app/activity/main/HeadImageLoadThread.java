/*
 * Loads the user's head image on a worker thread and hands the bitmap to NewFragmentMine's handler
 * in a message with what set to 1.
 */
package com.alvotro.app.activity.main;

import android.graphics.Bitmap;
import android.os.Message;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.BitmapUtils;

class HeadImageLoadThread extends Thread {
	final NewFragmentMine fragment;
	final UserInfo userInfo;

	HeadImageLoadThread(NewFragmentMine fragment, UserInfo userInfo) {
		this.fragment = fragment;
		this.userInfo = userInfo;

	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		if (userInfo.getHeadImg().contains("http://")
				|| userInfo.getHeadImg().contains("https://")
				|| userInfo.getHeadImg().contains("file://")) {
			bitmap = BitmapUtils.loadBitmapFromUrl(userInfo.getHeadImg());
		} else if (!userInfo.getHeadImg().contains("http://")
				&& !userInfo.getHeadImg().contains("file://")) {
			bitmap = BitmapUtils.loadBitmapFromUrl("file://"
					+ userInfo.getHeadImg());
		}

		Message msg = new Message();
		msg.what = 1;
		msg.obj = bitmap;
		fragment.handler.sendMessage(msg);
	}
}
