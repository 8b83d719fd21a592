/*
 * On the UI thread, sets the activity's share link to the first quiz address and then opens the
 * share popup.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.widget.AppConfig;

class QuizJsRunnable implements Runnable {

    final QuizJsInterface jsInterface;

    QuizJsRunnable(QuizJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override public void run() {
       jsInterface.activity.shareLink(AppConfig.XIAOZHU_QUIZ);
       jsInterface.activity.showSharePopup();
    }
}
