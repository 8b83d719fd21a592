/*
 * Copies the fragment's stored amount into its progress bar. MainBorrowInfoHandler posts this to
 * the UI thread.
 */
package com.alvotro.app.activity.main;

class MainProgressUpdater implements Runnable {
	final MainBorrowInfoHandler handler;

	MainProgressUpdater(MainBorrowInfoHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.fragment.pb.setProgress(handler.fragment.amount);
	}
}
