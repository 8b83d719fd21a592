/*
 * A static-only class: the private constructor blocks instances, and reset has no state to clear,
 * so calling it does nothing.
 */
package com.welvilio.agent.android.instrumentation;

/**
 * Bitmap decode timing. The app's screens call BitmapFactory directly, so no decode goes through
 * here and there is nothing to time; the agent resets it on exit.
 */
public final class BitmapFactoryInstrumentation {
    private BitmapFactoryInstrumentation() {
    }

    public static void reset() {
    }
}
