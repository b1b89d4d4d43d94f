/*
 * Builds a vertical list of AcaraSekarang rows in lyItem, with three ad views between and after
 * the rows and a button at the end that opens JadwalAcaraAct. newInstance sets the list type, the
 * paid-TV flag and the ads, which it takes from the static mContext, so an activity must already
 * have set mContext, as onAttach does. onViewCreated makes an AcaraLoader whose success callback
 * hands the list to bindData on the UI thread. bindData then clears lyItem and rebuilds it. The
 * lifecycle methods pass resume, pause and destroy on to the three ads.
 */
package com.garvedex.tvguide.acara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.AcaraSekarangAdapter;
import com.garvedex.tvguide.dao.AcaraSekarang;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.loader.AcaraLoader;
import com.garvedex.tvguide.loader.ChannelLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SedangTayangFragment extends BaseFragment{

	/**
	 * Type codes: SEKARANG and SELANJUTNYA choose the loader call when no channel is set, and all
	 * three make bindData show the item image rather than the channel image.
	 */
	public static final int KEMARIN= 90;
	public static final int SEKARANG= 91;
	public static final int SELANJUTNYA= 92;
	
	@InjectView(R.id.lyItem) LinearLayout lyItem;
	/**
	 * Made in onCreateView and always added as the last child by bindData.
	 */
	LoadMoreView loadMoreView; 
	/**
	 * When setChannel has set this before onViewCreated, the list loads for this channel and type
	 * instead of by type alone.
	 */
	private Channel c;
	private int type;
	private AcaraLoader loader;
	private ImageLoader mImageLoader;
	private SimpleDateFormat sdf;
	private SimpleDateFormat sdf1;
	private boolean paidTv= false;
	/**
	 * One AdView per slot for the fragment's lifetime; bindData moves the same instances into
	 * lyItem on each rebuild.
	 */
	private AdView adsTop, adsMiddle, adsBottom;
	
	public static SedangTayangFragment newInstance(int type, String mode, boolean paidTv){
		 
        SedangTayangFragment fragment = new SedangTayangFragment();
        fragment.type = type;
        fragment.paidTv= paidTv;
        
        // Only "now" (in any case) picks the NOW ad units; every other mode picks the NEXT units.
        if (mode.equalsIgnoreCase("now")) {
        	fragment.adsTop = mContext.adsView("YOUR_AD_UNIT_ID_NOW_TOP", AdSize.SMART_BANNER);
        	fragment.adsMiddle = mContext.adsView("YOUR_AD_UNIT_ID_NOW_MIDDLE", AdSize.SMART_BANNER);
        	fragment.adsBottom = mContext.adsView("YOUR_AD_UNIT_ID_NOW_BOTTOM", AdSize.MEDIUM_RECTANGLE);
		} else {
			fragment.adsTop = mContext.adsView("YOUR_AD_UNIT_ID_NEXT_TOP", AdSize.SMART_BANNER);
        	fragment.adsMiddle = mContext.adsView("YOUR_AD_UNIT_ID_NEXT_MIDDLE", AdSize.SMART_BANNER);
        	fragment.adsBottom = mContext.adsView("YOUR_AD_UNIT_ID_NEXT_BOTTOM", AdSize.MEDIUM_RECTANGLE);
		}
        
        return fragment;
    }
	
	@Override
    public void onAttach(Activity activity) {
        // Set before anything else so that onCreateView and bindData, which use mContext and
        // mInflater, see the attaching activity.
        mContext= (BaseSlidingAct) activity;
        mInflater= LayoutInflater.from(mContext);
    	super.onAttach(activity);
    }
	
	@Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
           Bundle savedInstanceState) {
    	// A null root means the layout root's own layout params are not applied.
    	View v= inflater.inflate(R.layout.fragment_sedang_tayang, null);
    	// Fills lyItem; this must happen before bindData touches it.
    	ButterKnife.inject(this, v);
    	loadMoreView= new LoadMoreView(mContext, null);
    	loadMoreView.setText("Lihat Semua Jadwal TV");
    	loadMoreView.setImageVisibility(View.GONE);
    	// Passes paidTv on so the full schedule shows the same kind of channels as this list.
    	loadMoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent i= new Intent(mContext, JadwalAcaraAct.class);
				i.putExtra("PAID_TV", paidTv);
				mContext.startActivity(i);
			}
		});
    	return v;
    }
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
    	
    	mImageLoader= ImageLoader.getInstance();
    	// sdf parses the stored yyyy-MM-dd date and sdf1 formats it with the full month name, in
    	// the device's default locale.
    	sdf= new SimpleDateFormat("yyyy-MM-dd");
    	sdf1= new SimpleDateFormat("dd MMMM yyyy");
    	loader= new AcaraLoader(getBaseAct()) {
    		@Override
    		protected void onLoadSucces(final List<AcaraSekarang> listData) {
    			super.onLoadSucces(listData);
    			// The callback may run off the UI thread, so bindData is posted to it before any
    			// view is changed.
    			mContext.runOnUiThread(new Runnable() {
					public void run() {
						bindData(listData);
					}
				});
    		}
    	};
    	
    	// A set channel takes precedence; with no channel, KEMARIN or any other type starts no
    	// load.
    	if(c!=null){
    		loader.loadAcaraByChannel(c, type);
    	}else{
    		if(type==SEKARANG) loader.loadAcaraSekarang(paidTv);
    		else if(type==SELANJUTNYA){
    			loader.loadAcaraSelanjutnya(paidTv);
    			// The next-show pick walks the stored channels of the type, which the left menu stores
    			// only for the tab it shows, so the channels of this type are stored here too.
    			new ChannelLoader(getBaseAct()){
    				@Override
    				protected void onLoadSucces(List<Channel> listData, boolean isPaid) {
    					loader.loadAcaraSelanjutnyaLocal(paidTv);
    				}
    			}.loadListChannel(false, paidTv);
    		}
    	}
    }
	
	
	/**
	 * Clears lyItem, then adds a row and a 2-pixel gray divider for each item, putting adsTop
	 * before item 2 and adsMiddle before item 7, then adsBottom and the button. With 8 items the
	 * order is items 0-1, top ad, items 2-6, middle ad, item 7, bottom ad, button. A list of fewer
	 * than 3 items gets no top ad, and fewer than 8 gets no middle ad.
	 */
	private void bindData(final List<AcaraSekarang> listData) {
		 
		
		mContext.runOnUiThread(new Runnable() {
	    @Override
				public void run() {
		  // Any exception is printed, and the rows already added stay in lyItem.
		  try {
			  lyItem.removeAllViews();
			  
				for(int i=0; i<listData.size(); i++){
					// A view can have only one parent, so each ad is detached from its parent (which
					// can be the lyItem of an earlier view) before addView. Otherwise addView throws.
					if(i==2) {
						if (adsTop.getParent() != null) ((ViewGroup) adsTop.getParent()).removeView(adsTop);
						lyItem.addView(adsTop);
						
					}
					if(i==7) {
						if (adsMiddle.getParent() != null) ((ViewGroup) adsMiddle.getParent()).removeView(adsMiddle);
						lyItem.addView(adsMiddle);
						
					}
	                View view = mInflater.inflate(R.layout.list_item_film, null);
	                AcaraSekarangAdapter.AcaraSekarangViewHolder holder = new AcaraSekarangAdapter.AcaraSekarangViewHolder(view);
	                final AcaraSekarang acaraSekarang  = listData.get(i);
	                // Stripes alternate by item index and ignore the ad views.
	                if (i % 2 == 0) {
	                    holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_light));
	                } else {
	                    holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.white_dark));
	                }
	                holder.txtProgramName.setTextColor(mContext.getResources().getColor(R.color.blue_acara_sekarang));
	                holder.txtTime.setTextColor(mContext.getResources().getColor(R.color.gray));
	                holder.imgContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
	                if(type==KEMARIN || type== SEKARANG || type==SELANJUTNYA)
	                	mImageLoader.displayImage(acaraSekarang.getImage(), holder.imgContent);
	                else
	                	mImageLoader.displayImage(acaraSekarang.getChannelImage(), holder.imgContent);
	                
	                // If the date cannot be parsed, only the time text is skipped; the rest of the
	                // row is still filled.
	                try {
						Date d= sdf.parse(acaraSekarang.getDate());
						// Shown as formatted date, " | ", trimmed start and end times joined by "
						// - ", then the channel title.
						holder.txtTime.setText(sdf1.format(d) +" | "+ acaraSekarang.getTime().trim()+ " - " + acaraSekarang.getTime_end().trim() + " " + acaraSekarang.getChannelTitle());
					} catch (ParseException e) {
						e.printStackTrace();
					} 
	                holder.txtProgramName.setText(acaraSekarang.getTitle()); 
	                // acaraSekarang is final, so each row's listener opens the detail screen for
	                // its own item.
	                view.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                        Intent intent = new Intent(mContext, DetailAcaraAct.class);
	                        intent.putExtra("film", acaraSekarang.toFilm());
	        				mContext.startActivity(intent);
	                    }
	                });
	                lyItem.addView(view);
	              
	              LinearLayout ly= new LinearLayout(getActivity());
	              // A height of 2 in LayoutParams is in pixels, not dp.
	              LinearLayout.LayoutParams lyParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
	              ly.setLayoutParams(lyParams);
	              ly.setBackgroundColor(getResources().getColor(R.color.gray));
	              lyItem.addView(ly);
            	}
			  	if (adsBottom.getParent() != null) ((ViewGroup) adsBottom.getParent()).removeView(adsBottom);
			  	lyItem.addView(adsBottom);
			  	// removeAllViews at the top has already detached the button if an earlier rebuild
			  	// added it.
			  	lyItem.addView(loadMoreView);
			} catch (Exception ko) {
				ko.printStackTrace();
			}
				}
	    });
	}
	
	/**
	 * Takes effect only when called before onViewCreated, which is the only place c is read.
	 */
	public void setChannel(Channel c) {
		this.c= c;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Exceptions are swallowed. The calls run in order, so an exception from adsBottom, for
		// example when the ads were never set, skips the other two.
		try {
	        adsBottom.resume(); 
	        adsMiddle.resume(); 
	        adsTop.resume(); 
		} catch (Exception e) {
		} 
	}
	
	@Override
	public void onPause() {
        // The ads are paused before super.onPause.
        try {
			adsBottom.pause();
	        adsMiddle.pause();
	        adsTop.pause();
        } catch (Exception e) {
        }
        super.onPause();
	}

	 @Override
	public void onDestroy() {
        // The ads are destroyed with the fragment; since newInstance makes them for this instance,
        // they can't be reused after this.
        try {
			adsBottom.destroy();
	        adsMiddle.destroy();
	        adsTop.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
	}
	
}
