/*
 * A runtime-retained annotation for types that carries optional resource ids and strings. A reader
 * sees -1 for ids and an empty string for text when an element is left out.
 */
package com.alvotro.app.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Per-activity UI configuration, read at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityConfig {
    int titleResId() default -1;

    int iconResId() default -1;

    int hintResId() default -1;

    int emptyResId() default -1;

    String tag() default "";

    String description() default "";
}
