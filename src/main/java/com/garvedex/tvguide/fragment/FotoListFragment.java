/*
 * Shows a grid of photos for one item, chosen by a mode string ("pdc", "news" or "selebrity") and
 * an id, under a fixed section header. newInstance stores both values in the arguments bundle, and
 * onCreate reads them back. onCreateView builds the header and attaches an empty adapter.
 * onActivityCreated then adds a footer ad and starts a FotoLoader whose success callback pushes
 * the photos into that adapter. Tapping a photo opens PreviewGalleryAct with the mode, the id and
 * the tapped position, and the footer ad is resumed, paused and destroyed along with the fragment.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.FotoAdapter;
import com.garvedex.tvguide.dao.Foto;
import com.garvedex.tvguide.loader.FotoLoader;
import com.garvedex.tvguide.selebriti.PreviewGalleryAct;
import com.garvedex.tvguide.view.GridViewWithHeaderAndFooter;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;

public class FotoListFragment extends BaseFragment{
	
	@InjectView(R.id.grid)
	GridViewWithHeaderAndFooter grid;
	
	@InjectView(R.id.section)
	SectionHome section;
	
	
	private FotoLoader loader;
	private String pdcId;
	private FotoAdapter adapter;
	private String mode;
	
	protected LayoutInflater mInflater ;
	
	/**
	 * The fields are set for immediate use and also copied into the arguments, so onCreate can
	 * restore them when the framework recreates the fragment through its no-argument constructor.
	 */
	public static FotoListFragment newInstance(String mode,String pdcId){
		
		FotoListFragment fragment=new FotoListFragment();
		fragment.pdcId = pdcId;
		fragment.mode=mode;
		Bundle args = new Bundle();
		args.putString("mode", mode);
		args.putString("pdcId", pdcId);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	 @Override
    public void onAttach(Activity activity) {
		// The cast throws ClassCastException unless the hosting activity is a BaseSlidingAct.
		mContext = (BaseSlidingAct)activity;
        mInflater =LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the values that newInstance stored; if the fragment was created without
		// newInstance, getArguments() returns null and these lines throw.
		mode = getArguments().getString("mode");
		pdcId = getArguments().getString("pdcId");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v=inflater.inflate(R.layout.fragment_foto, null);
		ButterKnife.inject(this, v);
		
		// The header shows the foto_terkait string in upper case, with both its icon and its more
		// control hidden.
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.foto_terkait).toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreVisibilty(View.GONE);
		
		// The adapter starts out empty and only receives data when the loader set up in
		// onActivityCreated succeeds.
		adapter =new FotoAdapter(mContext);
		grid.setAdapter(adapter);
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try{
				// The grid position is sent as object_id, so the gallery gets the index within the
				// loaded list. Any exception while building or starting the intent is swallowed,
				// and the tap then does nothing.
				final Foto f=adapter.getItem(position);
				Intent i = new Intent(mContext,PreviewGalleryAct.class);
				i.putExtra("image_url", f.getThumb315());
				i.putExtra("pdc", pdcId);
				i.putExtra("type", mode);
				i.putExtra("object_id", position);
				startActivity(i);
				}catch(Exception err){}
				
			}
		});
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// A null mode makes equals throw here, and the catch then skips both the ad and the load.
		try{
		//setup ads
		if(mode.equals("pdc")){
			addFooterAds("YOUR_PDC_AD_UNIT_ID");
		}else if(mode.equals("selebrity"))
			addFooterAds("YOUR_SELEBRITY_AD_UNIT_ID");
		else if(mode.equals("news")){
			addFooterAds("YOUR_NEWS_AD_UNIT_ID");
		}
		// onLoadSucces runs the base handling first and then hands the list to the adapter, which
		// fills the grid.
		loader = new FotoLoader(getBaseAct()){
			@Override
			protected void onLoadSucces(List<Foto> listData) {
				super.onLoadSucces(listData);
				
				adapter.pushData(listData);
			}
		};
		
		// An unknown mode loads nothing and leaves the grid empty.
		if(mode.equals("pdc")){
			loader.loadFotoByPDC(pdcId);
		}else if(mode.equals("news")){
			loader.loadFotoByNews(pdcId);
		}else if(mode.equals("selebrity")){
			loader.loadFotoBySelebrity(pdcId);
		}
		}catch(Exception err){}
	}
	
	private AdView adsBottom;
	/**
	 * Appends two footers to the grid in this order: a 20-pixel-high spacer, then a
	 * medium-rectangle ad for the given unit id. A second call would add another pair and
	 * overwrite adsBottom, so the lifecycle methods would reach only the newest ad.
	 */
	public void addFooterAds(String adUnitId){
		adsBottom = new AdView(mContext);
	    adsBottom.setAdUnitId(adUnitId);
	   
	    View v=new View(mContext);
	    v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20));
	    
	    grid.addFooterView(v);
	    
	    adsBottom.setAdSize(AdSize.MEDIUM_RECTANGLE);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adsBottom.loadAd(adRequest);
	   
	    grid.addFooterView(adsBottom);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		try{
		// adsBottom is set only when mode matched one of the three ad branches. Otherwise this
		// call throws and the catch ignores it, and the same holds in onPause and onDestroy.
		adsBottom.resume();
		}catch(Exception err){}
	}
	
	@Override
	public void onPause() {
		try{
		// Pauses the ad before the base class pauses, which is the reverse of the order used in
		// onResume.
		adsBottom.pause();
		}catch(Exception err){}
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		try{
		adsBottom.destroy();
		}catch(Exception err){}
		super.onDestroy();
	}
}
