/*
 * Shows a paged list of news items (Berita) for one key, pdcId. The mode, "pdc", "category" or
 * "selebrity", chooses which NewsLoader request is made. newInstance puts mode and pdcId in the
 * arguments, and onCreate reads them back. onActivityCreated builds the loader and requests page
 * 0, and the load-more click requests page + 1. Each success callback decides on the UI thread
 * whether to bind the delivery, and it updates the shared page field, which bindBerita reads to
 * choose between clearing and appending. The lifecycle methods pass pause, resume and destroy on
 * to the two ad banners.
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

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.BeritaAdapter;
import com.garvedex.tvguide.berita.DetailBeritaAct;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.loader.NewsLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class SelebrityBeritaListFragment extends BaseFragment{

	@InjectView(R.id.loadMoreView)
	LoadMoreView loadView;
	@InjectView(R.id.lyNoData)
	LinearLayout lyNoData;

	/**
	 * Only the three mode strings tested below start a request; any other value loads nothing.
	 */
	private String mode;
	private String pdcId;
	private String title;
	
	@InjectView(R.id.lyItem)
	LinearLayout lyItem;


	private NewsLoader loader;

	@InjectView(R.id.loadMore)
	LoadMoreView loadMoreView;
	@InjectView(R.id.section)
	SectionHome section;
    private ImageLoader mImageLoader;
    
    protected LayoutInflater mInflater;
    /**
     * The last page number the loader reported: the load-more click asks for page + 1, and
     * bindBerita clears lyItem only while this is 0.
     */
    private int page = 0;
    
    private AdView adsTop;
    private AdView adsMiddle;
	

	


	/**
	 * SimpleDateFormat is not thread-safe. Both formatters are used only inside the UI-thread
	 * runnable in bindBerita.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");

	/**
	 * The values are kept in the arguments bundle as well as the fields, so onCreate can restore
	 * them when the system re-creates the fragment without this method.
	 */
	public static SelebrityBeritaListFragment newInstance(String mode,String pdcId) {
		SelebrityBeritaListFragment fragment = new SelebrityBeritaListFragment();
		fragment.pdcId = pdcId;
		fragment.mode = mode;
		Bundle args = new Bundle();
		args.putString("mode", mode);
		args.putString("pdcId", pdcId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getArguments().getString("mode");
		pdcId = getArguments().getString("pdcId");
	}
	
	@Override
	public void onAttach(Activity activity) {
	    // The host activity must be a BaseSlidingAct, and bindBerita inflates its rows with the
	    // inflater made here.
	    mContext = (BaseSlidingAct) activity;
	    mInflater = LayoutInflater.from(mContext);
	    super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_selebirty_berita_list_terkait, null);
		ButterKnife.inject(this, v);
		// loadView is the initial progress view; the first successful delivery hides it, whatever
		// its page.
		loadView.setText("Loading");
		loadView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		loadView.start();
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.berita_terkait).toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreVisibilty(View.GONE);
		// A title given through setTitle before this point replaces the default header; a null or
		// empty title keeps the default.
		try {
			if(title.length()>0){
				section.setTitle(title.toUpperCase());
			}
		} catch (Exception e) {
		}
		loadMoreView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The three checks are independent, and at most one can match a given mode. The
				// spinner started below runs until a delivery or a failure stops it.
				if(mode.equals("pdc")){
					loader.loadBeritaByPDC(pdcId,page+1);
				}
				if(mode.equals("category")){
					loader.loadBeritaByCategory(pdcId,page+1);
				}
                if(mode.equals("selebrity")){
                    loader.loadBeritaByCelebrity(pdcId,page+1);
                }
				loadMoreView.start();
			}
		});
		return v;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mImageLoader = ImageLoader.getInstance();

		try{
			// The loader is built and the page-0 request is made on the UI thread.
			mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				loader = new NewsLoader(getBaseAct()){
					
					@Override
					protected void onLoadSucces(final List<Berita> listData,final int page) {
						super.onLoadSucces(listData,page);
						mContext.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									
									// The no-data panel follows the size of the latest delivery,
									// whatever its page.
									if(listData.size()==0){
										lyNoData.setVisibility(View.VISIBLE);
									}else{
										lyNoData.setVisibility(View.GONE);
									}
									loadView.setVisibility(View.GONE);
										// For example, with this.page at 1, a first delivery of
										// page 2 with 5 rows stores 2, shows the button and binds
										// 5 rows. A second delivery of page 2 then finds the page
										// equal and the button visible, so it is not bound again.
										if (page > 0) {
											// A later page is bound on its first delivery. A second delivery of it
											// (the reply after cached rows) is bound only if the first was empty.
											if (SelebrityBeritaListFragment.this.page != page || loadMoreView.getVisibility() == View.GONE) {
												// The page is stored before bindBerita runs, so that
												// bindBerita sees a page above 0 and appends the
												// rows instead of clearing lyItem.
												SelebrityBeritaListFragment.this.page = page;
												if (loadMoreView != null) {
													loadMoreView.stop();
												}
												if(listData.size()==0){
													// An empty page hides the button, so no further page
													// can be requested; it also lets the next delivery
													// of this page be bound, through the check above.
													loadMoreView.setVisibility(View.GONE);
												}else{
													loadMoreView.setVisibility(View.VISIBLE);
												}
												bindBerita(listData);
												return;
											}
										} else {
											// Every page-0 delivery is bound, and each one
											// replaces the rows, because this.page is still 0 when
											// bindBerita runs.
											bindBerita(listData);
										}
										// Page 0, and a later page that is already bound, end
										// here and store the page number the loader reported.
										SelebrityBeritaListFragment.this.page = page;
								}
							});
						
					}
					
					@Override
					protected void onLoadFailed(String message, Throwable exception) {
						super.onLoadFailed(message, exception);
						// A failure only stops the load-more spinner: page is unchanged, so the
						// next click asks for the same page again.
						mContext.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (loadMoreView != null) {
									loadMoreView.stop();
								}
							}
						});
					}
				};
				
				if(mode.equals("pdc")){
					loader.loadBeritaByPDC(pdcId,0);
				}
				if(mode.equals("category")){
					loader.loadBeritaByCategory(pdcId,0);
				}
                if(mode.equals("selebrity")){
                    loader.loadBeritaByCelebrity(pdcId,0);
                }
			}
			
			});
		}catch(Exception e){
			
		}
	}

	
	public void bindBerita(final List<Berita> listData) {
		// runOnUiThread runs the block at once when the caller is already on the UI thread, as it
		// is from onLoadSucces, so the page value read here is the one set just before the call.
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
		try{
			
			if(page==0){
				lyItem.removeAllViews();
			}
        	for(int j=0;j<listData.size();j++){
        		final Berita berita = listData.get(j);
				// Rows reuse the list_item_film layout and BeritaAdapter's view holder.
				View view = mInflater.inflate(R.layout.list_item_film,null);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,DetailBeritaAct.class);
						intent.putExtra("berita", berita);
						mContext.startActivity(intent);
					}
				});
				BeritaAdapter.BeritaViewHolder holder = new BeritaAdapter.BeritaViewHolder(view);
				// Row colours alternate by the index within this delivery, so the pattern starts
				// again with each page.
				if(j % 2 == 0){
					holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_aktifitas_header));
				}else{
					holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_aktifitas_background));
				}
				holder.txtProgramName.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.txtTime.setTextColor(mContext.getResources().getColor(R.color.gray));
				mImageLoader.displayImage(berita.getImage(), holder.imgContent);
				try {
					// Dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy; a date that cannot
					// be parsed leaves the layout's own time text.
					holder.txtTime.setText(sdf1.format(sdf.parse(berita.getDate())));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				holder.txtProgramName.setText(berita.getTitle());
				lyItem.addView(view);
			}
			
			// With an 8-row first page, lyItem has 8 children, more than 3, so the top ad goes in
			// at index 3, after the third row. A page-0 bind clears lyItem and then makes a new
			// top ad.
			if(lyItem.getChildCount() > 3 && (adsTop == null || page == 0)){
				adsTop = mContext.adsView("YOUR_TOP_AD_UNIT_ID",AdSize.SMART_BANNER);
				lyItem.addView(adsTop,3);
			}
			
				
				// Only one middle ad is ever created. At index 11 it follows ten rows plus the top
				// ad; a shorter first page takes it at its end.
				if(lyItem.getChildCount() >= 11 || page == 0){
					if(adsMiddle == null){
						adsMiddle = mContext.adsView("YOUR_MIDDLE_AD_UNIT_ID",AdSize.SMART_BANNER);
						// With 5 rows on page 0, the top ad makes 6 children, and the middle ad
						// goes in at min(11, 6) = 6, which is the end. With 2 rows there is no top
						// ad, and the middle ad goes in at index 2.
						lyItem.addView(adsMiddle,Math.min(11, lyItem.getChildCount()));
					}
				}
		}catch(Exception e){
			
		}
        }
			});
	}
	public void onResume() {
		
		super.onResume();
		// Both ads are null until bindBerita creates them, and the catch covers that case. onPause
		// and onDestroy rely on the same pattern.
		try {
			adsTop.resume();
			adsMiddle.resume();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onPause() {
		try {
			adsTop.pause();
			adsMiddle.pause();
		} catch (Exception e) {
		}
		super.onPause();
	};
	
	@Override
	public void onDestroy() {
		try {
			adsTop.destroy();
			adsMiddle.destroy();
		} catch (Exception e) {
		}
		super.onDestroy();
	};
	
	/**
	 * The title is read only in onCreateView, so it must be set before the view is created.
	 */
	public void setTitle(String title) {
		this.title = title;
		
	}

}
