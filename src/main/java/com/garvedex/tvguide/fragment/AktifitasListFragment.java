/*
 * Shows a full scrolling list of activity entries in a ListView backed by AktifitasAdapter, with a
 * loading indicator and a panel for an empty result. newInstance and onCreate carry mode and id
 * through the arguments. onActivityCreated sets up the header and indicator, builds the loader and
 * adapter, then starts the query chosen by mode. The success callback pushes the entries into the
 * adapter, shows or hides the no-data panel and hides the indicator. pdc mode also adds an ad
 * below the list.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.AktifitasAdapter;
import com.garvedex.tvguide.dao.Aktifitas;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AktifitasLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;

public class AktifitasListFragment extends BaseFragment
{
    @InjectView(R.id.section)
    SectionHome section;
    @InjectView(R.id.lyNoData)
    LinearLayout lyNoData;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.loadMoreView)
    LoadMoreView loadMoreView;

    private AktifitasAdapter adapter;
    private AktifitasLoader loader;

    protected LayoutInflater mInflater;

    private String pdcId;
    private String mode;

    public static AktifitasListFragment newInstance(String mode,String pdcId)
    {
        AktifitasListFragment fragment = new AktifitasListFragment();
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
        // Needs the arguments that newInstance sets; getArguments is null otherwise.
        pdcId = getArguments().getString("pdcId");
        mode = getArguments().getString("mode");
    }

    @Override
    public void onAttach(Activity activity)
    {
        mContext = (BaseSlidingAct) activity;
        mInflater = LayoutInflater.from(mContext);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // fragment_follower must hold the list, lyNoData, section and loadMoreView ids that the
        // injector requires.
        View v = inflater.inflate(R.layout.fragment_follower, null);
        ButterKnife.inject(this, v);

        FontFactory.applyCustomFont((ViewGroup) v, FontFactory.RobotoCondensed(mContext));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        try
        {
            // Only the success callback below hides the indicator, so it keeps running until a
            // load succeeds.
            loadMoreView.setText("Loading");
            loadMoreView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            loadMoreView.start();


            section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
            section.setTitle(getResources().getString(R.string.aktifitas).toUpperCase());
            section.setIconVisibilty(View.GONE);
            section.setMoreVisibilty(View.GONE);

            loader = new AktifitasLoader(getBaseAct())
            {
                @Override
                protected void onLoadSucces(List<Aktifitas> aktifitas)
                {
                    super.onLoadSucces(aktifitas);

                    // adapter is assigned below, before any load starts, so it is already set when
                    // this runs.
                    adapter.pushData(aktifitas);

                    // An empty result shows lyNoData, and the adapter still receives the empty
                    // list.
                    if(aktifitas.size() == 0)
                        lyNoData.setVisibility(View.VISIBLE);
                    else
                        lyNoData.setVisibility(View.GONE);

                    loadMoreView.setVisibility(View.GONE);
                }
            };

            // Must come before the load calls below, because the success callback pushes into this
            // adapter.
            adapter = new AktifitasAdapter(mContext,mode);
            list.setAdapter(adapter);

            // A mode other than member_id or pdc starts no load, so the indicator stays visible.
            if(mode.equals("member_id"))
            {
                loader.loadAktifitasByUserId(pdcId);
                section.setTitle(getResources().getString(R.string.aktifitas_terakhir).toUpperCase());
            }
            else if(mode.equals("pdc"))
            {
                addFooterAds("ca-app-pub-0000000000000000/0000000000");
                if(pdcId != null)
                    loader.loadAktifitasByPDC(pdcId);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Builds a medium-rectangle AdView for the given unit id, loads a default ad request and adds
     * the view as the list's footer, so it scrolls in after the last entry.
     */
    public void addFooterAds(String adUnitId)
    {
        final AdView adv = new AdView(mContext);
        adv.setAdUnitId(adUnitId);
        adv.setAdSize(AdSize.MEDIUM_RECTANGLE);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adv.loadAd(adRequest);
        list.addFooterView(adv);
    }
}
