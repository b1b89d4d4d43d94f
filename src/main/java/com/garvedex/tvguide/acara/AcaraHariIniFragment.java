/*
 * Fragment form of the same tabbed programme screen, hosted inside a BaseSlidingAct. onAttach
 * stores the host as mContext, onCreateView inflates the layout and injects the two pager views,
 * and onActivityCreated wires adapter and indicator. It then highlights the menu entry, sets the
 * title and applies the font on the host activity. That lifecycle order means mContext and the
 * injected views both exist before onActivityCreated uses them.
 */
package com.garvedex.tvguide.acara;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.pageradapter.AcaraHariIniPagerAdapter;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.viewpagerindicator.TabPageIndicator;

public class AcaraHariIniFragment extends BaseFragment {
	private AcaraHariIniPagerAdapter adapter;
	private AdView adsBottom;
	private AdView adsMiddle;
	private AdView adsTop;
	
	public static AcaraHariIniFragment newInstance()  {
		AcaraHariIniFragment f = new AcaraHariIniFragment();
		return f;
	}

	@InjectView(R.id.pagerIndicator)
	TabPageIndicator pagerIndicator;
	@InjectView(R.id.viewPager)
	ViewPager viewPager;
	

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the host is not a BaseSlidingAct; mContext and
		// mInflater are inherited fields.
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the activity's layout, inflated without a parent.
		View v = inflater.inflate(R.layout.activity_acara_hari_ini, null);
		ButterKnife.inject(this, v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The child fragment manager is used because the pages are fragments nested in this one;
		// false always selects the non-paid variant.
		adapter = new AcaraHariIniPagerAdapter(getChildFragmentManager(),
				viewPager, false);
		viewPager.setAdapter(adapter);
		// Set only after setAdapter; unlike the activity, no offscreen page limit is set here.
		viewPager.requestDisallowInterceptTouchEvent(true);
		pagerIndicator.setViewPager(viewPager);

		// Always the regular menu entry and the acara_hari_ini title string, whereas the activity
		// chooses between regular and paid.
		mContext.selectMenu(mContext.btnAcaraHariIni, mContext.viewAcaraHariIni);
		mContext.setTitle(mContext.getResources().getString(R.string.acara_hari_ini).toUpperCase());
		// The font is applied to the host activity's whole content view, not just this fragment's
		// view.
		FontFactory.applyCustomFont((ViewGroup) mContext.findViewById(android.R.id.content), FontFactory.RobotoCondensed(mContext));
		
	}
}
