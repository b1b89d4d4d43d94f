/*
 * Provides three fixed pages, Home, Berita and Direktori, each backed by a single fragment
 * instance that getItem returns every time. The Home fragment is created at field initialization,
 * and the news list and directory fragments are created in the constructor. The news list is set
 * to category "14" and titled Berita Selebriti. setViewPager later passes the pager on to the Home
 * and directory fragments.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.fragment.SelebrityBeritaListFragment;
import com.garvedex.tvguide.selebriti.DirektoriSelebritiFragment;
import com.garvedex.tvguide.selebriti.SelebritiMainFragment;

public class SelebritiPagerAdapter extends FragmentPagerAdapter {

	private final String[] titles = { "Home", "Berita", "Direktori" };
	private Selebrity selebrity;
	private ViewPager viewPager;
	SelebritiMainFragment mainFragment;
	SelebrityBeritaListFragment beritaListFragment;
	/**
	 * Field initializers and this block run before the constructor body, while selebrity and
	 * viewPager are still null.
	 */
	SelebritiMainFragment selebritiMainFragment = SelebritiMainFragment.newInstance(selebrity);
	DirektoriSelebritiFragment direktoriFragment;
	{
		selebritiMainFragment.setViewPager(viewPager);
	};
	
    /**
     * Only stores the field; fragments that are already built are not recreated.
     */
    public void setSelebrity(Selebrity selebrity) {
		this.selebrity = selebrity;
	}
    
    /**
     * Requires the constructor to have run so direktoriFragment exists; here both fragments get a
     * non-null pager, unlike at construction.
     */
    public void setViewPager(ViewPager viewPager) {
    	this.viewPager = viewPager;
    	selebritiMainFragment.setViewPager(viewPager);
    	direktoriFragment.setViewPager(viewPager);
	};

	public SelebritiPagerAdapter(FragmentManager fm) {
        super(fm);
        
       beritaListFragment = SelebrityBeritaListFragment.newInstance("category", "14");
       beritaListFragment.setTitle("Berita Selebriti");
       direktoriFragment = DirektoriSelebritiFragment.newInstance();
       direktoriFragment.setViewPager(viewPager);
       
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 would yield this empty Fragment, but getCount keeps requests
        // within that range.
        Fragment fragment = new Fragment();
        switch (position) {
		case 0:
			fragment = selebritiMainFragment;
			break;
		case 1:
			fragment = beritaListFragment;
			break;
		case 2:
			fragment = direktoriFragment;
			break;

		default:
			break;
		}
         return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

	public String getTitle(int position) {
		return titles[position];
	}
}
