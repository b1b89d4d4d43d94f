/*
 * Shows featured films in a ViewPager under a styled section header and moves through them
 * automatically. A Timer fires every three seconds on its own thread and posts each tick through a
 * Handler, which moves the pager on the thread that created the fragment. The tick advances the
 * shared item index and wraps it at the adapter count, and it leaves the pager alone while stop is
 * set. The touch listener sets and clears stop, and the page-change listener keeps item on the
 * page in view. The loader's success callback fills the adapter and resets item.
 */
package com.garvedex.tvguide.film;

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
import com.garvedex.tvguide.adapter.pageradapter.FiturFilmPagerAdapter;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.loader.FilmLoader;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FiturFilmFragment extends BaseFragment {
    private final Handler handler = new Handler();

    private TimerTask scanTask;

    private Timer timer;

    private FiturFilmPagerAdapter adapter;

    /**
     * Index of the page the auto-scroll last showed; -1 means the next tick goes to page 0.
     */
    private int item = -1;

    /**
     * True while a finger is down or moving on the pager; ticks still advance item but do not move
     * the pager while it is set.
     */
    private boolean stop;

    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.section)
    SectionHome section;

    private FilmLoader loader;

    public static FiturFilmFragment newInstance() {
        FiturFilmFragment fragment = new FiturFilmFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Cast here so later code can call activity methods such as runOnUiThread; attaching to an
        // activity that is not a BaseSlidingAct throws ClassCastException.
        mContext = (BaseSlidingAct) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fitur_film, null);
        ButterKnife.inject(this, v);

        section.setBackgroundColor(getResources().getColor(R.color.red_film));
        section.setTitle(getResources().getString(R.string.fitur).toUpperCase());
        section.setIcon(R.drawable.ic_film);
        section.setMoreVisibilty(View.GONE);

        adapter = new FiturFilmPagerAdapter(getActivity());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the auto-scroll in step with manual swipes, so the next tick continues
                // from the page the user chose.
                item = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Logger.log(Log.INFO, "Event : "+motionEvent.getAction());
                // Pause the auto-scroll while the user is touching the pager
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE){
                    stop = true;
                }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    stop = false;
                }

                // Returning false leaves the event to the ViewPager, so swiping still works while
                // the flag pauses auto-scroll.
                return false;
            }
        });
        viewPager.setAdapter(adapter);

        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanTask = new TimerTask() {
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                // Example with 3 pages: item goes from -1 to 0 and jumps there
                                // without animation, since item != 0 is false, then moves to 1 and
                                // 2 with animation, then 3 wraps to 0 and jumps back without
                                // animation.
                                item++;
                                if(item >= adapter.getCount())
                                    item  = 0;
                                try {
                                    if(!stop)
                                    viewPager.setCurrentItem(item, item != 0);
                                }catch (Exception e){

                                }
                            }
                        });
                    }
                };

                // First run is immediate, then every 3000 ms until the view is destroyed.
                timer = new Timer();
                timer.schedule(scanTask, 0, 3000);

                loader = new FilmLoader(mContext){
                    @Override
                    protected void onLoadSucces(final List<Film> listData) {
                        super.onLoadSucces(listData);

                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.pushData(listData);
                                adapter.notifyDataSetChanged();
                                // Restarts the cycle so the next tick shows the first page of the
                                // new data.
                                item = -1;

                                if(listData.size() > 0){
                                    viewPager.setVisibility(View.VISIBLE);
                                }else{
                                    viewPager.setVisibility(View.GONE);
                                }
                                // Keeps every page alive, so the pager does not rebuild pages
                                // while it cycles through them.
                                viewPager.setOffscreenPageLimit(adapter.getCount());
                            }
                        });
                    }
                };
                loader.loadFilmFeatured();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops further ticks, so no more page changes are posted to a pager whose view is being
        // torn down.
        timer.cancel();
        super.onDestroyView();
    }
}
