/*
 * Shows the TV schedule of one channel, received as the "channel" intent extra, as swipeable pages
 * with a tab strip above them. It also sets up three ad views and ties their resume, pause and
 * destroy calls to the activity lifecycle. The channel's type decides which menu entry of the base
 * activity is highlighted.
 */
package com.garvedex.tvguide.acara;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.pageradapter.JadwalAcaraByChannelPagerAdapter;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.factory.FontFactory;
import com.viewpagerindicator.TabPageIndicator;

public class JadwalAcaraByChannelAct extends BaseSlidingAct {
	
	TabPageIndicator pagerIndicator;
	ViewPager viewPager;
	private Channel channel;
	private JadwalAcaraByChannelPagerAdapter adapter;
	private AdView adsTop,adsBottom,adsMiddle;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acara_hari_ini);
		
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		pagerIndicator  = (TabPageIndicator)findViewById(R.id.pagerIndicator);
		
		try{
			// Any exception while reading the extra is swallowed, so channel keeps whatever value
			// it had before.
			channel = (Channel)getIntent().getExtras().get("channel");
		}catch(Exception ko){		}
		
		adsTop = adsView("YOUR_AD_UNIT_ID_TOP", AdSize.SMART_BANNER);
		adsMiddle = adsView("YOUR_AD_UNIT_ID_MIDDLE", AdSize.SMART_BANNER);
		adsBottom = adsView("YOUR_AD_UNIT_ID_BOTTOM", AdSize.MEDIUM_RECTANGLE);
		
		// The adapter builds its pages from this single channel and is also given the pager it
		// will fill.
		adapter = new JadwalAcaraByChannelPagerAdapter(getSupportFragmentManager(), viewPager,channel);
		viewPager.setAdapter(adapter);
		// Asks the pager's parent views not to intercept its touch events, so horizontal swipes
		// reach the pager.
		viewPager.requestDisallowInterceptTouchEvent(true);
		// Keeps up to three pages on each side of the current one alive, so swiping back does not
		// rebuild them.
		viewPager.setOffscreenPageLimit(3);
		// This must come after setAdapter, because the indicator reads its tabs from the pager's
		// adapter.
		pagerIndicator.setViewPager(viewPager);
		
		// The match is exact and case-sensitive: only "paid tv" selects the paid-TV menu entry,
		// and any other value, including null, selects the general schedule entry.
		if ("paid tv".equals(channel.getChannelType())) selectMenu(btnJadwalAcaraTvBayar, viewJadwalAcaraTvBayar);
		else selectMenu(btnJadwalAcara, viewJadwalAcara);
		setTitle(getResources().getString(R.string.jadwal_acara));
		setSubTitle(channel.getName().toUpperCase());
		
		// Runs last so the font reaches every view already placed under the content root.
		FontFactory.applyCustomFont((ViewGroup) findViewById(android.R.id.content), FontFactory.RobotoCondensed(this));
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The ads resume after super.onResume, and they are paused or destroyed before the
		// matching super call below.
		adsBottom.resume();
		adsTop.resume();
		adsMiddle.resume();
	}
	@Override
	public void onPause() {
		adsBottom.pause();
		adsMiddle.pause();
		adsTop.pause();
		super.onPause();
	}
	@Override
	public void onDestroy() {
		adsBottom.destroy();
		adsMiddle.destroy();
		adsTop.destroy();
		super.onDestroy();
	}
	

}
