/*
 * Runs on the UI thread and finishes the activity held by the given JavaScript interface.
 */
package com.alvotro.app.activity.userinfo;

class DetailCloseJsRunnable implements Runnable {

    final DetailCloseJsInterface jsInterface;

    DetailCloseJsRunnable(DetailCloseJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override public void run() {
       jsInterface.activity.finish();
    }
}
