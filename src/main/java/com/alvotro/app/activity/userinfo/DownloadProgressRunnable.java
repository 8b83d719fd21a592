/*
 * Writes a fixed progress percentage into the update activity's download tip text, and closes the
 * activity once the value reaches 100 or more.
 */
package com.alvotro.app.activity.userinfo;

class DownloadProgressRunnable implements Runnable {

    final int progress;
	final VersionUpdateActivity activity;
	
	DownloadProgressRunnable(VersionUpdateActivity activity,int progress){
		this.activity=activity;
		this.progress=progress;
	}

	@Override
	public void run() {
		activity.downloadTipView.setText("正在下载安装包..." + progress + "%");
		if (progress >= 100) {
			activity.finish();
		}
	}
}
