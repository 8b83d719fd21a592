/*
 * An AlertDialog that shows the waiting layout with an animated image, starting the animation when
 * shown and stopping it when dismissed. show calls super.show first, which creates the dialog and
 * runs onCreate, so the image view is bound before its drawable is read.
 */
package com.alvotro.app.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvotro.app.R;

/**
 * @describe 等待提示
 */
public class LoadingDialog extends AlertDialog {
	private String message = null;
	private RelativeLayout layout;
	private AnimationDrawable animation;
	private ImageView image;

	public LoadingDialog(Context context) {
		super(context);
		Resources resources = getContext().getResources();
		message = resources.getString(R.string.loading);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		animation = (AnimationDrawable) image.getDrawable();
		animation.stop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_dialog_waiting);
		// The anim resource set on this image is cast to AnimationDrawable in show and dismiss.
		image = (ImageView) findViewById(R.id.yn_loading_imageview);
		// 赋值动画给ImageView
		image.setImageResource(R.anim.loading_dialog);
		layout = (RelativeLayout) findViewById(R.id.dialog_layout);
	}

	@Override
	public void show() {
		super.show();
		// Reads the drawable after super.show so onCreate has already set it.
		animation = (AnimationDrawable) image.getDrawable();
		animation.start();
	}

}
