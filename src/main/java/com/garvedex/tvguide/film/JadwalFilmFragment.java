/*
 * Fragment form of the film schedule list: it inflates the same layout as the schedule activity
 * and pages films forward and backward through two FilmLoader instances. page and pagePrevious set
 * the next page to request and let the callbacks drop repeated responses. Each success callback
 * stops its spinner and passes the batch to bindFilm, which appends or prepends rows.
 * Activity-level work, such as menu selection, the title, fonts and the celebrity click, goes
 * through mContext, so the fragment expects to sit in a BaseSlidingAct. Setup after view binding
 * happens in onActivityCreated, because the loaders and click handlers use the injected views.
 */
package com.garvedex.tvguide.film;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.adapter.BeritaAdapter;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.fragment.SelebrityFragment;
import com.garvedex.tvguide.loader.FilmLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JadwalFilmFragment extends BaseFragment {
    @InjectView(R.id.lyFilm)
    LinearLayout lyFilm;

    protected LayoutInflater mInflater;
    private ImageLoader mImageLoader;

    private FilmLoader loader;
    private FilmLoader loaderPrevious;

    @InjectView(R.id.loadMoreView)
    LoadMoreView lyLoadMore;

    @InjectView(R.id.loadPreviousView)
    LoadMoreView lyLoadPrevious;

    private int page = 0;
    private int pagePrevious = -1;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy");

    private SelebrityFragment selebrityFragment;

    public static JadwalFilmFragment newInstance() {
        JadwalFilmFragment fragment = new JadwalFilmFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Cast to BaseSlidingAct because later code calls its menu, title and click members; the
        // inflater used by bindFilm is also taken from this activity.
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.inject then fills lyFilm and both load views and
        // fails if any of them is missing from the layout.
        View v = inflater.inflate(R.layout.activity_jadwal_film, null);
        ButterKnife.inject(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        selebrityFragment = SelebrityFragment.newInstance();

        FontFactory.applyCustomFont((ViewGroup) mContext.findViewById(android.R.id.content),
                FontFactory.RobotoCondensed(mContext));

        mInflater = LayoutInflater.from(mContext);
        mImageLoader = ImageLoader.getInstance();
        loader = new FilmLoader(mContext) {
            @Override
            protected void onLoadSucces(List<Film> listData, int page) {
                super.onLoadSucces(listData);

                lyLoadMore.stop();
                // A page above 0 that matches the stored page is a repeated response and is
                // ignored, while page 0 always binds; the field is updated before bindFilm reads
                // it to decide whether to clear the list.
                if(page > 0 && JadwalFilmFragment.this.page == page){

                }else{
                    JadwalFilmFragment.this.page = page;
                    bindFilm(listData, false);
                }
            }
        };

        loaderPrevious = new FilmLoader(mContext) {
            @Override
            protected void onLoadSucces(List<Film> listData, int page) {
                super.onLoadSucces(listData);

                lyLoadPrevious.stop();
                // pagePrevious starts at -1, so the first load-previous tap asks for page 0, and
                // that response always binds.
                if(page > 0 && pagePrevious == page){

                }else{
                    pagePrevious = page;
                    bindFilm(listData, true);
                }
            }
        };

        loader.loadJadwalFilm(page);

        selebrityFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {
            @Override
            public void onMoreListener() {
                // Hands the celebrity more link to the activity's own click handler, passing its
                // celebrity button.
                mContext.onClick(mContext.btnSelebriti);
            }
        });

        mContext.selectMenu(mContext.btnJadwalFilm, mContext.viewJadwalFilm);

        mContext.setTitle(getResources().getString(R.string.jadwal_film).toUpperCase());
        // Puts a new celebrity fragment into its container each time onActivityCreated runs.
        getFragmentManager().beginTransaction()
                .replace(R.id.selebrityContainerFilm, selebrityFragment)
                .commit();

        lyLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyLoadMore.start();
                // Asks for the page after the last one bound; page changes only when the response
                // arrives, so repeated taps before then request the same number.
                loader.loadJadwalFilm(page+1);
            }
        });

        lyLoadPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyLoadPrevious.start();
                loaderPrevious.loadJadwalFilmPrevious(pagePrevious + 1);
            }
        });

        lyLoadPrevious.setText("Load Previous");
    }

    /**
     * prepend true prepends the batch, and false appends it. A forward page 0 clears the list first.
     */
    public void bindFilm(List<Film> listData, boolean prepend){
        // Only the first forward page clears the list; earlier pages and later forward pages add
        // to what is already shown.
        if(page == 0 && !prepend) {
            lyFilm.removeAllViews();
        }

        for (int i = 0; i < listData.size(); i++) {
            final Film film = listData.get(i);

            View view = mInflater.inflate(R.layout.list_item_film, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DetailAcaraAct.class);
                    intent.putExtra("film", film);
                    startActivity(intent);
                    mContext.overridePendingTransition(0, 0);
                }
            });
            BeritaAdapter.BeritaViewHolder holder = new BeritaAdapter.BeritaViewHolder(view);

            // Rows alternate background color by index within the batch, so each new batch starts
            // with the header gray.
            if (i % 2 == 0)
                holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
            else
                holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_background));

            holder.txtProgramName.setTextColor(getResources().getColor(R.color.white));
            holder.txtTime.setTextColor(getResources().getColor(R.color.gray));

            mImageLoader.displayImage(film.getImage(), holder.imgContent);

            holder.txtProgramName.setText(film.getTitle());
            try {
                Date d = sdf.parse(film.getDate());
                // Builds the time line from the reformatted date, the trimmed start and end times
                // and the channel title; a date that fails to parse leaves the line unset.
                holder.txtTime.setText(sdf1.format(d) + " | " + film.getTime().trim() + " - " + film.getTime_end().trim() + " " + film.getChannelTitle());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Adding row by row at index 0 reverses a prepended batch: films A, B, C end up as C,
            // B, A above the older rows.
            if(prepend)
                lyFilm.addView(view,0);
            else
                lyFilm.addView(view);
        }

        System.gc();
    }

}
