/*
 * Shows a list of TV programmes related to either a celebrity or a news item, with an ad added
 * below the rows. newInstance stores mode and pdcId, onCreate reads them back, onCreateView binds
 * the views and sets up the adapter and row clicks, and onActivityCreated starts the FilmLoader
 * request that matches the mode. When the loader reports success, the films are pushed into the
 * adapter on the UI thread, the empty-state layout is shown or hidden, and the loading indicator
 * is hidden. The ad view receives the fragment's resume, pause and destroy calls.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.adapter.FilmAdapter;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.loader.FilmLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AcaraListFragment extends BaseFragment {

	protected LayoutInflater 	mInflater;
	private FilmLoader 		 	loader;
	
	@InjectView(R.id.list) ListView  list;
	@InjectView(R.id.lyNoData) LinearLayout lyNoData;
	@InjectView(R.id.section)	SectionHome  	 section;
	@InjectView(R.id.loadMoreView)	LoadMoreView 	loadMoreView;

	private ImageLoader mImageLoader;
	private FilmAdapter  adapter;
	/**
	 * mode picks the loader call, and only "selebrity" and "news" are handled; pdcId is the ID
	 * handed to that call.
	 */
	private String		 mode,pdcId;
	/**
	 * Assigned only in addFooterAds, so it stays null when mode matches neither branch.
	 */
	private AdView        adsBottom;


	public static AcaraListFragment newInstance(String mode, String pdcId){
		AcaraListFragment f = new AcaraListFragment();
		f.pdcId = pdcId;
		f.mode = mode;
		// The values also go into the arguments bundle so onCreate can restore them when the
		// framework re-creates the fragment without calling newInstance.
		Bundle args = new Bundle();
		args.putString("pdcId", pdcId);
		args.putString("mode", mode);
		f.setArguments(args);
		return f;		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pdcId = getArguments().getString("pdcId");
		mode = getArguments().getString("mode");
	}

	@Override
	public void onAttach(Activity activity) {	
		// The host activity must be a BaseSlidingAct or this cast throws; both fields are set
		// before super.onAttach so they are ready when onCreateView runs.
		mContext 	= (BaseSlidingAct) activity;
		mInflater   = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view 		= inflater.inflate(R.layout.fragment_follower, null); 
		ButterKnife.inject(this, view); 

		// The indicator keeps running until a successful load hides it; if no load is started it
		// stays visible.
		loadMoreView.setText("Loading");
		loadMoreView.setBackgroundColor(getResources().getColor(android.R.color.transparent));	
		loadMoreView.start();
		
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.acara_tv_terkait).toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreVisibilty(View.GONE);
		
		adapter =new FilmAdapter(mContext);	
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked position indexes the adapter directly, so row 0 opens the first film
				// that was pushed into it.
				Intent i = new Intent(mContext,DetailAcaraAct.class);
				i.putExtra("film", adapter.getItem(arg2));
				mContext.startActivity(i);
			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {

			mImageLoader   		 = ImageLoader.getInstance();

			loader = new FilmLoader(getBaseAct()) {			
				@Override
				protected void onLoadSucces(final List<Film> listData) {
					super.onLoadSucces(listData);
					// Adapter and view changes run inside runOnUiThread, which runs them on the
					// main thread whatever thread delivered the result. An empty result shows
					// lyNoData, so 0 films make it visible and 3 films hide it.
					mContext.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							adapter.pushData(listData);
							if(listData.size()==0)
								lyNoData.setVisibility(View.VISIBLE);
							else
								lyNoData.setVisibility(View.GONE);
							
							loadMoreView.setVisibility(View.GONE);
						}
					});
				}
			};

			// These are two independent checks. Any other mode starts no load and adds no ad, and
			// a null mode throws here; the catch below absorbs that, so nothing loads.
			if(mode.equals("selebrity")){
				addFooterAds("ca-app-pub-0000000000000000/0000000000");
				loader.loadAcaraTerkaitBySelebrity(pdcId);		
			}

			if(mode.equals("news")){
				loader.loadAcaraTerkaitByNews(pdcId);
				addFooterAds("ca-app-pub-0000000000000000/0000000001");
			}	

		}catch (Exception e){

		}
	}
	
	/**
	 * Builds a medium-rectangle AdView for the given unit, requests an ad with a default
	 * AdRequest, and appends it as a list footer below the film rows. Needs list to be bound, so
	 * it must run after onCreateView.
	 */
	public void addFooterAds(String adUnitId){
		adsBottom =  new AdView(mContext);
		adsBottom.setAdUnitId(adUnitId);
		adsBottom.setAdSize(AdSize.MEDIUM_RECTANGLE);
		AdRequest adRequest = new AdRequest.Builder().build();
		adsBottom.loadAd(adRequest);
		list.addFooterView(adsBottom);
	}

	@Override
	public void onResume() {
		super.onResume();
		// adsBottom is null when no ad was added, and the exception that follows is caught, so the
		// call is simply skipped; onPause and onDestroy behave the same way.
		try {
			adsBottom.resume();
		} catch (Exception e) {
		}
	} 

	@Override
	public void onPause() {
		try {
			adsBottom.pause();
		} catch (Exception e) {
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		try {
			adsBottom.destroy();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

}
