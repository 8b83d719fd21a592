/*
 * Handles FragmentMain's banner response. On returnCode "0" it rebuilds the fragment's ad list
 * from returnData.home, hands it to the carousel, may show a one-time advertisement dialog, and
 * shows or hides the floating suspension image. A blank body toasts rushing_err, a non-zero code
 * toasts loading_err, and a blank code does nothing. A thrown exception is printed, the steps
 * after it are skipped, and changes already made remain.
 */
package com.alvotro.app.activity.main;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvotro.app.entity.ShowImage;
import com.alvotro.app.entity.Suspension;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.ADInfo;
import com.alvotro.apps.PIGApplication;

import java.util.List;
import com.alvotro.app.R;

class MainAdHandler extends ApiRequestTask {
	/**
	 * Flips on each successful response. It is set true once the list reaches the carousel, so the
	 * next response skips the hand-off and sets it false. For example, three non-empty responses
	 * go set, skip, set.
	 */
	private boolean adShown = false;
	final FragmentMain fragment;
	MainAdHandler(FragmentMain fragment, Context ctx, String tag, String opUrl, boolean isShowlog) {
		super(ctx, tag, opUrl, isShowlog);
		this.fragment = fragment;
	}

	@Override
	public void doNOResult() {
	}

	@Override
	public void CorrectResult(Object object) {
		HttpResult result = (HttpResult) object;
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(fragment.activity, R.drawable.toast_icon_error,
					R.string.rushing_err);
		} else {
			String json = result.getBody();
			JsonParser jp = new JsonParser(json);
			try {
				String returnCode = jp.getString("returnCode");
				if (!TextFormats.isBlank(returnCode)) {
					if (!"0".equals(returnCode)) {
						CustomToastHelper.showToastByResId(fragment.activity,
								R.drawable.toast_icon_error, R.string.loading_err);
					} else {
						List<Object> list = jp.getNestedList("returnData", "home",
								ShowImage.class);
						// The list is cleared before it is filled, so an empty or missing home
						// list leaves the fragment with no ads.
						fragment.adInfos.clear();
						if (list != null && list.size() > 0) {
							for (int i = 0; i < list.size(); i++) {
								ShowImage showImage = (ShowImage) list.get(i);
								ADInfo info = new ADInfo();
								info.setUrl(showImage.getImgPath());
								info.setContent(showImage.getUrl());
								info.setNeedLogin(showImage.getNeedLogin());
								fragment.adInfos.add(info);
							}
						}

						if (fragment.adInfos.size() > 0 && !adShown) {
							fragment.mAdView.setImageResources(fragment.adInfos, fragment.adListener);
							adShown = true;
						} else {
							adShown = false;
						}
						// first_gg is written false before the advertisement is read.
						// fragment.loading limits the dialog to one showing, and a blank image
						// path shows no dialog.
						if (fragment.firstGuide && !fragment.stopped) {
							PIGApplication.getInstance().getDataStore()
									.putBoolean("first_gg", false);
							ShowImage img = (ShowImage) jp.getNestedObject("returnData", "advertisement",
									ShowImage.class);
							if (img != null && !fragment.loading) {
								if (!TextFormats.isBlank(img.getImgPath())) {
									DialogHelper.showImageDialog(
											img.getImgPath(), fragment.activity);
									fragment.loading = true;
								}
							}
						}
						// Suspension is read from a second fastjson parse of the body. When it is
						// absent, iv is hidden; otherwise the image at its imgPath is loaded into
						// iv.
						JSONObject jsonObject = JSON.parseObject(result.getBody());
						Object obj =  jsonObject.getJSONObject("returnData").get("suspension");
						if(obj != null){
							Suspension sus = JSON.parseObject(obj.toString(), Suspension.class);
							fragment.suspension = sus;
						}else{
							fragment.suspension = null;
						}
						if(fragment.suspension == null){
							fragment.iv.setVisibility(View.GONE);
						}else{
							fragment.iv.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(fragment.suspension.getImgPath(), fragment.iv);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
