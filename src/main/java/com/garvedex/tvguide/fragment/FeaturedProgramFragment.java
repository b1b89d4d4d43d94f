/*
 * Shows featured programs in a pager under a section header and advances it automatically.
 * onCreateView binds the views and sets up the adapter and two listeners, onActivityCreated starts
 * the load and a Timer, and onDestroyView cancels the Timer. The page listener, loader callback
 * and timer task share item, the current page index, while the touch listener sets stop to hold
 * the rotation while a finger is down or moving.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.pageradapter.FeatureProgramPagerAdapter;
import com.garvedex.tvguide.dao.FeatureProgram;
import com.garvedex.tvguide.loader.FeatureProgramLoader;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FeaturedProgramFragment extends BaseFragment {

	@InjectView(R.id.viewPager) ViewPager viewPager;
	@InjectView(R.id.section) SectionHome section;
	
	private FeatureProgramPagerAdapter adapter;
	private FeatureProgramLoader loader;
	private final Handler handler = new Handler();
	private Timer timer;
	private TimerTask scanTask;
	/**
	 * -1 means no page has been shown yet, so the next tick moves to page 0; the loader callback
	 * resets it to -1 after new data arrives.
	 */
	private int item=-1;

	/**
	 * Written by the touch listener and read by the timer task; while true, ticks still advance
	 * item but leave the pager where it is.
	 */
	private boolean stop;
	
	public static FeaturedProgramFragment newInstance(){
		FeaturedProgramFragment fragment = new FeaturedProgramFragment();
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		mContext = (BaseSlidingAct) activity;
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_featured_acara, null);
		ButterKnife.inject(this, v);
		
		section.setBackgroundColor(getResources().getColor(R.color.persian_green_fitur_acara));
		section.setTitle(getResources().getString(R.string.fitur_acara).toUpperCase());
		section.setIcon(R.drawable.ic_featuredshow);
		section.setMoreVisibilty(View.GONE);
		
		adapter = new FeatureProgramPagerAdapter(getActivity());
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				item = position;
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		
		viewPager.setOnTouchListener( new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Logger.log(Log.INFO, "Event : "+event.getAction());
				if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){ 
					stop = true; 
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					stop = false;
				} return false;
			}
		} );
		
		viewPager.setAdapter(adapter);
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loader = new FeatureProgramLoader(getBaseAct()) {
			@Override
			protected void onLoadSucces(final List<FeatureProgram> listData) {
				super.onLoadSucces(listData);
				// View changes are moved to the UI thread with runOnUiThread; an empty list hides
				// the pager instead of showing blank pages.
				mContext.runOnUiThread( new Runnable() {
					@Override
				    public void run() {
						if( listData.size()>0 ) viewPager.setVisibility(View.VISIBLE);
				    	else viewPager.setVisibility(View.GONE);
				    	
						viewPager.removeAllViews();
						adapter.pushData(listData);
						adapter.notifyDataSetChanged();
						item = -1;
				    }
				});
			}
		}; loader.loadListFeatureProgram();
		
		// The TimerTask runs on the Timer's thread, so the page change is posted to handler, which
		// belongs to the thread that created the fragment. The task starts at once and repeats
		// every 4000 ms, on a Timer that lives until the view is destroyed.
		scanTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
				@Override
				public void run() {
				        // Wraps to 0 past the last page and jumps there without animation: with 3
				        // pages the ticks show 0, 1, 2, then 0 unanimated; with no pages item
				        // stays 0.
				        item++;
						if( item>=adapter.getCount() ) item = 0;
							try {
								if( !stop ) viewPager.setCurrentItem(item, item==0?false:true);
							} catch (Exception e) {}
				    }
			    });
			}
		}; timer = new Timer(); timer.schedule(scanTask, 0, 4000);
	}

	@Override
	public void onDestroyView() {
		// Stops further ticks once the views they touch are going away; timer was created in
		// onActivityCreated, which runs before this.
		timer.cancel();
		super.onDestroyView();
	}

}
