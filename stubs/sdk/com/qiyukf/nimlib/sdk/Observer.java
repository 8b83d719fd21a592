// Stand-in for the chat SDK's event observer (com.qiyukf.nimlib.sdk).
package com.qiyukf.nimlib.sdk;

public interface Observer<T> {

    void onEvent(T event);
}
