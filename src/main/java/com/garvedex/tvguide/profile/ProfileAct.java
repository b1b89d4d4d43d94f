/*
 * Hosts a member's profile as tabbed pages. It reads member_id from the launching intent, builds a
 * ProfilePagerAdapter for that id and the pager, and links a TabPageIndicator to the pager.
 */
package com.garvedex.tvguide.profile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.pageradapter.ProfilePagerAdapter;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.util.Logger;
import com.viewpagerindicator.TabPageIndicator;

public class ProfileAct extends BaseSlidingAct {

	private ProfilePagerAdapter adapter;

	private String userId;

	ViewPager viewPager;

	TabPageIndicator pagerIndicator;

	LinearLayout lyTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		FontFactory.applyCustomFont((ViewGroup) findViewById(android.R.id.content), FontFactory.RobotoCondensed(this));
		// getExtras is dereferenced directly, so the launching intent must carry extras, with the
		// member id under member_id.
		userId = getIntent().getExtras().getString("member_id");
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerIndicator = (TabPageIndicator) findViewById(R.id.pagerIndicator);
		lyTab = (LinearLayout) findViewById(R.id.lyTab);
		Logger.log(Log.INFO, "User id " + userId);
		adapter = new ProfilePagerAdapter(this, getSupportFragmentManager(), userId, viewPager);
		viewPager.requestDisallowInterceptTouchEvent(true);
		viewPager.setAdapter(adapter);
		// Sets the offscreen limit to the page count, so every page stays alive and keeps its
		// loaded content when the user switches tabs.
		viewPager.setOffscreenPageLimit(adapter.getCount());
		// Comes after setAdapter because TabPageIndicator reads its tabs from the pager's adapter
		// and rejects a pager that has none.
		pagerIndicator.setViewPager(viewPager);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
