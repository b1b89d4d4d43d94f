/*
 * Builds the celebrity home page: a layout with two ad banners, a news section, an infocus section
 * and a birthday section. onCreateView binds the banners and creates the news and infocus
 * fragments. onActivityCreated later commits those two and a new birthday section into their
 * containers, so it relies on onCreateView having run first. The banners follow the fragment's
 * resume, pause and destroy calls, and the news section's more action moves the shared pager to
 * page 1.
 */
package com.garvedex.tvguide.selebriti;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.fragment.BeritaTerkaitFragment;
import com.garvedex.tvguide.view.SectionHome;

public class SelebritiMainFragment extends BaseFragment {

	private BeritaTerkaitFragment beritaFragment;
	private Selebrity selebrity;
	private ViewPager viewPager;
	private InfocusFragment infocusFragment;

	@InjectView(R.id.adsBottom)
	AdView adBottom;
	@InjectView(R.id.adsSection)
	AdView adSection;

	public Selebrity getSelebrity() {
		return selebrity;
	}

	public void setSelebrity(Selebrity selebrity) {
		this.selebrity = selebrity;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	/**
	 * The celebrity is kept only in a field, not in arguments, so a fragment the system recreates
	 * comes back with selebrity null.
	 */
	public static SelebritiMainFragment newInstance(Selebrity selebrity) {
		SelebritiMainFragment fragment = new SelebritiMainFragment();
		fragment.selebrity = selebrity;
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		// mContext and mInflater are set before super.onAttach, and the cast throws
		// ClassCastException unless the host is a BaseSlidingAct.
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_detail_selebriti_page_home,
				null);
		ButterKnife.inject(this, v);
		beritaFragment = BeritaTerkaitFragment.newInstance(
				"category", "14", false);
		beritaFragment.setMoreListener(new SectionHome.SectionHomeListener() {
			@Override
			public void onMoreListener() {
				// Uses the pager given through setViewPager or found in onActivityCreated.
				viewPager.setCurrentItem(1);
			}
		});
		
		infocusFragment = InfocusFragment.newInstance();
		beritaFragment.setTitle("Berita Selebriti");

		// Load the ads a little later so they don't slow down the first layout
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// The Handler is made on the main thread, so this runnable already runs there and
				// runOnUiThread executes the ad requests at once, 2000 ms after the view was
				// built.
				mContext.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// One request object is shared by both banners.
						AdRequest adRequest = new AdRequest.Builder().build();
						adBottom.loadAd(adRequest);
						adSection.loadAd(adRequest);
					}
				});
				
				
			}
		}, 2000);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A fragment the system recreates has no pager passed in; it is the host's.
		if (viewPager == null) viewPager = (ViewPager) mContext.findViewById(R.id.viewPager);

		// replace rather than add, so running this again swaps in the new instances instead of
		// stacking them in the containers.
		getChildFragmentManager().beginTransaction()
				.replace(R.id.newsSelebrityFragmentContainer, beritaFragment)
				.replace(R.id.infocusContainer,infocusFragment)
				.replace(R.id.birthDaySelebrityFragmentContainer,
						SelebrityBirthdaySectionFragment.newInstance())
				.commit();

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The banners follow the fragment's lifecycle: they resume after super.onResume, and they
		// pause and are destroyed before the matching super call.
		adBottom.resume();
		adSection.resume();
	}
	
	@Override
	public void onPause() {
		adBottom.pause();
		adSection.pause();
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		adBottom.destroy();
		adSection.destroy();
		super.onDestroy();
	}
}
