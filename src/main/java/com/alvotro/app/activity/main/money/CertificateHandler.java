/*
 * Handler each certificate fragment creates for itself; handleMessage defers to the base class,
 * and its switch acts on no message code.
 */
package com.alvotro.app.activity.main.money;

import android.os.Handler;
import android.os.Message;

class CertificateHandler extends Handler {
    final BorrowCertificateFragment fragment;
    
    CertificateHandler(final BorrowCertificateFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default: {}
        }
    }
}
