/*
 * Compile-time string constants are inlined into the classes that use them, so callers must be
 * rebuilt after one of these changes.
 */
package com.alvotro.app.widget;

/**
 * Share material: the logo image sent with every share and the two quiz pages that are shared.
 */
public class AppConfig {

	public static final String XIAOZHU_LOGO = "http://app.lending.example/images/logo.png";

	public static final String XIAOZHU_QUIZ = "http://app.lending.example/activity/quiz";

	public static final String XIAOZHU_QUIZ_TWO = "http://app.lending.example/activity/quiz2";
}
