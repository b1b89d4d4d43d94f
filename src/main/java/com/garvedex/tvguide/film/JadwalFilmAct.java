/*
 * Lists the film schedule as rows in a vertical LinearLayout, with banner ads placed among them
 * and a celebrity fragment in its own container. Two FilmLoader instances page independently.
 * loader fetches forward pages, tracked in page, and appends rows, while loaderPrevious fetches
 * earlier pages, tracked in pagePrevious, and prepends them. Both pass their batches to bindFilm.
 * The load-more and load-previous views act as buttons: a tap starts a spinner and requests the
 * next page number, and each success callback stops its spinner, drops a repeated page and binds
 * the rest. The three AdViews follow the activity's resume, pause and destroy calls.
 */
package com.garvedex.tvguide.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.adapter.BeritaAdapter;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.SelebrityFragment;
import com.garvedex.tvguide.loader.FilmLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JadwalFilmAct extends BaseSlidingAct implements View.OnClickListener {
    LinearLayout lyFilm;
    protected LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    private FilmLoader loader;
    private FilmLoader loaderPrevious;
    LoadMoreView lyLoadMore;
    LoadMoreView lyLoadPrevious;
    /**
     * Last forward page bound; the load-more tap requests page + 1.
     */
    private int page = 0;
    /**
     * Last earlier page bound; starting at -1 makes the first load-previous tap request page 0.
     */
    private int pagePrevious = -1;
    /**
     * Parses the film's date field; sdf1 formats it back as day, full month name and year for the
     * row.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy");

    AdView adsBottom,adsTop,adsMiddle;

    private SelebrityFragment selebrityFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jadwal_film);

        selebrityFragment = SelebrityFragment.newInstance();

        FontFactory.applyCustomFont(
                (ViewGroup) findViewById(android.R.id.content),
                FontFactory.RobotoCondensed(this));

        lyFilm = (LinearLayout)findViewById(R.id.lyFilm);
        lyLoadMore = (LoadMoreView)findViewById(R.id.loadMoreView);
        lyLoadPrevious = (LoadMoreView)findViewById(R.id.loadPreviousView);
        adsBottom = (AdView)findViewById(R.id.adsBottom);
        // The top and middle ads are built in code so bindFilm can place them among the rows; only
        // adsBottom comes from the layout.
        adsTop = new AdView(this);
        adsMiddle = new AdView(this);

        // One LayoutParams object with 5 dp top and bottom margins is shared by both ads built in
        // code.
        LinearLayout.LayoutParams paramsAds = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsAds.setMargins(0,dpToPx(5),0,dpToPx(5));
        adsTop.setLayoutParams(paramsAds);
        adsMiddle.setLayoutParams(paramsAds);

        adsTop.setAdSize(AdSize.SMART_BANNER);
        adsMiddle.setAdSize(AdSize.SMART_BANNER);

        adsTop.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/TOP_AD_UNIT_ID");
        adsMiddle.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/MIDDLE_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adsBottom.loadAd(adRequest);
        adsMiddle.loadAd(adRequest);
        adsTop.loadAd(adRequest);

        mInflater = LayoutInflater.from(this);
        mImageLoader = ImageLoader.getInstance();

        // The load-previous view stays hidden until the first forward page arrives with data.
        lyLoadPrevious.setVisibility(View.GONE);
        lyLoadMore.setText("Loading");
        lyLoadMore.start();

        loader = new FilmLoader(this) {
            @Override
            protected void onLoadSucces(List<Film> listData, int page) {
                super.onLoadSucces(listData);

                lyLoadMore.stop();
                // An empty batch hides the load-more view, so no further forward pages can be
                // requested.
                if(listData.size() == 0){
                    lyLoadMore.setVisibility(View.GONE);
                }else{
                    // On the first page with data, the previous-page control appears and the
                    // spinner text changes to the load-more label.
                    if(page == 0){
                        lyLoadPrevious.setVisibility(View.VISIBLE);
                        lyLoadMore.setText("Load More");
                    }
                    // A response for a page above 0 that equals the stored page is dropped, so a
                    // repeated tap does not add the same rows twice, and page 0 always binds. The
                    // field is set before bindFilm because bindFilm reads it to decide whether to
                    // clear the list and add ads.
                    if(page > 0 && JadwalFilmAct.this.page == page){

                    }else{
                        JadwalFilmAct.this.page = page;
                        bindFilm(listData, false);
                    }
                }
            }

            @Override
            protected void onLoadFailed(String message, final Throwable exception) {
                super.onLoadFailed(message, exception);

                lyLoadMore.stop();
                // On failure the spinner stops and an alert is shown; page is unchanged, so the
                // next tap asks for the same page again.
                showalertDialog("Peringatan", "Koneksi anda bermasalah!");
            }
        };

        loaderPrevious = new FilmLoader(this) {
            @Override
            protected void onLoadSucces(List<Film> listData, int page) {
                super.onLoadSucces(listData);

                lyLoadPrevious.stop();
                if(listData.size() == 0){
                    lyLoadPrevious.setVisibility(View.GONE);
                }else{
                    // Same duplicate rule as forward loading, keyed on pagePrevious; the first
                    // earlier page, 0, always binds.
                    if(page > 0 && pagePrevious == page){

                    }else{
                        pagePrevious = page;
                        bindFilm(listData, true);
                    }
                }

            }

            @Override
            protected void onLoadFailed(String message, final Throwable exception) {
                super.onLoadFailed(message, exception);

                lyLoadPrevious.stop();
                showalertDialog("Peringatan", "Koneksi anda bermasalah!");
            }
        };
        loader.loadJadwalFilm(page);

        // The celebrity section's more link is handled as a tap on this activity's celebrity menu
        // button.
        selebrityFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {
            @Override
            public void onMoreListener() {
                onClick(btnSelebriti);
            }
        });

        selectMenu(btnJadwalFilm, viewJadwalFilm);

        setTitle(getResources().getString(R.string.jadwal_film).toUpperCase());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.selebrityContainerFilm, selebrityFragment)
                .commit();

        lyLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyLoadMore.start();
                loader.loadJadwalFilm(page + 1);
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
     * prepend true prepends the batch, and false appends it. On a forward page 0 the list is cleared
     * first. Ads go in only on page 0 or in a prepended batch.
     */
    public void bindFilm(List<Film> listData, boolean prepend){
        // Only a forward page 0 starts a fresh list; later forward pages and every prepended batch
        // keep the existing rows.
        if(page == 0 && !prepend) {
            lyFilm.removeAllViews();
        }

        for (int i = 0; i < listData.size(); i++) {
            // Ads go only into forward page 0 or a prepended batch: adsTop before the third film
            // and adsMiddle before the eighth, so a batch of fewer than 3 films gets no ad.
            if(page == 0 || prepend) {
                if (i == 2) {
                    // A view can have only one parent, so each ad is detached before it is added
                    // again, which moves it instead of throwing IllegalStateException.
                    lyFilm.removeView(adsTop);
                    if(prepend)
                        lyFilm.addView(adsTop, 0);
                    else
                        lyFilm.addView(adsTop);
                }

                if (i == 7) {
                    lyFilm.removeView(adsMiddle);
                    if(prepend)
                        lyFilm.addView(adsMiddle, 0);
                    else
                        lyFilm.addView(adsMiddle);
                }
            }

            final Film film = listData.get(i);

            View view = mInflater.inflate(R.layout.list_item_film, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(JadwalFilmAct.this, DetailAcaraAct.class);
                    intent.putExtra("film", film);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            });
            BeritaAdapter.BeritaViewHolder holder = new BeritaAdapter.BeritaViewHolder(view);

            // Backgrounds alternate by position within the batch, with even indexes using the
            // header gray.
            if (i % 2 == 0)
                holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
            else
                holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_background));

            holder.txtProgramName.setTextColor(getResources().getColor(R.color.white));
            holder.txtTime.setTextColor(getResources().getColor(R.color.gray));

            mImageLoader.displayImage(film.getImage(), holder.imgContent);

            holder.txtProgramName.setText(film.getTitle());
            // The time line reads formatted date, start and end times and channel; if the date
            // fails to parse, the line keeps its inflated text and the stack trace is printed.
            try {
                Date d = sdf.parse(film.getDate());
                holder.txtTime.setText(sdf1.format(d) + " | " + film.getTime().trim() + " - " + film.getTime_end().trim() + " " + film.getChannelTitle());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Adding each row at index 0 reverses a prepended batch: films A, B, C, D end up as D,
            // C, adsTop, B, A above the older rows.
            if(prepend)
                lyFilm.addView(view,0);
            else
                lyFilm.addView(view);
        }

        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The three ads share the activity lifecycle: pause runs before super.onPause, and destroy
        // runs before super.onDestroy.
        adsBottom.resume();
        adsTop.resume();
        adsMiddle.resume();
    }

    @Override
    public void onPause() {
        adsBottom.pause();
        adsTop.pause();
        adsMiddle.pause();

        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdViews.
        adsBottom.destroy();
        adsTop.destroy();
        adsMiddle.destroy();

        super.onDestroy();
    }
}
