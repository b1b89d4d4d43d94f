/*
 * Shows a tabbed pager of programmes in one of two variants, chosen by the boolean "PAID_TV"
 * intent extra. The flag is read first and passed into AcaraHariIniPagerAdapter. It then decides
 * which side-menu entry is highlighted, which title is shown and which screen name is sent to the
 * analytics tracker. The tab indicator is bound only after the pager has its adapter.
 */
package com.garvedex.tvguide.acara;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.TVGuideApp;
import com.garvedex.tvguide.adapter.pageradapter.AcaraHariIniPagerAdapter;
import com.garvedex.tvguide.factory.FontFactory;
import com.viewpagerindicator.TabPageIndicator;

public class AcaraHariIniAct extends BaseSlidingAct {
	private AcaraHariIniPagerAdapter adapter;

	TabPageIndicator pagerIndicator;
	ViewPager viewPager;

	/**
	 * Starts as false, so the regular variant is used whenever the extra cannot be read.
	 */
	boolean paidTv = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acara_hari_ini);
		try {
			// getExtras() returns null when the intent carries no extras; the catch swallows the
			// resulting exception and paidTv keeps false.
			paidTv = this.getIntent().getExtras().getBoolean("PAID_TV");
		} catch (Exception e) {
			// do nothing
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerIndicator = (TabPageIndicator) findViewById(R.id.pagerIndicator);

		// The flag must already be read here, since the adapter receives it at construction.
		adapter = new AcaraHariIniPagerAdapter(getSupportFragmentManager(),
				viewPager, paidTv);

		viewPager.setAdapter(adapter);
		viewPager.requestDisallowInterceptTouchEvent(true);
		// Keeps two pages on each side of the visible one alive instead of destroying them on
		// swipe.
		viewPager.setOffscreenPageLimit(2);
		// The indicator builds its tabs from the pager's adapter, so setAdapter has to come first.
		pagerIndicator.setViewPager(viewPager);

		FontFactory.applyCustomFont((ViewGroup) findViewById(android.R.id.content), FontFactory.RobotoCondensed(this));
		
		Tracker t = ((TVGuideApp) this.getApplication()).getTracker(TVGuideApp.TrackerName.APP_TRACKER);
        // Each branch sets the screen name, the highlighted menu entry and the uppercase title for
        // its variant.
        if(paidTv)  {
			t.setScreenName("Sedang Tayang Berbayar");
			selectMenu(btnAcaraHariIniPaid, viewAcaraHariIniPaid);
			this.setTitle(this.getResources().getString(R.string.acara_hari_ini_paid).toUpperCase());
		} else  {
			t.setScreenName("Sedang Tayang Lokal");
			selectMenu(btnAcaraHariIni, viewAcaraHariIni);
			this.setTitle(this.getResources().getString(R.string.acara_hari_ini_regular).toUpperCase());
		}
		// The hit carries whichever screen name the branch above set.
		t.send(new HitBuilders.ScreenViewBuilder().build());

	}

}
