/*
 * Supplies two pager tabs, SEKARANG and SELANJUTNYA. Each is a SedangTayangFragment built with its
 * mode constant, a "now" or "next" tag and the paidTv flag given to the constructor.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvedex.tvguide.acara.SedangTayangFragment;

public class AcaraHariIniPagerAdapter extends FragmentPagerAdapter {

	private final String[] titles = { "SEKARANG", "SELANJUTNYA" };
	ViewPager viewPager;
	boolean paidTv = false;

	public AcaraHariIniPagerAdapter(FragmentManager fm, ViewPager viewPager, boolean paidTv) {
		super(fm);
		this.viewPager = viewPager;
		this.paidTv = paidTv;
	}

	@Override
	public Fragment getItem(int position) {
		// SEKARANG uses the "now" ad units, SELANJUTNYA the "next" ones. Any other position gets a
		// plain empty Fragment.
		Fragment fragment = new Fragment();
		switch (position) {
		case 0:
			fragment = SedangTayangFragment.newInstance(SedangTayangFragment.SEKARANG, "now", paidTv);
			break;
		case 1:
			fragment = SedangTayangFragment.newInstance(SedangTayangFragment.SELANJUTNYA, "next", paidTv);
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// The count follows the titles array, so a new tab needs both a title and a case in
		// getItem.
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions outside 0 and 1 throw ArrayIndexOutOfBoundsException here, as they do in
		// getTitle.
		return titles[position];
	}

	public String getTitle(int position) {
		return titles[position];
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells the pager that no page keeps its place, so each notifyDataSetChanged
		// removes and re-adds every page.
		return POSITION_NONE;
	}

}
