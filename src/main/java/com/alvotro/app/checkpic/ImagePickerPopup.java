/*
 * Bottom popup for choosing where a feedback photo comes from. The constructor builds the popup
 * and shows it at once, so the parent view must already be attached to a window. Each click starts
 * the chosen screen on the feedback activity and then dismisses the popup.
 */
package com.alvotro.app.checkpic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvotro.app.R;

import java.io.File;

/**
 * The feedback's "add a photo" choice, shown at the bottom of the screen: take one with the
 * camera (its file path kept for the result, request code 0), pick from the albums, or cancel.
 */
public class ImagePickerPopup extends PopupWindow implements View.OnClickListener {

    final UserInfoFeedbackActivity activity;

    public ImagePickerPopup(Context context, UserInfoFeedbackActivity activity, View parent) {
        super(View.inflate(context, R.layout.popup_image_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // Covers the popup with a translucent black; with outside touches enabled, a tap outside
        // dismisses it.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.picker_camera_button).setOnClickListener(this);
        view.findViewById(R.id.picker_album_button).setOnClickListener(this);
        view.findViewById(R.id.picker_cancel_button).setOnClickListener(this);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picker_camera_button:
                File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
                folder.mkdirs();
                // A millisecond-stamp name gives each capture its own file under DCIM/Camera.
                File file = new File(folder, System.currentTimeMillis() + ".jpg");
                // The path is kept on the activity before launch because the camera writes to the
                // EXTRA_OUTPUT file and its result need not name that file.
                activity.pendingImagePath = file.getPath();
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                // Request code 0 is the value the activity's result handling must match for the
                // camera case.
                activity.startActivityForResult(camera, 0);
                break;
            case R.id.picker_album_button:
                activity.startActivity(new Intent(activity, TestPicActivity.class));
                break;
            default:
                break;
        }
        // Reached for all three buttons, cancel included, so any choice closes the popup.
        dismiss();
    }
}
