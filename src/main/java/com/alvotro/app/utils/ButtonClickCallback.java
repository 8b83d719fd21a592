/*
 * Receives the dialog button that was clicked.
 */
package com.alvotro.app.utils;

import android.view.View;

public interface ButtonClickCallback {
    void onClick(View view);
}
