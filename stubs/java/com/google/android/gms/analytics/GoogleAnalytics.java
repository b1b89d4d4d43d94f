// Stands in for Google Analytics' GoogleAnalytics (com.google.android.gms.analytics), which no
// registry serves as a usable jar. Records nothing and sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	private GoogleAnalytics() {
	}

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public Tracker newTracker(String trackingId) {
		// The tracking id is ignored.
		return new Tracker();
	}
}
