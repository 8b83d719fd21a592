// Stand-in for the chat SDK's UI kit confirm dialog (com.qiyukf.nim.uikit.common.ui.dialog): the
// message with OK, which runs the listener, and cancel.
package com.qiyukf.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class ConfirmDialogHelper {

    private ConfirmDialogHelper() {
    }

    public static Dialog createDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
