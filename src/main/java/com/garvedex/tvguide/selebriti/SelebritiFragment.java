/*
 * Shows the celebrity screen as a fragment, reusing the activity's layout. It builds the same
 * tabbed pager from SelebritiPagerAdapter, with the celebrity taken from the host activity's
 * "selebrity" extra. It then marks the celebrity menu entry and sets the title on the host. Unlike
 * SelebritiAct it sends no analytics and never jumps to a tab.
 */
package com.garvedex.tvguide.selebriti;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.pageradapter.SelebritiPagerAdapter;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.viewpagerindicator.TabPageIndicator;

public class SelebritiFragment extends BaseFragment {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.pagerIndicator)
    TabPageIndicator pagerIndicator;

    private SelebritiPagerAdapter mAdapter;

    public static SelebritiFragment newInstance() {
        SelebritiFragment fragment = new SelebritiFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a BaseSlidingAct, or this cast fails on attach. The inflater is taken
        // from that host.
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_acara_hari_ini,
                null);
        ButterKnife.inject(this, v);
        // The child fragment manager is used because the tab pages are fragments nested inside
        // this one, so their lifecycle follows this fragment rather than the activity.
        mAdapter = new SelebritiPagerAdapter(getChildFragmentManager());
        mAdapter.setViewPager(viewPager);
        try {
            // Reads the host activity's extras, so the celebrity shown depends on the intent that
            // started the host. A missing bundle is ignored, as in SelebritiAct.
            Selebrity selebrity = (Selebrity) mContext.getIntent().getExtras().get(
                    "selebrity");
            mAdapter.setSelebrity(selebrity);
        } catch (Exception e) {
        }
        viewPager.setAdapter(mAdapter);
        viewPager.requestDisallowInterceptTouchEvent(true);
        pagerIndicator.setViewPager(viewPager);
        // The host's menu selection and title are set on every view creation, so each time the
        // view is recreated they are set again.
        mContext.selectMenu(mContext.btnSelebriti, mContext.viewSelebriti);
        mContext.setTitle(getResources().getString(R.string.selebriti).toUpperCase());
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.gc();
    }
}
