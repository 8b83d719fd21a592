// Stand-in for the chat SDK's request callback (com.qiyukf.nimlib.sdk): the stand-in's requests
// are answered from its own store, so they only succeed.
package com.qiyukf.nimlib.sdk;

/**
 * The NIM SDK's request callback also has onFailed and onException; this stub's has only
 * onSuccess.
 */
public interface RequestCallback<T> {

    void onSuccess(T result);
}
