// Stands in for SlidingMenu's SlidingFragmentActivity (com.slidingmenu.lib.app), a library that no
// registry serves as a usable jar, together with the getSupportActionBar() that ActionBarSherlock
// gave it. A small replacement written from the app's calls: the window's content is a
// SlidingMenu holding the activity's content and its two menus, so the activity's findViewById
// finds the views of all three; the action bar is the platform one.
package com.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu mSlidingMenu;
	private ActionBar mActionBar;

	/** Puts the sliding menu in the window at the first use, so its views are found at once. */
	public SlidingMenu getSlidingMenu() {
		if (mSlidingMenu == null) {
			mSlidingMenu = new SlidingMenu(this);
			super.setContentView(mSlidingMenu);
		}
		return mSlidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		SlidingMenu menu = getSlidingMenu();
		menu.setContent(getLayoutInflater().inflate(layoutResID, (ViewGroup) menu.getContent(), false));
	}

	/** The left menu. */
	public void setBehindContentView(int layoutResID) {
		// Nothing checks that this is ever called, whereas the library's activity throws after
		// onCreate when no behind view was set.
		getSlidingMenu().setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	public void showContent() {
		getSlidingMenu().showContent();
	}

	public void showSecondaryMenu() {
		getSlidingMenu().showSecondaryMenu();
	}

	public void toggleSecondaryMenu() {
		if (getSlidingMenu().isSecondaryMenuShowing())
			showContent();
		else
			showSecondaryMenu();
	}

	/** Back closes an open menu before it leaves the activity. */
	@Override
	public void onBackPressed() {
		if (mSlidingMenu != null && mSlidingMenu.isMenuShowing()) {
			mSlidingMenu.showContent();
			return;
		}
		super.onBackPressed();
	}

	/** Null when the theme has no action bar. */
	public ActionBar getSupportActionBar() {
		if (mActionBar == null && getActionBar() != null)
			mActionBar = new ActionBar(getActionBar());
		return mActionBar;
	}
}
