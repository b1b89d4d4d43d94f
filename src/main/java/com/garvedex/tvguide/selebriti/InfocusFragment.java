/*
 * Shows a purple "IN-FOCUS" section holding a pager of celebrity items that advances by itself
 * every three seconds. onCreateView binds the views and installs the adapter and the listeners.
 * onActivityCreated then starts the timer and asks a SelebrityLoader for the items, and its
 * success callback pushes them into the adapter on the UI thread. The page listener, the touch
 * listener, the timer tick and the load callback all share the current page index and a pause
 * flag. The timer is cancelled in onDestroy.
 */
package com.garvedex.tvguide.selebriti;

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
import com.garvedex.tvguide.adapter.pageradapter.InfocusPagerAdapter;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.loader.SelebrityLoader;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InfocusFragment extends BaseFragment {
    /**
     * Bound to the looper of the thread that constructs the fragment. Each timer tick is posted
     * through it, so the pager is moved on that thread rather than on the timer's own thread.
     */
    private final Handler handler = new Handler();

    /**
     * Runs scanTask on its own background thread. Once onDestroy cancels it, it cannot be
     * scheduled again.
     */
    private Timer timer = new Timer();

    private TimerTask scanTask;

    /**
     * True while a finger is down or moving on the pager. While it is set, a tick leaves the pager
     * where it is.
     */
    private boolean stop;

    private SelebrityLoader loader;

    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.section)
    SectionHome section;

    private InfocusPagerAdapter adapter;

    /**
     * Index of the page last chosen by a tick or selected by the user. The value -1 means no page
     * has been chosen yet, so the next tick moves to page 0.
     */
    private int item = -1;

    public static InfocusFragment newInstance() {
        InfocusFragment fragment = new InfocusFragment();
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
        View v = inflater.inflate(R.layout.fragment_infocus, null);
        ButterKnife.inject(this, v);

        section.setBackgroundColor(getResources().getColor(R.color.purple_selebriti));
        section.setIcon(R.drawable.ic_celebstar);
        section.setTitle("IN-FOCUS");
        section.setMoreVisibilty(View.GONE);

        adapter = new InfocusPagerAdapter(getActivity());
        // Keeps item in step with manual swipes, so the auto-scroll carries on from the page the
        // user left.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                item = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Pause the auto-scroll while the user is touching the pager
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.log(Log.INFO, "Event : " + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE)
                    stop = true;
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    stop = false;
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe itself.
                return false;
            }
        });
        // Keeps up to three pages on each side of the current one alive, so auto-scrolling across
        // them doesn't rebuild their views.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scanTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // Wraps the index around the end of the list. With 4 items and item at 3,
                        // item becomes 4 and then 0, and setCurrentItem(0, false) jumps back to
                        // the start without animating across every page, while other steps
                        // animate. The index also moves on while stop is set, so after a touch the
                        // pager resumes from the index reached by the ticks that were skipped.
                        item++;
                        if (item >= adapter.getCount()) {
                            item = 0;
                        }
                        try {
                            if (!stop)
                                viewPager.setCurrentItem(item, item != 0);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // No initial delay and a 3000 ms period. The first ticks can fire before the loader has
        // delivered anything, while the adapter count may still be 0; with an empty adapter each
        // tick sets item to 0.
        timer.schedule(scanTask, 0L, 3000L);
        loader = new SelebrityLoader(mContext) {
            @Override
            protected void onLoadSucces(final List<Selebrity> listData) {
                super.onLoadSucces(listData);
                try {
                    // Adapter and visibility changes are posted to the UI thread, the only thread
                    // on which the pager may be modified.
                    mContext.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            adapter.pushData(listData);
                            adapter.notifyDataSetChanged();
                            // Resetting item to -1 makes the next tick show page 0 of the new
                            // data.
                            item = -1;
                            // An empty result hides the pager entirely instead of leaving a blank
                            // strip under the section header.
                            if (listData.size() > 0) {
                                viewPager.setVisibility(View.VISIBLE);
                            } else {
                                viewPager.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        loader.loadSelebrityInfocus();
    }

    @Override
    public void onDestroy() {
        // Stops all future ticks. A tick already posted to the handler may still run once.
        timer.cancel();
        super.onDestroy();
    }
}
