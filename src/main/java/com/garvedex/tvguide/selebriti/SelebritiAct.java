/*
 * Shows the celebrity screen as a standalone activity: a tabbed pager whose pages come from
 * SelebritiPagerAdapter, given the celebrity passed in the "selebrity" extra. It marks the
 * celebrity entry in the sliding menu and sets the upper-case title. It opens on the third tab
 * when the "directory" extra is true, and it reports a "Selebrity" screen view to the app tracker.
 */
package com.garvedex.tvguide.selebriti;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.TVGuideApp;
import com.garvedex.tvguide.adapter.pageradapter.SelebritiPagerAdapter;
import com.garvedex.tvguide.dao.Selebrity;
import com.viewpagerindicator.TabPageIndicator;

public class SelebritiAct extends BaseSlidingAct {
    ViewPager viewPager;
    TabPageIndicator pagerIndicator;
    private SelebritiPagerAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acara_hari_ini);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerIndicator = (TabPageIndicator) findViewById(R.id.pagerIndicator);
        mAdapter = new SelebritiPagerAdapter(getSupportFragmentManager());
        mAdapter.setViewPager(viewPager);
        // A missing extras bundle or a "selebrity" value of the wrong type is ignored, and
        // setSelebrity is then never called.
        try {
            Selebrity selebrity = (Selebrity) getIntent().getExtras().get(
                    "selebrity");
            mAdapter.setSelebrity(selebrity);
        } catch (Exception e) {
        }
        // The adapter is set before the indicator is bound, because the indicator builds its tabs
        // from the pager's adapter.
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.requestDisallowInterceptTouchEvent(true);
        pagerIndicator.setViewPager(viewPager);
        selectMenu(btnSelebriti, viewSelebriti);
        setTitle(getResources().getString(R.string.selebriti).toUpperCase());

        try {
            // Index 2 is the third tab. With no extras the exception is swallowed and the pager
            // stays on the first tab.
            if (getIntent().getExtras().getBoolean("directory"))
                viewPager.setCurrentItem(2);
        } catch (Exception e) {
        }
        Tracker t = ((TVGuideApp) getApplication()).getTracker(TVGuideApp.TrackerName.APP_TRACKER);
        t.setScreenName("Selebrity");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
