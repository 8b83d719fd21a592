/*
 * An implementor must provide all three methods, because one listener serves both verify mode and
 * input mode.
 */
package com.alvotro.app.signalcode;

/**
 * What LockPathView reports when a gesture ends: in verify mode whether it matched the expected
 * pattern, otherwise the drawn pattern itself as a digit string such as "1235".
 */
public interface CodeCheckListener {

	void checkedSuccess();

	void checkedFail();

	void onGestureCodeInput(String inputCode);
}
