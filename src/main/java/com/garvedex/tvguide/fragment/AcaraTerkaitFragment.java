/*
 * Shows a titled section of films related to a key, loaded by FilmLoader and drawn as one row per
 * film inside lyItem. newInstance stores mode and key in the arguments, and onCreate reads them.
 * onAttach keeps the activity and an inflater, onCreateView injects the views and sets up the
 * header, and onActivityCreated starts the load. The loader's success callback passes the list to
 * bindData, which rebuilds the rows on the UI thread. The header's more button forwards its click
 * to the listener given through setMoreListener.
 */
package com.garvedex.tvguide.fragment;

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
import com.garvedex.tvguide.adapter.AcaraSekarangAdapter;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.FilmLoader;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AcaraTerkaitFragment extends BaseFragment
{
    @InjectView(R.id.section)
    SectionHome section;
    @InjectView(R.id.lyItem)
    LinearLayout lyItem;

    /**
     * Set in onActivityCreated and used by bindData to load each film's image into its row.
     */
    private ImageLoader mImageLoader;
    private FilmLoader loader;
    protected LayoutInflater mInflater;

    /**
     * Receives the header's more click; it is read only when that button is tapped.
     */
    SectionHome.SectionHomeListener listener;

    private String pdcId;
    private String mode;

    /**
     * mode picks the query ("selebrity" or "news") and pdcId is the key passed to it. Both are
     * also kept in the arguments Bundle, so a fragment the system recreates reads them back.
     */
    public static AcaraTerkaitFragment newInstance(String mode,String pdcId) {
        AcaraTerkaitFragment fragment = new AcaraTerkaitFragment();
        fragment.pdcId = pdcId;
        fragment.mode = mode;
        Bundle args = new Bundle();
        args.putString("pdcId", pdcId);
        args.putString("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance, because getArguments returns null for a fragment
        // built any other way.
        pdcId = getArguments().getString("pdcId");
        mode = getArguments().getString("mode");
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast fails unless the host activity is a BaseSlidingAct. This writes BaseFragment's
        // static mContext, and the inflater built from it is what bindData uses for every row.
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied;
        // ButterKnife then fills section and lyItem from this view.
        View v = inflater.inflate(R.layout.fragment_terkait, null);
        ButterKnife.inject(this, v);

        section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
        section.setTitle(getResources().getString(R.string.acara_tv_terkait).toUpperCase());
        section.setIconVisibilty(View.GONE);

        section.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                listener.onMoreListener();
            }
        });
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);


        try
        {
            mImageLoader = ImageLoader.getInstance();
            // Anonymous subclass that overrides the loader's callbacks; getBaseAct gives the
            // activity this fragment is attached to.
            loader = new FilmLoader(getBaseAct())
            {
                @Override
                protected void onLoadSucces(final List<Film> listData) {
                    super.onLoadSucces(listData);
                    // Posts to the UI thread so that bindData may touch views whatever thread the
                    // loader calls back on.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindData(listData);
                        }
                    });
                }

                @Override
                protected void onLoadFailed(String message, Throwable exception) {
                    // A failed load runs only the base behaviour and adds nothing to lyItem.
                    super.onLoadFailed(message, exception);
                }
            };

            // "pdc" loads nothing, and only "selebrity" and "news" start a query. With any other
            // mode bindData never runs, so not even the empty placeholder appears.
            if(!mode.equals("pdc"))
            {
                if (mode.equals("selebrity")) {
                    loader.loadAcaraTerkaitBySelebrity(pdcId);
                } else if (mode.equals("news")) {
                    loader.loadAcaraTerkaitByNews(pdcId);
                }
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Clears lyItem and then adds one row per film, or a single text placeholder when the list is
     * empty, so calling it again replaces the rows instead of appending. runOnUiThread runs the
     * work at once when already on that thread. Rows alternate colour by index: 0, 2 and 4 take
     * gray_aktifitas_header, and 1 and 3 take gray_aktifitas_background. The font is applied once,
     * after the loop, to the whole container.
     */
    private void bindData(final List<Film> listData)
    {
        try
        {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    lyItem.removeAllViews();
                    if (listData.size() == 0) {
                        View view = mInflater.inflate(R.layout.text, null);
                        lyItem.addView(view);
                    }

                    for(int i=0;i<listData.size();i++)
                    {
                        final Film film = listData.get(i);
                        Logger.log(android.util.Log.INFO, "Video : " + film);

                        View view = mInflater.inflate(R.layout.list_item_film, null);
                        // film is a fresh final local on each pass, so every row opens
                        // DetailAcaraAct with its own film as the "film" extra.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(mContext, DetailAcaraAct.class);
                                i.putExtra("film", film);
                                startActivity(i);

                            }
                        });
                        // The adapter's view holder is used only to reach the row's child views,
                        // and no adapter is attached here.
                        AcaraSekarangAdapter.AcaraSekarangViewHolder holder = new AcaraSekarangAdapter.AcaraSekarangViewHolder(view);

                        if (i % 2 == 0)
                            holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
                        else
                            holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_background));

                        holder.txtProgramName.setTextColor(getResources().getColor(R.color.white));
                        holder.txtTime.setTextColor(getResources().getColor(R.color.gray));

                        mImageLoader.displayImage(film.getImage(), holder.imgContent);

                        holder.txtProgramName.setText(film.getTitle());

                        lyItem.addView(view);
                    }

                    FontFactory.applyCustomFont(lyItem, FontFactory.RobotoCondensed(mContext));
                }
            });
        }
        catch (Exception e) {
        }
    }


    /**
     * Supplies the target for the header's more button click.
     */
    public void setMoreListener(SectionHome.SectionHomeListener listener)
    {
        this.listener = listener;
    }
}
