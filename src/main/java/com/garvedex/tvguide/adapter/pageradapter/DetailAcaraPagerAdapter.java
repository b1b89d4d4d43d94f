/*
 * Builds the six tabs of a program's detail screen. The main page is made from the program, the
 * pager and the DetailAcara, and the five list pages are keyed by "pdc" and the program's pdc
 * value. Pages are created through getItem only when the pager needs them. setDetailAcara together
 * with POSITION_NONE lets the main page be rebuilt once the detail arrives.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvedex.tvguide.acara.MainAcaraFragment;
import com.garvedex.tvguide.dao.DetailAcara;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.fragment.AktifitasListFragment;
import com.garvedex.tvguide.fragment.BeritaListFragment;
import com.garvedex.tvguide.fragment.FotoListFragment;
import com.garvedex.tvguide.fragment.SelebrityListFragment;
import com.garvedex.tvguide.fragment.UlasanListFragment;

public class DetailAcaraPagerAdapter extends FragmentStatePagerAdapter {

	private final String[] titles = { "Main", "Pemain", "Ulasan", "Berita", "Foto", "Aktivitas" };
	MainAcaraFragment mainFragment;
	ViewPager viewPager;
	Film program;
	DetailAcara detailAcara;

	public DetailAcaraPagerAdapter(FragmentManager fm, ViewPager viewPager) {
		super(fm);
		this.viewPager = viewPager;
	}

	public Film getProgram() {
		return program;
	}

	/**
	 * Call this before the pager builds its pages, because pages 1 to 5 read program.getPdc() when
	 * they are created.
	 */
	public void setProgram(Film program) {
		this.program = program;
	}

	public void setDetailAcara(DetailAcara detailAcara) {
		// Only the first non-null value is kept, and later calls change nothing and trigger no
		// refresh. Passing null while none is held still notifies.
		if (this.detailAcara == null) {
			this.detailAcara = detailAcara;
			// Because getItemPosition returns POSITION_NONE, this drops the current pages so that
			// getItem builds them again and the main page receives the detail.
			notifyDataSetChanged();
		}
	}

	@Override
	public Fragment getItem(int position) {
		// Positions past 5 match no case and return this empty Fragment.
		Fragment fragment = new Fragment();
		switch (position) {
		case 0:
			fragment = MainAcaraFragment.newInstance(program, viewPager, detailAcara);
			break;
		case 1:
			fragment = SelebrityListFragment.newInstance("pdc", program.getPdc());
			break;
		case 2:
			fragment = UlasanListFragment.newInstance("pdc", program.getPdc(), false);
			break;
		case 3:
			fragment = BeritaListFragment.newInstance("pdc", program.getPdc(), false);
			break;
		case 4:
			fragment = FotoListFragment.newInstance("pdc", program.getPdc());
			break;
		case 5:
			fragment = AktifitasListFragment.newInstance("pdc", program.getPdc());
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

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
