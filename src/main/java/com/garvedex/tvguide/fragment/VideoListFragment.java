/*
 * Shows a paged list of videos for one id, chosen by a mode string, with a tap-to-load-more footer
 * and, in "selebrity" mode, an ad footer. newInstance stores the mode and id in the arguments,
 * onCreate reads them back, onCreateView binds and styles the views, and onActivityCreated wires
 * the loader, adapter and footers. Results arrive in the loader's onLoadSucces, which toggles the
 * empty and loading views, feeds the adapter and records the page that later footer taps continue
 * from.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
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
import com.garvedex.tvguide.adapter.VideoAdapter;
import com.garvedex.tvguide.dao.Video;
import com.garvedex.tvguide.loader.VideoLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoListFragment extends BaseFragment {
	
	@InjectView(R.id.loadMoreView) LoadMoreView loadView;
	@InjectView(R.id.lyNoData)	LinearLayout lyNoData;
	@InjectView(R.id.section) SectionHome section;		
	@InjectView(R.id.list) ListView list;
	
	protected LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	private LoadMoreView loadMoreView;
	
	private VideoLoader loader;	
	private VideoAdapter adapter;
	
	private String pdcId;
	private String mode;
	
	private int page =0;
	private AdView adsBottom;
	
	/**
	 * The values go both into fields and into the arguments Bundle, because the platform rebuilds
	 * a fragment with its empty constructor and only the arguments survive; onCreate restores the
	 * fields from them.
	 */
	public static VideoListFragment newInstance(String mode, String id) {		
		VideoListFragment f = new VideoListFragment();
		f.pdcId = id;
		f.mode = mode;
		Bundle args = new Bundle();
		args.putString("mode", mode);
		args.putString("pdcId", id);
		f.setArguments(args);
		return f ;
	}
	
	@Override		
	public void onAttach(Activity activity) {					
		
		// The host activity has to be a BaseSlidingAct or this cast fails; item clicks rely on its
		// openYouTube.
		mContext = (BaseSlidingAct)activity;
		mInflater = LayoutInflater.from(mContext);			
		
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getArguments().getString("mode");
		pdcId = getArguments().getString("pdcId");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_follower, null);
		ButterKnife.inject(this, v);		
		
		loadView.setText("Loading");
		loadView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		
		loadView.start();

		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.video_terkait).toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreVisibilty(View.GONE);
		return v;
	}	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try{	
			this.mImageLoader = ImageLoader.getInstance();

			// Both footers are added before list.setAdapter, since older ListView versions reject
			// addFooterView once an adapter is set.
			addFooter();
			
			adapter = new VideoAdapter(mContext);
			
			loader = new VideoLoader(getBaseAct()) {
				
				@Override
				protected void onLoadSucces(List<Video> listData, int pageVal) {					
					super.onLoadSucces(listData, pageVal);		
					
					if(listData.size() == 0){
						lyNoData.setVisibility(View.VISIBLE);
					}else{
						lyNoData.setVisibility(View.GONE);
					}
					
					loadView.setVisibility(View.GONE);		
					
					// Page 0 replaces the adapter contents through pushData; a later page is
					// appended through addData only when pageVal equals the stored page, and the
					// footer hides when that page came back empty.
					if(pageVal>0){
						if(page == pageVal) {				
							if(loadMoreView!=null)loadMoreView.stop();
							if(listData.size() == 0){
								loadMoreView.setVisibility(View.GONE);
							}else{
								loadMoreView.setVisibility(View.VISIBLE);	
							}
							
							adapter.addData(listData);
						}
					}else{
						adapter.pushData(listData);			
					}
					// Recorded so the footer's next tap asks for page + 1; after page 2 arrives,
					// for example, a tap requests page 3.
					page = pageVal;
				}
			};			
			
			if(mode.equals("pdc")){
				
			}else if(mode.equals("category")){
				
			}else if(mode.equals("selebrity")){	
				// The ad footer is added only in this mode, so adsBottom stays null for the
				// others.
				addFooterAds("ca-app-pub-0000000000000000/0000000000");
				loader.loadVideoBySelebrity(pdcId, 0);
			}
			
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {			
					
					Video video = adapter.getItem(arg2);
					mContext.openYouTube(video.getVideo());					
				}
			});
			
			list.setAdapter(adapter);			
		}catch(Exception e){}		
	}
	
	public void addFooter(){
		loadMoreView = new LoadMoreView(mContext, null);
		loadMoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
							
				if(mode.equals("pdc")){
					
				}else if(mode.equals("category")){
					
				}else if(mode.equals("selebrity")){	
					loader.loadVideoBySelebrity(pdcId, page+1);
				}			
				// Starts the footer's loading indicator, which onLoadSucces stops when the
				// requested page arrives.
				loadMoreView.start();
				
			}
		});
		loadMoreView.setVisibility(View.VISIBLE);
		list.addFooterView(loadMoreView);		
	}
	
	public void addFooterAds(String adUnitId){
		adsBottom = new AdView(mContext);
        adsBottom.setAdUnitId(adUnitId);		
		adsBottom.setAdSize(AdSize.MEDIUM_RECTANGLE);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adsBottom.loadAd(adRequest);
		list.addFooterView(adsBottom);		
	}
	
	@Override
	public void onResume() {
		super.onResume();		
		try{
			// Resumes the ad after super.onResume; adsBottom is set only by addFooterAds, and the
			// try block covers modes where it was never created.
			adsBottom.resume();
		}catch(Exception e){}
	}

	@Override
	public void onPause() {
        try{
			adsBottom.pause();
		}catch(Exception e){}
        super.onPause();
	}

	@Override
	public void onDestroy() {
		try{
			adsBottom.destroy();
		}catch(Exception e){}
		super.onDestroy();

	}	
	

}
