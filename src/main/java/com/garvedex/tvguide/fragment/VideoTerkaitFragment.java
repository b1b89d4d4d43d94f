/*
 * Shows a short list of related videos for one id as hand-built rows in a LinearLayout under a
 * section header whose More button is handed to an outside listener. Mode and id travel through
 * the arguments Bundle from newInstance to onCreate; onActivityCreated starts a first-page load in
 * "selebrity" mode, and the loader's success callback passes the list to bindData, which rebuilds
 * the rows on the UI thread.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.AcaraSekarangAdapter;
import com.garvedex.tvguide.dao.Video;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.VideoLoader;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoTerkaitFragment extends BaseFragment {
	
	@InjectView(R.id.lyItem) LinearLayout lyItem;
	@InjectView(R.id.section) SectionHome section;	
	
	protected LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	
	private VideoLoader loader;	
	
	private String pdcId;
	private String mode;
	
	/**
	 * Assigned by setMoreListener; the More button forwards its click here, so it has to be set
	 * before that button is used.
	 */
	SectionHome.SectionHomeListener listener;
	
	/**
	 * Fields are set directly and also kept in the arguments, from which onCreate restores them
	 * when the fragment is recreated.
	 */
	public static VideoTerkaitFragment newInstance(String mode, String id) {		
		VideoTerkaitFragment f = new VideoTerkaitFragment();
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
		View v=inflater.inflate(R.layout.fragment_terkait, null);
		ButterKnife.inject(this, v);
		
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.video_terkait).toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onMoreListener();
			}
		});
		return v;
	}	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try{	
			this.mImageLoader = ImageLoader.getInstance();
			
			loader = new VideoLoader(getBaseAct()) {
				
				// This loader overrides the single-argument success callback, so results carry no
				// page and each one replaces the shown rows.
				@Override
				protected void onLoadSucces(List<Video> listData) {
					
					super.onLoadSucces(listData);					
					bindData(listData);	
				}
				
				@Override
				protected void onLoadFailed(String message,	Throwable exception) {
					
					super.onLoadFailed(message, exception);					
				}			
			};			
			
			if(mode.equals("pdc")){
				
			}else if(mode.equals("category")){
				
			}else if(mode.equals("selebrity")){
				loader.loadVideoBySelebrity(pdcId, 0);
			}
			
		}catch(Exception e){}		
	}
	
	private void bindData(final List<Video> listData) {
		
		try{
			// View changes are posted to the UI thread, and isAdded guards against a result that
			// arrives after the fragment has left its activity.
			mContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {						
					if (!isAdded()) return;
					// Old rows are cleared first so a repeated load does not stack duplicate rows.
					lyItem.removeAllViews();
					
					// An empty result shows the text layout as a placeholder instead of rows.
					if(listData.size() == 0){
						View view =  mInflater.inflate(R.layout.text, null);
						lyItem.addView(view);
					}
					
					for (int i = 0; i < listData.size(); i++) {
						
						final Video video = listData.get(i);
						
						Logger.log(Log.INFO, "Video : "+ video);
						
						View view =  mInflater.inflate(R.layout.list_item_film, null);
						view.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {							
								
								mContext.openYouTube(video.getVideo());								
							}
						});
						AcaraSekarangAdapter.AcaraSekarangViewHolder holder = new AcaraSekarangAdapter.AcaraSekarangViewHolder(view);
						
						// Rows alternate shades by index: rows 0 and 2 get the header gray, row 1
						// the background gray.
						if(i%2==0){
							holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
						}else{
							holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_background));
						}
						
						holder.txtProgramName.setTextColor(getResources().getColor(R.color.white));
						holder.txtTime.setTextColor(getResources().getColor(R.color.gray));
						
						mImageLoader.displayImage(video.getImage(), holder.imgContent);
						
						holder.txtProgramName.setText(video.getTitle());
												
						lyItem.addView(view);
					}	
					
					// Runs after the loop so the newly added rows are already inside lyItem when
					// the font is applied.
					FontFactory.applyCustomFont(lyItem, FontFactory.RobotoCondensed(mContext));
				}
			});
			
		}catch(Exception e){}
		
	}

	public void setMoreListener(SectionHome.SectionHomeListener listener){
		this.listener = listener;
	}
}
