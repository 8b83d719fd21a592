/*
 * WebViewClient that ties a LoadingDialog to page loads. It shows the dialog when a page starts
 * and dismisses it when a page finishes. Each step checks isShowing first, so several start or
 * finish callbacks in a row only show or dismiss it once.
 */
package com.alvotro.app.utils;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvotro.app.http.LoadingDialog;

final class DialogWebViewClient extends WebViewClient {

       final LoadingDialog dialog;

        DialogWebViewClient(LoadingDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load each navigated URL itself.
            return false;
        }

        @Override
        // 在开始加载网页时回调
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }
    }
