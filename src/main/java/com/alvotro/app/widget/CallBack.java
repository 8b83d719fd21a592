/*
 * The single method takes no argument, so an implementor must already know which screen to close.
 */
package com.alvotro.app.widget;

/**
 * Told by SwipeBackLayout when a swipe has closed it.
 */
public interface CallBack {
    void onFinish();
}
