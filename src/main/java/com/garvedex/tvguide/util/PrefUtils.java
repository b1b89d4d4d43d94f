/*
 * Saves and reads the app's settings and credentials as strings in shared preferences, with one
 * key constant for each value. Every setter writes with commit(), which blocks until the write
 * finishes and whose result is ignored. Most getters return null when a key is unset, while
 * getUserId and getServer return an empty string. The first-install flag is kept in its own
 * preferences file rather than the default one.
 */
package com.garvedex.tvguide.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {
	private final static String PREF_REG_ID = "PREF_REG_ID";
	/**
	 * Some stored key strings differ from their constant names by a suffix, so existing saved data
	 * is found through the key strings and these must not change.
	 */
	private final static String PREF_IMAGE_PHOTO = "PREF_IMAGE_PHOTO_DEV";
	private final static String PREF_MOP_USERNAME = "PREF_MOP_USERNAME_DEV";
	private final static String PREF_MOP_PASSWORD = "PREF_MOP_PASSWORD_DEV";
	private final static String PREF_USER_ID = "PREF_USER_ID";
	private final static String PREF_USERNAME = "PREF_USERNAME";
	private final static String PREF_COUNT_PAGE = "PREF_COUNT_PAGE";
	private final static String PREF_PASSWORD = "PREF_PASSWORD";
	private final static String PREF_FB_TOKEN = "PREF_FB_TOKEN";
	private final static String PREF_SESSION = "PREF_SESSION";
	private static final String PREF_FIRST_INSTALL = "PREF_FIRST_INSTALL";
	private final static String PREF_SERVER = "PREF_SERVER";

	public static void setRegId(Context context, String content) {
		PrefUtils.getPreference(context).edit()
				.putString(PrefUtils.PREF_REG_ID, content).commit();
	}

	public static String getRegId(Context context) {
		return PrefUtils.getPreference(context).getString(PREF_REG_ID, null);
	}

	public static void setImage(Context context, String image) {
		PrefUtils.getPreference(context).edit()
				.putString(PrefUtils.PREF_IMAGE_PHOTO, image).commit();
	}

	public static String getImage(Context context) {
		return PrefUtils.getPreference(context).getString(PREF_IMAGE_PHOTO, null);
	}


	/**
	 * Every value except the first-install flag goes through this shared default preferences file.
	 */
	private static SharedPreferences getPreference(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void setSession(Context context, String content) {
		PrefUtils.getPreference(context).edit()
				.putString(PrefUtils.PREF_SESSION, content).commit();
	}

	public static String getSession(Context context) {
		return PrefUtils.getPreference(context).getString(PREF_SESSION, null);
	}

	/**
	 * The flag sits in a separate file named after its key, so edits to the default preferences
	 * leave it untouched.
	 */
	public static void setFirstInstall(Context context, boolean isFirst) {
		context.getSharedPreferences(PREF_FIRST_INSTALL, Context.MODE_PRIVATE)
				.edit().putBoolean(PREF_FIRST_INSTALL, isFirst).commit();
	}

	/**
	 * Returns true until setFirstInstall has been called.
	 */
	public static boolean isFirstInstall(Context context) {
		return context.getSharedPreferences(PREF_FIRST_INSTALL,
				Context.MODE_PRIVATE).getBoolean(PREF_FIRST_INSTALL, true);
	}

	public static void setUsername(Context context, String content) {
		PrefUtils.getPreference(context).edit()
				.putString(PrefUtils.PREF_USERNAME, content).commit();
	}

	public static String getUsername(Context context) {
		return PrefUtils.getPreference(context).getString(PREF_USERNAME, null);
	}

	public static void setPassword(Context context, String content) {
		PrefUtils.getPreference(context).edit()
				.putString(PrefUtils.PREF_PASSWORD, content).commit();
	}

	public static String getPassword(Context context) {
		return PrefUtils.getPreference(context).getString(PREF_PASSWORD, null);
	}

	public static void setUserId(Context context, String content) {
		PrefUtils.getPreference(context).edit()
				.putString(PrefUtils.PREF_USER_ID, content).commit();
	}

	public static String getUserId(Context context) {
		// Returns an empty string rather than null when unset, so a null check on the result never
		// detects a missing id.
		return PrefUtils.getPreference(context).getString(PREF_USER_ID, "");
	}

	public static void setFbToken(Context context, String content) {
		PrefUtils.getPreference(context).edit()
				.putString(PrefUtils.PREF_FB_TOKEN, content).commit();
	}

	public static String getFbToken(Context context) {
		return PrefUtils.getPreference(context).getString(PREF_FB_TOKEN, null);
	}

	/**
	 * The page count is stored as text, and callers must parse it themselves.
	 */
	public static void setCountPage(Context context, String content) {
		PrefUtils.getPreference(context).edit()
				.putString(PrefUtils.PREF_COUNT_PAGE, content).commit();
	}

	public static String getCountPage(Context context) {
		return PrefUtils.getPreference(context).getString(PREF_COUNT_PAGE, null);
	}

	/**
	 * Scheme, host and port (e.g. "http://127.0.0.1:8089") that replace those of every request
	 * URL; empty or unset keeps the URLs as written.
	 */
	public static void setServer(Context context, String content) {
		PrefUtils.getPreference(context).edit()
				.putString(PrefUtils.PREF_SERVER, content).commit();
	}

	public static String getServer(Context context) {
		// An empty string means no server has been set.
		return PrefUtils.getPreference(context).getString(PREF_SERVER, "");
	}

}
