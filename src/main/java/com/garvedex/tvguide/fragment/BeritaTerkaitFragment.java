/*
 * Fills a "related news" section: a SectionHome header above a LinearLayout that gets one row per
 * Berita item. newInstance stores its values in the arguments Bundle, and onCreate reads them
 * back, so they are available again when the fragment is recreated. onActivityCreated builds a
 * NewsLoader, picks its load method from mode, and sends the loaded list to bindData on the UI
 * thread. A banner AdView is created 2.5 seconds after onCreateView, may be inserted into the rows
 * by bindData, and gets the fragment's resume, pause and destroy calls. The values from
 * setMoreListener, setMoreVisibility and setTitle are read in onCreateView, so they must be set
 * before the view is created.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.AcaraSekarangAdapter;
import com.garvedex.tvguide.berita.DetailBeritaAct;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.NewsLoader;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class BeritaTerkaitFragment extends BaseFragment {

	@InjectView(R.id.section)
	SectionHome section;
	@InjectView(R.id.lyItem)
	LinearLayout lyItem;
	
	private AdView adMiddle;
	
	protected LayoutInflater mInflater;

	/**
	 * Applied to the section only in onCreateView; bindData later sets the section to VISIBLE or
	 * GONE from the list size, which overrides this value.
	 */
	private int visibility=View.VISIBLE;
	
	private NewsLoader loader;
	private  String pdcId;
	/**
	 * Holds the negation of the flag passed to newInstance and is used only by the "news" load.
	 */
	private boolean group;
	private String mode;
	private String title="";
	
	SectionHome.SectionHomeListener listener;

	private ImageLoader mImageLoader;
	
	/**
	 * sdf parses dates stored as year-month-day, and sdf1 re-renders them as day, abbreviated
	 * month and year in the default locale.
	 */
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf1=new SimpleDateFormat("dd MMM yyyy");


	
	/**
	 * The group flag is inverted before it is stored, so passing true saves false in both the
	 * field and the arguments.
	 */
	public  static BeritaTerkaitFragment newInstance(String mode,String pdcId,boolean group){
		BeritaTerkaitFragment frag=new BeritaTerkaitFragment();
		frag.pdcId=pdcId;
		frag.mode=mode;
		frag.group=!group;
		Bundle args=new Bundle();
		args.putString("pdcId", pdcId);
		args.putString("mode", mode);
		args.putBoolean("group", frag.group);
		frag.setArguments(args);
		return frag;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the host activity is not a BaseSlidingAct;
		// mInflater is kept for bindData, which inflates the rows.
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on the arguments Bundle set in newInstance; these values replace the fields that
		// newInstance assigned directly.
		pdcId = getArguments().getString("pdcId");
		mode = getArguments().getString("mode");
		group = getArguments().getBoolean("group");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_terkait, null);
		ButterKnife.inject(this, v);
		
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.berita_terkait).toUpperCase());
		section.setIconVisibilty(View.GONE);
	    section.setMoreListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Calls the listener given to setMoreListener, which must be set before the user
				// taps "more".
				listener.onMoreListener();
			}
		});
	    section.setVisibility(visibility);
	    
	    // A non-empty title from setTitle replaces the resource title; the default empty string
	    // keeps the resource title.
	    if(title.length()>0) section.setTitle(title.toUpperCase());
	    
	    // The ad banner is created a little later so it doesn't slow down the first layout
	    Handler handler = new Handler();
	    // The ad is only created and loaded here, not attached; bindData adds it to the list, and
	    // only if it already exists when the rows are bound.
	    handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mContext.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						adMiddle = new AdView(mContext);
						adMiddle.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						adMiddle.setAdSize(AdSize.SMART_BANNER);
						AdRequest adRequest = new AdRequest.Builder().build();
						adMiddle.loadAd(adRequest);	
					}
				});
				
			}
		}, 2500);
	    
		   
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Loader setup and dispatch run as a posted task on the UI thread, and any exception
			// thrown while posting is discarded.
			mContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mImageLoader = ImageLoader.getInstance();
					loader=new NewsLoader(getBaseAct()) {
						protected void onLoadSucces(final List<Berita> listData) {
							super.onLoadSucces(listData);
							// Posts bindData to the UI thread, so the views are touched there
							// whatever thread the loader calls back on.
							mContext.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									bindData(listData);										
								}
							});
							
						};
						
						protected void onLoadFailed(String message, Throwable exception) {
							super.onLoadFailed(message, exception);
						};
					};
					// An unknown mode starts no load; "movie" uses the same category load as
					// "category", and every load passes 0 as its second argument.
					if(mode.equals("pdc"))
					loader.loadBeritaByPDC(pdcId,0);
					else if(mode.equals("selebrity"))
					loader.loadBeritaByCelebrity(pdcId,0);
					else if(mode.equals("category"))
					loader.loadBeritaByCategory(pdcId,0);
					else if(mode.equals("news"))
					loader.loadBeritaByBerita(pdcId,0,group);
					else if(mode.equals("movie"))
					loader.loadBeritaByCategory(pdcId,0);
				}
			});
		} catch (Exception e) {
			
		}
	}
	
	private void bindData(final List<Berita> listData) {
		try {			
			// Removing the old rows first keeps a repeated load from adding a second copy of the
			// list.
			lyItem.removeAllViews();
			// An empty result hides the whole section, header included.
			if(listData.size()==0)
			{
				section.setVisibility(View.GONE);
				return; 
			}
			section.setVisibility(View.VISIBLE);
			for (int i = 0; i < listData.size(); i++) {
				
				// The ad is added only in "category" mode with pdcId "14", placed before the fifth
				// item (index 4), once the delayed post has created it.
				if(i==4 && mode.equals("category") && pdcId.equals("14") && adMiddle != null) lyItem.addView(adMiddle);
				
				// The item is final so each row's click listener opens its own Berita.
				final Berita berita = listData.get(i);
				View view = mInflater.inflate(R.layout.list_item_film, null);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, DetailBeritaAct.class);
						// DetailBeritaAct receives the whole Berita under the key "berita".
						intent.putExtra("berita", berita);
						mContext.startActivity(intent);
					}
				});
				AcaraSekarangAdapter.AcaraSekarangViewHolder holder=new AcaraSekarangAdapter.AcaraSekarangViewHolder(view);
				
				// Rows alternate colours by index: rows 0, 2 and 4 use the header gray, and rows 1
				// and 3 use the background gray.
				if(i%2==0)
				{
					holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
				}else
				{
					holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_background));
				}
				
				holder.txtProgramName.setTextColor(getResources().getColor(R.color.white));
				holder.txtTime.setTextColor(getResources().getColor(R.color.silver));
				
				mImageLoader.displayImage(berita.getImage(), holder.imgContent);
				holder.txtProgramName.setText(berita.getTitle());			
				
				try {
					// If the date does not match sdf, the exception is printed and the time text
					// keeps its inflated value.
					holder.txtTime.setText(sdf1.format(sdf.parse(berita.getDate())));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				
						
				lyItem.addView(view);
				
				// Separator line between items
				if(i<listData.size()-1)
				{
					// Adds a 2-pixel-high black line after every row except the last, so 3 items
					// get 2 separators.
					LinearLayout ly=new LinearLayout(getActivity());
					android.widget.LinearLayout.LayoutParams lyParams=new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 2);
					ly.setLayoutParams(lyParams);
					ly.setBackgroundColor(getResources().getColor(R.color.black));
					lyItem.addView(ly);
				}
			}
			// Applies the font once over all rows and separators after the loop.
			FontFactory.applyCustomFont(lyItem, FontFactory.RobotoCondensed(mContext));
		} catch (Exception e) {
			
		}
		
		
		
	}
	
	/**
	 * Must be called before the user taps "more", or the click handler has no listener to call.
	 */
	public void setMoreListener(SectionHome.SectionHomeListener listener)
	{
		this.listener=listener;
	}
	public void setMoreVisibility(int visibility)
	{
		this.visibility=visibility;
	}
	public void setTitle(String title)
	{
		this.title=title;
	}
	
	
	@Override
	public void onResume() {		
		super.onResume();
		try {
			// adMiddle is null until the delayed post runs, and this try lets resume, pause and
			// destroy pass silently in that case.
			adMiddle.resume();
		} catch (Exception e) {
			
		}
		
	}
	
	@Override
	public void onPause() {
		try {
			adMiddle.pause();
		} catch (Exception e) {
			
		}
		
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		try {
			adMiddle.destroy();
		} catch (Exception e) {
			
		}
		
		super.onDestroy();
	}

}
