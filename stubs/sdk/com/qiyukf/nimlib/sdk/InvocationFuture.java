// Stand-in for the chat SDK's pending request (com.qiyukf.nimlib.sdk): the answer is known at
// once and reaches the callback on the main thread, as the SDK's answers do.
package com.qiyukf.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {

    private final T result;

    public InvocationFuture(T result) {
        this.result = result;
    }

    public void setCallback(final RequestCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
