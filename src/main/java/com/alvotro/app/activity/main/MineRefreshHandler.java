/*
 * Pull-to-refresh callbacks for NewFragmentMine's mPtrFrame. A pull is allowed only when
 * PtrDefaultHandler reports that the content can be pulled down. Each refresh posts a
 * MineRefreshRunnable on mPtrFrame to run 2000 ms later.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MineRefreshHandler implements PtrHandler {
  final NewFragmentMine mine;
  MineRefreshHandler(NewFragmentMine mine) {
    this.mine = mine;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    mine.mPtrFrame.postDelayed(new MineRefreshRunnable(this), 2000L);	}
}
