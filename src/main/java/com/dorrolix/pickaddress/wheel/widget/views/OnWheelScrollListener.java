/*
 * Callbacks that WheelView calls once when a drag passes the touch slop, and once when that drag
 * is released or cancelled.
 */
package com.dorrolix.pickaddress.wheel.widget.views;

/**
 * Told when the user starts turning the wheel and when it has come to rest.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
