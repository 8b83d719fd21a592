/*
 * Holds exactly one root, an activity or a view, which the constructor fixes.
 */
package com.alvotro.app.utils;

import android.app.Activity;
import android.view.View;

/**
 * Looks views up by id in an activity or under a view; the result is cast to whatever type the
 * caller assigns it to.
 */
public class ViewFinder {

	private final Activity activity;
	private final View view;

	public ViewFinder(Activity activity) {
		this.activity = activity;
		this.view = null;
	}

	public ViewFinder(View view) {
		this.activity = null;
		this.view = view;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		// A view root takes precedence. The cast is unchecked, so a wrong target type fails as
		// ClassCastException at the caller's assignment, and an unknown id gives null.
		return (T) (view != null ? view.findViewById(id) : activity.findViewById(id));
	}

	public <T extends View> T find(int id) {
		return findView(id);
	}
}
