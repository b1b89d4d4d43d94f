/*
 * Shows up to four photo thumbnails in one horizontal row under a section header, for an item
 * chosen by mode and id. The arguments round-trip through newInstance and onCreate.
 * onActivityCreated starts a FotoLoader: its success callback calls bindData, and its failure
 * callback hides the header. bindData rebuilds the row on the UI thread as square thumbnails sized
 * from the screen width. Tapping a thumbnail opens PreviewGalleryAct, and the header's more
 * control is forwarded to the listener set through setMoreListener.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Foto;
import com.garvedex.tvguide.loader.FotoLoader;
import com.garvedex.tvguide.selebriti.PreviewGalleryAct;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FotoTerkaitFragment extends BaseFragment{
	
	
	@InjectView(R.id.lyItem)
	LinearLayout lyItem;
	
	@InjectView(R.id.section)
	SectionHome section;
	
	
	private FotoLoader loader;
	private String pdcId;
	private ImageLoader mImageLoader;
	private String mode;
	
	protected LayoutInflater mInflater ;
	
	public static FotoTerkaitFragment newInstance(String mode,String pdcId){
		
		// The values are kept in the arguments as well as the fields, so onCreate can restore them
		// after the fragment is recreated.
		FotoTerkaitFragment fragment=new FotoTerkaitFragment();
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
		mContext = (BaseSlidingAct)activity;
        mInflater =LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getArguments().getString("mode");
		pdcId = getArguments().getString("pdcId");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v=inflater.inflate(R.layout.fragment_terkait, null);
		ButterKnife.inject(this, v);
		
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.foto_terkait).toUpperCase());
		section.setIconVisibilty(View.GONE);
		
		// listener is read only at click time, so setMoreListener must be called before the user
		// taps the more control.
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
		mImageLoader = ImageLoader.getInstance();
		loader = new FotoLoader(getBaseAct()){
			@Override
			protected void onLoadSucces(List<Foto> listData) {
				super.onLoadSucces(listData);
				
				bindData(listData);
			}
			
			@Override
			protected void onLoadFailed(String message, Throwable exception) {
				super.onLoadFailed(message, exception);
				// Hiding the whole section on failure means no empty header is left on screen.
				section.setVisibility(View.GONE);
			}
		};
		
		// An unrecognised mode starts no load, so the section stays as it was inflated.
		if(mode.equals("pdc")){
			loader.loadFotoByPDC(pdcId);
		}else if(mode.equals("news")){
			loader.loadFotoByNews(pdcId);
		}else if(mode.equals("selebrity")){
			loader.loadFotoBySelebrity(pdcId);
		}
		}catch(Exception err){}
	}
	
	private void bindData(final List<Foto> listData){
		try{
		// Posting to the UI thread means the views are only touched there, whichever thread
		// delivered the loader callback.
		mContext.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The callback can arrive after the fragment has been detached, and getResources
				// throws when the fragment is not attached, so the method stops here instead.
				if (!isAdded()) return;
				
				// Clearing the row first means a repeated bindData replaces the thumbnails instead
				// of appending to them.
				lyItem.removeAllViews();
				lyItem.setOrientation(LinearLayout.HORIZONTAL);
				
				if(listData.size() == 0){
					section.setVisibility(View.GONE);
				}else{
					section.setVisibility(View.VISIBLE);
				
				DisplayMetrics displayMetrics = new DisplayMetrics();
				mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				
				float margin=mContext.getResources().getDimension(R.dimen.margin);
				// Example: with a screen 1080 px wide and a 16 px margin, the integer division
				// gives 270, minus 16 gives a 254 px square.
				int gridSize=(int)( (displayMetrics.widthPixels/4) - margin);
				
				Logger.log(Log.DEBUG, "Grid Size : "+gridSize);
				Logger.log(Log.DEBUG, "Margin : "+margin);
				
				// Draws at most four thumbnails; a list of two draws two.
				for(int i=0;i<(listData.size() >= 4 ? 4 : listData.size());i++){
					final Foto f=listData.get(i);
					ImageView img = new ImageView(mContext);
					img.setBackgroundColor(getResources().getColor(R.color.white));
					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
					
					LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(gridSize, gridSize);
					
					// Only the first three thumbnails get a right gap, of margin/1.5 truncated, so
					// 16 gives 10. Four 254 px squares plus three 10 px gaps take 1046 of the 1080
					// px.
					if(i< 3){
						lp.setMargins(0, 0, (int)(margin/1.5), 0);
					}
					
					img.setLayoutParams(lp);
					
					mImageLoader.displayImage(f.getThumb315(), img);
					// The index is captured for the click handler and equals the photo's position
					// in listData, which is sent as object_id.
					final int index=i;
					img.setOnClickListener(new View.OnClickListener() {
						
							@Override
							public void onClick(View v) {
								try{
								Intent i = new Intent(mContext,PreviewGalleryAct.class);
								i.putExtra("image_url", f.getThumb315());
								i.putExtra("pdc", pdcId);
								i.putExtra("type", mode);
								i.putExtra("object_id", index);
								startActivity(i);
								}catch(Exception err){}
							}
					});
					lyItem.addView(img);
				}
				}
			}
		});
		}catch(Exception err){}
		
	}
	
	/**
	 * Stays null until setMoreListener is called; the more-click handler in onCreateView reads it.
	 */
	SectionHome.SectionHomeListener listener;
	public void setMoreListener(SectionHome.SectionHomeListener listener){
		this.listener = listener;
	}
}
