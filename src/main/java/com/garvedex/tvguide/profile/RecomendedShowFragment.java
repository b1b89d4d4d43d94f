/*
 * Shows a section header above a carousel of recommended shows that advances on its own.
 * onActivityCreated sets up the header, a RecommendedLoader whose callback refills the adapter on
 * the UI thread, and page-change and touch listeners. It then starts a Timer that posts a step to
 * a main-thread Handler every three seconds. The fields item and stop carry state between these
 * parts: item tracks the current page and goes back to -1 on new data, and stop pauses the advance
 * while a finger is on the pager. onDestroyView cancels the timer.
 */
package com.garvedex.tvguide.profile;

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
import com.garvedex.tvguide.adapter.pageradapter.RecomendedShowPagerAdapter;
import com.garvedex.tvguide.dao.RecommendedShow;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.loader.RecommendedLoader;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecomendedShowFragment extends BaseFragment {

	@InjectView(R.id.viewPager)
	ViewPager viewPager;

	private RecomendedShowPagerAdapter adapter;

	private RecommendedLoader loader;

	/**
	 * Bound to the looper of the thread that builds the fragment. Timer ticks post through it, so
	 * pager changes run on that thread rather than on the timer thread.
	 */
	private final Handler handler = new Handler();

	private TimerTask scanTask;

	/**
	 * Created once with the fragment. After cancel in onDestroyView, a Timer rejects any further
	 * schedule call.
	 */
	private Timer timer = new Timer();

	/**
	 * Starts at -1 so the first tick increments it to 0 and shows the first page.
	 */
	private int item = -1;

	@InjectView(R.id.section)
	SectionHome section;

	SectionHome.SectionHomeListener listener;

	private boolean stop;

	public static RecomendedShowFragment newInstance() {
		return new RecomendedShowFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		mContext = (BaseSlidingAct) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_film, null);
		ButterKnife.inject(this, v);

		return v;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		section.setBackgroundColor(getResources().getColor(R.color.red_film));
		section.setTitle(getResources().getString(R.string.recomended_show).toUpperCase());
		section.setIcon(R.drawable.ic_film);
		section.setMoreListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onMoreListener();
			}
		});
		adapter = new RecomendedShowPagerAdapter(getActivity());
		loader = new RecommendedLoader(getBaseAct()) {

			@Override
			protected void onLoadSucces(final List<RecommendedShow> listData) {
				super.onLoadSucces(listData);
				mContext.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Resetting item to -1 makes the next tick start again at page 0. The
						// pager is hidden when the list is empty.
						viewPager.removeAllViews();
						adapter.pushData(listData);
						adapter.notifyDataSetChanged();
						RecomendedShowFragment.this.item = -1;
						if (listData.size() > 0) {
							viewPager.setVisibility(View.VISIBLE);
						} else {
							viewPager.setVisibility(View.GONE);
						}
					}
				});
			}
		};

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				item = position;
			}
		});
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Logger.log(Log.INFO, "Event : " + event.getAction());
				// DOWN and MOVE pause the carousel; UP and CANCEL resume it. Returning false
				// leaves the event to the pager, so manual swiping still works.
				if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
					stop = true;
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					stop = false;
				}
				return false;
			}
		});
		viewPager.setAdapter(adapter);
		loader.loadRecommended();
		scanTask = new TimerTask() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						// item advances on every tick, even while stop is set; only the pager move
						// is skipped. With 3 pages, item 2 becomes 3 and wraps to 0, and a jump to
						// 0 is not animated, while other steps are. With an empty adapter, item
						// becomes 0 and any exception from setCurrentItem is ignored.
						item++;
						if (item >= adapter.getCount())
							item = 0;
						try {

							if (!stop) {
								viewPager.setCurrentItem(item, item == 0 ? false : true);
							}
						} catch (Exception e) {
							// do nothing
						}
					}
				});
			}
		};
		// Starts at once and repeats every 3000 ms.
		timer.schedule(scanTask, 0, 3000);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		timer.cancel();
	}

	public void setMoreListener(SectionHome.SectionHomeListener listener) {
		this.listener = listener;
	}

}
