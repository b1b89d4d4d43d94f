/*
 * Shows up to five films in a pager under a section header with a more button, and advances the
 * pager automatically. onCreateView binds the views and wires the more button to the listener set
 * by setSelengkapnyaListener, onActivityCreated loads the films and starts a Timer, and
 * onDestroyView cancels it. The page listener, loader callback and timer task share item, and a
 * touch on the pager sets stop to hold the rotation.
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
import com.garvedex.tvguide.adapter.FilmPagerAdapter;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.loader.FilmLoader;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FilmFragment extends BaseFragment {

	@InjectView(R.id.viewPager) ViewPager viewPager;
	@InjectView(R.id.section) SectionHome section;

	private FilmPagerAdapter adapter;
	/**
	 * Set only through setSelengkapnyaListener; a tap on the more button calls it directly, so it
	 * must be set before the user can tap.
	 */
	private SectionHome.SectionHomeListener listener;
	private FilmLoader loader;
	private final Handler handler = new Handler();
	private Timer timer;
	private TimerTask scanTask;
	/**
	 * Index of the page last shown; -1 makes the next tick go to page 0.
	 */
	private int item=-1;
	
	private boolean stop;
	
	public static FilmFragment newInstance(){
		FilmFragment fragment = new FilmFragment();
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
		View v = inflater.inflate(R.layout.fragment_film, null);
		ButterKnife.inject(this, v);
		
		section.setBackgroundColor(getResources().getColor(R.color.red_film));
		section.setTitle(getResources().getString(R.string.film).toUpperCase());
		section.setIcon(R.drawable.ic_film);
		section.setMoreListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onMoreListener();
			}
		});
		
		adapter = new FilmPagerAdapter(getActivity());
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
		
		// Down or move sets stop and up clears it; the touch is not consumed, so swiping still
		// works.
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
		try {
			loader = new FilmLoader(getBaseAct()) {
				@Override
				protected void onLoadSucces(final List<Film> listData) {
					super.onLoadSucces(listData);
					mContext.runOnUiThread( new Runnable() {
						@Override
					    public void run() {
							viewPager.removeAllViews();
							// Caps the pager at five films: 8 loaded films give indices 0 to 4, 3
							// give all three, and an empty list pushes an empty sublist and hides
							// the pager.
							adapter.pushData(listData.subList(0, listData.size()<=5?listData.size():5) );
							adapter.notifyDataSetChanged();
							item = -1;
							
							if( listData.size()>0 ) viewPager.setVisibility(View.VISIBLE);
					    	else viewPager.setVisibility(View.GONE);
					    }
					});
				}
			}; loader.loadJadwalFilm(0);
			// Same auto-advance as the featured pager: the task starts at once, repeats every 3000
			// ms until the view is destroyed, and posts the page change to handler for the UI thread.
			scanTask = new TimerTask() {
				@Override
				public void run() {
					handler.post(new Runnable() {
					@Override
					public void run() {
					        item++;
							// Wraps past the last of at most five pages back to 0, jumping without
							// animation; 5 pages cycle 0 to 4, then 0.
							if( item>=adapter.getCount() ) item = 0;
							try {
								if( !stop ) viewPager.setCurrentItem( item, item==0?false:true );
							} catch (Exception e) {}
					    }
				    });
				}
			}; timer = new Timer(); timer.schedule(scanTask, 0, 3000); 
		} catch (Exception e) {}
	}

	@Override
	public void onDestroyView() {
		// Stops the ticks when the view goes away; a Timer cannot be rescheduled after cancel, so
		// a new view gets a new one from onActivityCreated.
		timer.cancel();
		super.onDestroyView();
	}

	/**
	 * Receives the handler for the section's more button; the fragment only stores it.
	 */
	public void setSelengkapnyaListener(SectionHome.SectionHomeListener listener){
		this.listener = listener;
	}
}
