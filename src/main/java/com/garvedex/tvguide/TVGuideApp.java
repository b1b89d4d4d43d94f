/*
 * Sets up app-wide services before any screen runs: onCreate configures the image loader and
 * initializes TVGuideClient. Two lazy getters hand out the database session and the analytics
 * trackers. Both getters are synchronized on the application object, so callers on different
 * threads still get one session, and one tracker per name.
 */
package com.garvedex.tvguide;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.garvedex.tvguide.dao.DaoMaster;
import com.garvedex.tvguide.dao.DaoSession;
import com.garvedex.tvguide.http.TVGuideClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

/**
 * The manifest's application. It holds the one database session of the app and the analytics
 * trackers, and sets up the image loader and the HTTP client before any screen starts.
 */
public class TVGuideApp extends Application {

	/**
	 * Only the app tracker is used.
	 */
	public enum TrackerName {
		APP_TRACKER
	}

	/**
	 * File name of the SQLite database opened by getDaoSession.
	 */
	private static final String DB_NAME = "tvguide-db";
	private static final String TRACKING_ID = "UA-XXXXXXXX-X";

	private DaoSession daoSession;
	/**
	 * Filled only by getTracker and never emptied.
	 */
	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Screens call displayImage without their own setup, so the loader is configured here.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		TVGuideClient.Init();
	}

	/**
	 * Opened on first use; every caller then shares the same session and its identity scope.
	 */
	public synchronized DaoSession getDaoSession() {
		if (daoSession == null) {
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME, null);
			// getWritableDatabase opens or creates the database file on the calling thread, so the
			// first call does disk work.
			SQLiteDatabase db = helper.getWritableDatabase();
			daoSession = new DaoMaster(db).newSession();
		}
		return daoSession;
	}

	/**
	 * One tracker per name, created on first request.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			// Every name uses the same tracking ID; separate names only give separate Tracker
			// objects.
			Tracker t = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}
}
