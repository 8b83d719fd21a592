/*
 * Serves FragmentMain's banner carousel: Universal Image Loader draws each slide, and a tap opens
 * the slide's detail page, passing its content, its login flag and an empty string.
 */
package com.alvotro.app.activity.main;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvotro.app.activity.userinfo.MainLunBoTuDetailActivity;
import com.alvotro.app.widget.ADInfo;
import com.alvotro.app.widget.ImageCycleView;
import com.alvotro.app.utils.TextFormats;

// 广告图片轮播监听
class MainImageCycleListener implements ImageCycleView.ImageCycleViewListener {
	final FragmentMain fragment;

	MainImageCycleListener(FragmentMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void displayImage(String imageURL, ImageView imageView) {
		ImageLoader.getInstance().displayImage(imageURL, imageView);
	}

	@Override
	public void onImageClick(final ADInfo info, int postion, View imageView) {
		// Taps are ignored when the slide's content is "#" or its need-login flag is blank.
		if (!"#".equals(info.getContent())) {
			if (!TextFormats.isBlank(info.getNeedLogin())) {
				MainLunBoTuDetailActivity.start(fragment.activity, info.getContent(),
						info.getNeedLogin(), "");
			}
		}
	}

}
