// Stands in for Google Analytics v2's EasyTracker (com.google.analytics.tracking.android), which no
// registry serves as a usable jar. Records nothing and sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static final EasyTracker INSTANCE = new EasyTracker();

	private EasyTracker() {
	}

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
