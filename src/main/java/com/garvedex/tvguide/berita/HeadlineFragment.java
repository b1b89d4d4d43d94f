/*
 * Shows a headline pager that moves forward by itself every three seconds. onActivityCreated sets
 * up the header, the adapter and two listeners, then starts a Timer. The timer task posts each
 * step through a Handler, and onDestroyView cancels the timer. item holds the current index: page
 * selection updates it, each timer step advances it, and setBerita resets it. stop, set while the
 * pager is touched, holds the pager still.
 */
package com.garvedex.tvguide.berita;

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
import com.garvedex.tvguide.adapter.pageradapter.HeadlinePagerAdapter;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HeadlineFragment extends BaseFragment {

	@InjectView(R.id.viewPager)ViewPager viewPager;	
	@InjectView(R.id.section)SectionHome section;
	
	private final Handler handler = new Handler();
	private Timer timer;
	private TimerTask scanTask;
	/**
	 * Starts at -1 so that the first step moves to index 0.
	 */
	private int item = -1;
	
	private HeadlinePagerAdapter adapter;
	private boolean stop;
	 
	public HeadlineFragment(){
		
	}
	
    public static HeadlineFragment newInstance(){
        HeadlineFragment fragment = new HeadlineFragment();         
        return fragment;
    }
	
	@Override
    public void onAttach(Activity activity) {
        mContext = (BaseSlidingAct) activity;
        super.onAttach(activity);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fitur_film, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        section.setBackgroundColor(getResources().getColor(R.color.orang_berita));
        section.setTitle(getResources().getString(R.string.headlines).toUpperCase());
        section.setIcon(R.drawable.ic_news);
        section.setMoreVisibilty(View.GONE);
         
        adapter = new HeadlinePagerAdapter(getActivity());
        
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				item = arg0;
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				 
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
      viewPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				Logger.log(Log.INFO, "Event : " + arg1.getAction());
				// Pause the auto-scroll while the user is touching the pager
				if(arg1.getAction() == MotionEvent.ACTION_DOWN || arg1.getAction() == MotionEvent.ACTION_MOVE){
					stop = true;				
				}else if(arg1.getAction() == MotionEvent.ACTION_UP){
					stop =  false;
				}
				// Returning false leaves the touch to the pager, so swiping still works while stop
				// is set.
				return false;
			}
		});
        viewPager.setAdapter(adapter);
        
        scanTask = new TimerTask() {			
			@Override
			public void run() {
				
				// The Timer runs on its own thread, so each step is posted to the handler and item
				// and the pager change there.
				handler.post(new Runnable() {					
					@Override
					public void run() {
						// item advances even while stop is set, so after a touch the pager jumps
						// to wherever the count has reached. With 3 pages, item 2 becomes 3 and
						// wraps to 0, and setCurrentItem(0, false) jumps back to the start without
						// animation, while other steps animate.
						item++;
						 
						if(item >= adapter.getCount())item = 0;
						try{
							if(!stop){
								viewPager.setCurrentItem(item, item != 0);
							}
						}catch(Exception e){}
					}
				});	
			}
		};
		
		// The first step runs at once, then one every 3000 ms, until the view is destroyed.
		timer = new Timer();
		timer.schedule(scanTask, 0, 3000);
	}

	@Override
	public void onDestroyView() {
		timer.cancel();
		super.onDestroyView();
	}
	
	/**
	 * Expects onAttach and onActivityCreated to have run, since it uses mContext and adapter. It
	 * replaces the adapter's data on the UI thread and resets item to -1 so the next step shows
	 * the first page. The pager is hidden when the list is empty.
	 */
	public void setBerita(final List<Berita>listData){
		try{
		mContext.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				adapter.pushData(listData);
				adapter.notifyDataSetChanged();
				item = -1;
				if(listData.size() > 0)viewPager.setVisibility(View.VISIBLE);
				else viewPager.setVisibility(View.GONE);
			}
		});
		}catch(Exception ko){ko.printStackTrace();}
		
		
	}

}
