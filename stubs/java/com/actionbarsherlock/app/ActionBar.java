// Stands in for ActionBarSherlock's ActionBar (com.actionbarsherlock.app), a library that no
// registry serves as a usable jar: the members the app calls, passed on to the platform
// android.app.ActionBar of the activity.
package com.actionbarsherlock.app;

import android.view.View;

public class ActionBar {

	private final android.app.ActionBar mActionBar;

	/**
	 * Wraps the platform action bar, unlike the library's ActionBar, which is abstract.
	 */
	public ActionBar(android.app.ActionBar actionBar) {
		mActionBar = actionBar;
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		mActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void setDisplayShowCustomEnabled(boolean showCustom) {
		mActionBar.setDisplayShowCustomEnabled(showCustom);
	}

	public void setDisplayShowHomeEnabled(boolean showHome) {
		mActionBar.setDisplayShowHomeEnabled(showHome);
	}

	public void setDisplayShowTitleEnabled(boolean showTitle) {
		mActionBar.setDisplayShowTitleEnabled(showTitle);
	}

	public void setCustomView(View view) {
		mActionBar.setCustomView(view);
	}

	public View getCustomView() {
		return mActionBar.getCustomView();
	}
}
