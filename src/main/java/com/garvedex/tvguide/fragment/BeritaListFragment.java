/*
 * Lists news items for a pdc, category, celebrity or related-news mode, one page at a time, with a
 * tap-to-load footer and, in three of the modes, an ad below it. newInstance stores the mode, id
 * and flag in the arguments, and onCreate reads them back. onActivityCreated adds the footers,
 * sets the adapter and asks NewsLoader for page 0. Each result replaces or extends the adapter's
 * rows depending on the returned page number, and the footer's click requests the page after the
 * stored one.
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
import com.garvedex.tvguide.adapter.BeritaAdapter;
import com.garvedex.tvguide.berita.DetailBeritaAct;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.loader.NewsLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BeritaListFragment extends BaseFragment{
	@InjectView(R.id.section)SectionHome section;
	@InjectView(R.id.list)ListView list;
	@InjectView(R.id.lyNoData)LinearLayout lyNoData;
	@InjectView(R.id.loadMoreView)LoadMoreView loadView;
	/**
	 * Last page number accepted from the loader; the footer asks for page + 1.
	 */
	private int page = 0;
	private NewsLoader loader;
	private String pdcId;
	private String mode;
	private BeritaAdapter adapter;
	private LoadMoreView loadMoreView;
	protected LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	private boolean group;
	private String title;
	private AdView adsBottom;
	
	public static BeritaListFragment newInstance(String mode, String pdcId,boolean group) {
		BeritaListFragment fragment = new BeritaListFragment();
		fragment.pdcId = pdcId;
		fragment.mode = mode;
		// the loader expects the inverted flag
		fragment.group = !group;
		Bundle args = new Bundle();
		args.putString("pdcId", pdcId);
		args.putString("mode", mode);
		// The inverted flag goes into the arguments, so onCreate restores the inverted value
		// rather than the one passed in.
		args.putBoolean("group", fragment.group);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		mContext = (BaseSlidingAct) activity; 
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the fragment to come from newInstance, since a bare instance has no arguments
		// and getArguments returns null.
		pdcId = getArguments().getString("pdcId");
		mode = getArguments().getString("mode");
		group = getArguments().getBoolean("group");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_follower,null);
		ButterKnife.inject(this,v);
		
		// This loading view covers the first request and is hidden when any result arrives; later
		// pages use the separate footer instead.
		loadView.setText("Loading");
		loadView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		loadView.start();
		
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.berita_terkait).toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreVisibilty(View.GONE);
		try {
			// With no title set, title is null and length throws; the catch keeps the
			// berita_terkait heading. setTitle must run before the view is created to take effect.
			if(title.length()>0){
				section.setTitle(title.toUpperCase());
			}
		} catch (Exception e) {}
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Footers go on before list.setAdapter below, which older ListView versions require.
		addFooter();
		
		mImageLoader = ImageLoader.getInstance();
		try{
			mContext.runOnUiThread(new Runnable() {
				public void run() {
					loader = new NewsLoader(getBaseAct()){
						@Override
						protected void onLoadSucces(final List<Berita> listData, final int page) {
							super.onLoadSucces(listData, page);
							mContext.runOnUiThread(new Runnable() {
								public void run() {
									
									// The no-data view shows only for an empty first page; an
									// empty later page leaves the rows already shown.
									if(listData.size()==0 && page==0){
										lyNoData.setVisibility(View.VISIBLE);
									}else{
										lyNoData.setVisibility(View.GONE);
									}
									loadView.setVisibility(View.GONE);
									
									// Page 0 replaces all rows. A later page equal to the stored
									// page is appended, and the method returns before the stored
									// page changes. Any other later page only becomes the new
									// stored page and adds no rows. Example: with stored page 1, a
									// result for page 1 is appended, while one for page 2 only
									// sets the stored page to 2.
									if(page>0){
										if(BeritaListFragment.this.page==page){
											if(loadMoreView != null){
												loadMoreView.stop();
											}
											if(listData.size()==0){
												loadMoreView.setVisibility(View.GONE);
											}else{
												loadMoreView.setVisibility(View.VISIBLE);
											}
											adapter.addData(listData);
											return;
										}
									}else{
										adapter.pushData(listData);
										// The footer shows only when page 0 returned rows, so an
										// empty list offers no load-more.
										loadMoreView.setVisibility(listData.size()==0 ? View.GONE : View.VISIBLE);
									}
									BeritaListFragment.this.page = page;
								}
							});
						};
					};
					
					adapter = new BeritaAdapter(mContext);
					list.setAdapter(adapter);
					
					// The mode strings pick the loader call; any other mode issues no request, and
					// the loading view keeps spinning.
					if(mode.equals("pdc")){
						loader.loadBeritaByPDC(pdcId,0);
					}
					if(mode.equals("category")){
						loader.loadBeritaByCategory(pdcId,0);
					}
					
					if(mode.equals("selebrity")){
						loader.loadBeritaByCelebrity(pdcId,0);
					}
					
					if(mode.equals("news")){
						loader.loadBeritaByBerita(pdcId,0,group);
					}
					
					list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							try {
								Intent intent  = new Intent(mContext, DetailBeritaAct.class);
								// Failures while opening the detail screen are ignored.
								intent.putExtra("berita", adapter.getItem(position));
								mContext.startActivity(intent);
							} catch (Exception e) {}
						}
					});
				}
			});
		}catch(Exception e){
		}
	}
	
	public void addFooter(){
		try {
			loadMoreView = new LoadMoreView(mContext, null);
			loadMoreView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Requests the page after the stored one in the current mode and starts the
					// footer's spinner until the result stops it.
					if(mode.equals("pdc")){
						loader.loadBeritaByPDC(pdcId,page+1);
					}
					
					if(mode.equals("category")){
						loader.loadBeritaByCategory(pdcId,page+1);
					}
					
					if(mode.equals("selebrity")){
						loader.loadBeritaByCelebrity(pdcId,page+1);
					}
					
					if(mode.equals("news")){
						loader.loadBeritaByBerita(pdcId,page+1,group);
					}
					
					loadMoreView.start();
				}
			});
			loadMoreView.setVisibility(View.GONE);
			list.addFooterView(loadMoreView);
			
			// Category mode gets no ad footer, so adsBottom stays null.
			if(mode.equals("pdc")){
				addFooterAds("YOUR_PDC_AD_UNIT_ID");
			}
			else if(mode.equals("selebrity")){
				addFooterAds("YOUR_CELEBRITY_AD_UNIT_ID");
			}
			
			else if(mode.equals("news")){
				addFooterAds("YOUR_NEWS_AD_UNIT_ID");
			}
		} catch (Exception e) {
		}
	}
	
	public void addFooterAds(String adUnitId){
		adsBottom = new AdView(mContext);
		adsBottom.setAdUnitId(adUnitId);
		// A medium-rectangle ad is requested as soon as the view is built, and it sits below the
		// load-more footer.
		adsBottom.setAdSize(AdSize.MEDIUM_RECTANGLE);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adsBottom.loadAd(adRequest);
		
		list.addFooterView(adsBottom);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			// The ad view is resumed, paused and destroyed along with the fragment; when adsBottom
			// is null the thrown exception is caught.
			adsBottom.resume();
		} catch (Exception e) {
		}
	};
	
	@Override
	public void onPause() {
		try {
			adsBottom.pause();
		} catch (Exception e) {
		}
		super.onPause();
	};
	
	@Override
	public void onDestroy() {
		try {
			adsBottom.destroy();
		} catch (Exception e) {
		}
		super.onDestroy();
	};
	
	public void setTitle(String title) {
		this.title = title;
	}
}
