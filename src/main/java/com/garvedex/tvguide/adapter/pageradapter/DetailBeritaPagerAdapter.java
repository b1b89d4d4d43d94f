/*
 * Builds the six tabs of a Berita's detail screen. The main page is made from the Berita and the
 * pager, and comment, acara, Selebrity, related Berita and Foto list pages are keyed by "news" and
 * its id. getItem returns an empty Fragment until a Berita is set, and also when building a page
 * throws.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvedex.tvguide.berita.DetailBeritaMainFragment;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.fragment.AcaraListFragment;
import com.garvedex.tvguide.fragment.BeritaListFragment;
import com.garvedex.tvguide.fragment.CommentListFragment;
import com.garvedex.tvguide.fragment.FotoListFragment;
import com.garvedex.tvguide.fragment.SelebrityListFragment;

public class DetailBeritaPagerAdapter extends FragmentStatePagerAdapter {

	private final String[] titles = { "Main", "Komentar", "Acara TV Terkait", "Selebriti", "Berita Terkait", "Foto" };
	DetailBeritaMainFragment mainFragment;
	private Berita berita;
	private ViewPager viewPager;

	public DetailBeritaPagerAdapter(FragmentManager fm, ViewPager viewPager) {
		super(fm);
		this.viewPager = viewPager;
	}

	/**
	 * This does not refresh the pager. Pages built earlier stay empty until notifyDataSetChanged
	 * runs, and POSITION_NONE then makes every page be built again.
	 */
	public void setBerita(Berita berita) {
		this.berita = berita;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new Fragment();
		// Exceptions from the fragment factories are caught here too, so a failing tab shows an
		// empty page.
		try {
			// without a news item an empty fragment is returned
			if (berita == null)
				throw new Exception();

			switch (position) {
			case 0:
				fragment = DetailBeritaMainFragment.newInstance(berita, viewPager);
				break;
			case 1:
				fragment = CommentListFragment.newInstance("news", berita.getId(), false);
				break;
			case 2:
				fragment = AcaraListFragment.newInstance("news", berita.getId());
				break;
			case 3:
				fragment = SelebrityListFragment.newInstance("news", berita.getId());
				break;
			case 4:
				// The flag is true only when isGroup equals "no", ignoring case. A null isGroup
				// throws, and the catch leaves the page empty.
				fragment = BeritaListFragment.newInstance("news", berita.getId(), berita.getIsGroup().equalsIgnoreCase("no"));
				break;
			case 5:
				fragment = FotoListFragment.newInstance("news", berita.getId());
				break;
			}
		} catch (Exception e) {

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

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
