/*
 * Runnable that calls UserInfoActivity.processUploadedFile on whichever thread runs it.
 */
package com.alvotro.app.activity.userinfo;

class UserInfoRefreshTask implements Runnable {
    final UserInfoActivity activity;

    UserInfoRefreshTask(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void run() {
        activity.processUploadedFile(); // 处理上传文件
    }
}
