/*
 * Supplies the pages of a profile pager for one user id. The title list built in the constructor
 * decides how many pages exist, and getItem maps each position to a fragment. When the id stored
 * by PrefUtils equals userId, an extra Recommended Shows page sits at index 1 and every later page
 * shifts up by one, so getItem repeats the same test at each position to stay aligned with the
 * titles. The main profile fragment gets a listener that moves the shared ViewPager to page 1, and
 * it also receives that pager.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvedex.tvguide.fragment.AktifitasListFragment;
import com.garvedex.tvguide.fragment.UlasanListFragment;
import com.garvedex.tvguide.profile.FollowerFragment;
import com.garvedex.tvguide.profile.MainProfilFragment;
import com.garvedex.tvguide.profile.RecomendedShowFragment;
import com.garvedex.tvguide.profile.RecommendedShowListFragment;
import com.garvedex.tvguide.profile.WatchListFragment;
import com.garvedex.tvguide.util.PrefUtils;
import com.garvedex.tvguide.view.SectionHome;

import java.util.ArrayList;

public class ProfilePagerAdapter extends FragmentPagerAdapter {

	/**
	 * Page titles; the list size is the page count, and its order must match the positions handled
	 * in getItem.
	 */
	private ArrayList<String> titles = new ArrayList<String>();
	private String userId;
	private MainProfilFragment mainFragment;
	private Context mContext;
	private int count;
	private ViewPager viewPager;
	
    public void setCount(int count) {
		this.count = count;
	}

	public ProfilePagerAdapter(Context mContext, FragmentManager fm, String userId, final ViewPager viewPager) {
        super(fm);
        this.userId = userId;
        this.viewPager = viewPager;
        this.mContext = mContext;
        mainFragment = MainProfilFragment.newInstance(userId);
        // Tapping more on the main profile jumps to page 1, which is Recommended Shows on one's
        // own profile and Aktifitas otherwise.
        mainFragment.setMoreListener(new SectionHome.SectionHomeListener() {
			
			@Override
			public void onMoreListener() {
				viewPager.setCurrentItem(1);
				
			}
		});
        titles = new ArrayList<String>();
        titles.add("Profil");
        // This equality decides the own-profile case: one's own profile gets 7 titles, and another
        // user's profile gets 6.
        if (PrefUtils.getUserId(mContext).equals(userId)) {
        	titles.add("Recommended Shows");
		}
        titles.add("Aktifitas");
        titles.add("Watchlist");
        titles.add("Followers");
        titles.add("Following");
        titles.add("Ulasan");
        
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new Fragment();
        switch (position) {
			case 0:// main profil
				// A fresh main fragment is built each time the pager asks for page 0, replacing
				// the one made in the constructor, and it receives the same jump-to-page-1
				// listener plus the pager.
				mainFragment = MainProfilFragment.newInstance(userId);
				mainFragment.setMoreListener(new SectionHome.SectionHomeListener() {
					
					@Override
					public void onMoreListener() {
						viewPager.setCurrentItem(1);
						
					}
				});
				mainFragment.setViewPager(viewPager);
				fragment = mainFragment;
				break;
			case 1:// aktifitas / rec show
				// Each case picks between two fragments by the same own-profile test as the
				// constructor; for example, position 2 is Watchlist for another user but Aktifitas
				// on one's own profile.
				if (!PrefUtils.getUserId(mContext).equals(userId)) {
					fragment = AktifitasListFragment.newInstance("member_id",userId);
				} else {
					
					fragment = RecommendedShowListFragment.newInstance();
				}
				break;
			case 2:// wl atau aktifitas
				if (!PrefUtils.getUserId(mContext).equals(userId)) {
					fragment = WatchListFragment.newInstance(userId);
				} else {
					
					fragment = AktifitasListFragment.newInstance("member_id",userId);
				}
				
				break;
			case 3:// followers / wl
				if (!PrefUtils.getUserId(mContext).equals(userId)) {
					fragment = FollowerFragment
							.newInstance(userId, true);
				} else {
					fragment = WatchListFragment.newInstance(userId);
				}

				break;
			case 4:// following / followers
				if (!PrefUtils.getUserId(mContext).equals(userId)) {
					fragment = FollowerFragment.newInstance(userId, false);
				} else {
					fragment = FollowerFragment
							.newInstance(userId, true);
				}

				break;
			case 5:// ulasan / following
				if (!PrefUtils.getUserId(mContext).equals(userId)) {
					fragment = UlasanListFragment.newInstance("account", userId, true);
				} else {
					
					fragment = FollowerFragment.newInstance(userId, false);
				}
				break;
			// Only reached on one's own profile, whose title list has a seventh entry.
			case 6:// ulasan
				fragment = UlasanListFragment.newInstance("account", userId, true);
				break;
			// getCount returns at most 7, so the pager does not request positions above 6.
			default:
				fragment = RecomendedShowFragment.newInstance();
				break;
		} 
        
         return fragment;
    }




    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

	public String getTitle(int position) {
		return titles.get(position);
	}
	
	/**
	 * POSITION_NONE makes the pager drop and re-instantiate every page whenever
	 * notifyDataSetChanged is called.
	 */
	@Override
	public int getItemPosition(Object object) {
		
		return POSITION_NONE;
	}
	
}
