/*
 * Keeps one eagerly created instance for the whole process, so getInstance never returns null;
 * init stores the Application it is given and replaces any earlier one.
 */
package com.alvotro.app.manager;

import android.app.Application;

/**
 * App-wide manager, initialised first by the Application with itself.
 */
public class AppManager {

	private static final AppManager instance = new AppManager();

	private Application application;

	private AppManager() {
	}

	public static AppManager getInstance() {
		return instance;
	}

	public void init(Application application) {
		this.application = application;
	}
}
