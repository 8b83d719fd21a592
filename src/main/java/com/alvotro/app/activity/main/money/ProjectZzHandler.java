/*
 * Handler that sets the project page title from a message's text and takes no other action for any
 * message code.
 */
package com.alvotro.app.activity.main.money;

import android.os.Handler;
import android.os.Message;

import com.alvotro.app.utils.TextFormats;

class ProjectZzHandler extends Handler {
    final ProjectZzActivity activity;
    
    ProjectZzHandler(final ProjectZzActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // obj is cast to String, so an object of another type throws; blank text keeps the current
        // title.
        if (!TextFormats.isBlank((String)message.obj)) {
            this.activity.titleText.setText((String)message.obj);
        }
        switch (message.what) {
            default: {}
        }
    }
}
