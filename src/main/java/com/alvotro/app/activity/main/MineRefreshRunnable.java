/*
 * Runs after the 2000 ms refresh delay. When the fragment's userId is non-blank, it reloads user
 * info, passing false, and the home index for that id; otherwise it does nothing.
 */
package com.alvotro.app.activity.main;

import com.alvotro.app.utils.TextFormats;

class MineRefreshRunnable implements Runnable {
  final MineRefreshHandler handler;

  MineRefreshRunnable(MineRefreshHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    if (!TextFormats.isBlank(handler.mine.userId)) {
      handler.mine.loadUserInfo(handler.mine.userId, false);
      handler.mine.loadHomeIndex(handler.mine.userId);
    }
  }
}
