/*
 * Writes log lines under one tag; String.valueOf turns a null message or throwable into the text
 * "null".
 */
package com.garvedex.tvguide.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "TVGuide";

	public static void log(int priority, String message) {
		Log.println(priority, TAG, String.valueOf(message));
	}

	public static void log(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}
}
