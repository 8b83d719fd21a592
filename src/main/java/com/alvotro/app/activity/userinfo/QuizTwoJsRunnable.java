/*
 * On the UI thread, sets the detail activity's share link to the second quiz address, then opens
 * the share popup.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.widget.AppConfig;

class QuizTwoJsRunnable implements Runnable {

    final DetailQuizJsInterface jsInterface;

    QuizTwoJsRunnable(DetailQuizJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override public void run() {
       jsInterface.activity.shareLink(AppConfig.XIAOZHU_QUIZ_TWO);
       jsInterface.activity.showSharePopup();
    }
}
