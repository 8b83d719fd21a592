/*
 * Handles messages for NewFragmentMine on the handler's thread. For what == 1 it casts msg.obj to
 * a Bitmap and, if it is non-null, sets the result of BitmapUtils.toRoundBitmap on mine.iv_himg.
 * Other codes are ignored.
 */
package com.alvotro.app.activity.main;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.alvotro.app.utils.BitmapUtils;

class MineImageHandler extends Handler {
  final NewFragmentMine mine;
  MineImageHandler(NewFragmentMine mine) {
    this.mine = mine;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        Bitmap imgBitmap = (Bitmap) msg.obj;
        if (imgBitmap != null) {
          mine.iv_himg.setImageBitmap(BitmapUtils.toRoundBitmap(imgBitmap));
        }
        break;

      default:
        break;
    }
  }
}
