// Stand-in for the chat SDK's one-method request callback (com.qiyukf.nimlib.sdk): a success
// arrives as code 200.
package com.qiyukf.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    @Override
    public void onSuccess(T result) {
        onResult(200, result, null);
    }

    public abstract void onResult(int code, T result, Throwable exception);
}
