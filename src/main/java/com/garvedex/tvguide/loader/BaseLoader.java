/*
 * Common base for the data loaders, generic over the item type the listener receives. Results and
 * failures are posted to the main thread through a Handler, where the listener is notified and
 * onLoadFinish follows. Subclasses reach the local database through the application's DaoSession.
 * Subclasses can hand parsing to a single-thread executor, where tasks run one at a time in the
 * order submitted.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garvedex.tvguide.TVGuideApp;
import com.garvedex.tvguide.dao.DaoSession;
import com.garvedex.tvguide.listener.OnLoadListener;
import com.garvedex.tvguide.util.Logger;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseLoader<T> {

	/**
	 * Callback a background parse task calls when it ends, used by subclasses to query and deliver
	 * after parsing.
	 */
	protected interface ParseListener{
		void onParseComplete();
	}

	// Package-private: a loader subclassed in a screen reaches the screen's own mContext.
	Activity mContext;
	protected OnLoadListener<T> mListener;
	protected Handler mHandler;
	protected ExecutorService mExecutorService;
	public final int LIMIT = 10;
	
	public BaseLoader(Activity context) {
		mContext = context;
		// Bound to the main looper, so listener callbacks run on the UI thread even when results
		// come from the executor thread.
		mHandler = new Handler(Looper.getMainLooper());
		mExecutorService = Executors.newSingleThreadExecutor();
	}

	public void setListener(OnLoadListener<T> listener) {
		mListener = listener;
	}

	/**
	 * Requires the Activity's Application to be a TVGuideApp, or the cast throws
	 * ClassCastException.
	 */
	public DaoSession getSessionDao() {
		return ((TVGuideApp) mContext.getApplication()).getDaoSession();
	}

	/**
	 * Each call posts its own delivery followed by onLoadFinish, so a load that delivers cached
	 * and then fresh data fires the finish callback more than once.
	 */
	protected void onLoadSucces(final List<T> listData) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null)
					mListener.onLoadSucces(listData);
				onLoadFinish();
			}
		});
	}

	/**
	 * Posts the list exactly as the one-argument form does; the extra argument does not change the
	 * delivery.
	 */
	protected void onLoadSucces(final List<T> listData, boolean paidTv) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null)
					mListener.onLoadSucces(listData);
				onLoadFinish();

			}
		});
	}


	protected void onLoadSucces(final List<T> listData, int page) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mListener != null)
					mListener.onLoadSucces(listData);

				onLoadFinish();

			}
		});
	}

	protected void onLoadSucces(final T data) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mListener != null)
					mListener.onLoadSucces(data);

				onLoadFinish();
			}
		});
	}
	
	protected void onCompleted(boolean data)
	{
		onCompleted(data, false);
	}
	
	protected void onCompleted(boolean data, boolean isFromComment)
	{
		
	}

	/**
	 * Failures also end with onLoadFinish, so the listener's finish callback runs after both
	 * outcomes.
	 */
	protected void onLoadFailed(final String message, final Throwable exception) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mListener != null)
					mListener.onLoadFailed(message, exception);
				
				onLoadFinish();
			}
		});
	}
	
	protected void onLoadFinish()
	{
		if(mListener != null)
			mListener.onLoadFinish();
		Logger.log(Log.INFO, "Load data finish!");
	}
}
