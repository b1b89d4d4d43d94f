/*
 * Shows up to three news items on the home screen under a titled section header. Once attached,
 * the fragment builds a NewsLoader whose success callback trims the list and hands it to bindData,
 * which rebuilds the item rows on the UI thread. Tapping a row opens DetailBeritaAct with that
 * item. The header's more button forwards to a listener set through setSelengkapnyaListener.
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

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.BeritaAdapter;
import com.garvedex.tvguide.berita.DetailBeritaAct;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.dao.Category;
import com.garvedex.tvguide.loader.NewsLoader;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class BeritaHomeFragment extends BaseFragment{
	@InjectView(R.id.lyItem)LinearLayout lyItem;
	@InjectView(R.id.section)SectionHome section;
	
	/**
	 * sdf parses an item's date in its stored year-month-day form, and sdf1 formats it for display
	 * as day, short month name and year.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
	private SectionHome.SectionHomeListener listener ;
	private NewsLoader loader;
	protected LayoutInflater mInflater;
	
	private ImageLoader mImageLoader;
	
	public static BeritaHomeFragment newInstance(){
		BeritaHomeFragment fragment = new BeritaHomeFragment();
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The cast requires the host activity to be a BaseSlidingAct, or it throws
		// ClassCastException; the inflater built here is reused by bindData for each row.
		mContext = (BaseSlidingAct) activity; 
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_acara_sekarang,null);
		ButterKnife.inject(this,v);

		section.setBackgroundColor(getResources().getColor(R.color.orang_berita));
		section.setTitle(getResources().getString(R.string.berita).toUpperCase());
		section.setIcon(R.drawable.ic_news);
		section.setMoreListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calls whatever listener setSelengkapnyaListener stored, so that listener has to
				// be set before the more button is tapped.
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
			
			loader = new NewsLoader(getBaseAct()){
				@Override
				protected void onLoadSucces(final List<Berita> listData) {
					super.onLoadSucces(listData);
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// the home section shows at most the first three items
							bindData(listData.subList(0, listData.size()<=3?listData.size() : 3));
						}
					});
				};
			};
			// Requests the first page of home news; any exception while setting up the loader is
			// swallowed and leaves the section empty.
			loader.loadBeritaHome(0);
		}catch(Exception e){}
	}
	
	private void bindData(final List<Berita> listData){
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Clears rows from an earlier bind so repeated loads do not stack items.
					lyItem.removeAllViews();
					for (int i = 0; i < listData.size(); i++) {
						final Berita berita = listData.get(i);
						View view = mInflater.inflate(R.layout.list_item_film, null);
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(mContext, DetailBeritaAct.class);
								intent.putExtra("berita", berita);
								mContext.startActivity(intent);
							}
						});
						BeritaAdapter.BeritaViewHolder holder = new BeritaAdapter.BeritaViewHolder(view);
						// Even indexes get gray_light and odd ones white_dark, so rows 0 and 2
						// share one shade and row 1 the other.
						if (i % 2 == 0) {
							holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_light));
						} else {
							holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.white_dark));
						}

						holder.txtProgramName.setTextColor(mContext.getResources().getColor(R.color.orang_berita));
						holder.txtTime.setTextColor(mContext.getResources().getColor(R.color.gray));
						
						mImageLoader.displayImage(berita.getImage(), holder.imgContent);
						// If a date fails to parse, the exception ends the loop and leaves only
						// the rows already added.
						holder.txtTime.setText(sdf1.format(sdf.parse(berita.getDate()))+ " - " + Category.getCategoryString(mContext,berita.getCategory()));
						holder.txtProgramName.setText(berita.getTitle());
						
						lyItem.addView(view);
						
						// thin divider line between items
						LinearLayout ly = new LinearLayout(getActivity());
						// Height 2 is in pixels, and a divider follows every item, the last one
						// included.
						LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
						ly.setLayoutParams(lyParams);
						ly.setBackgroundColor(getResources().getColor(R.color.gray));
						lyItem.addView(ly);
					}
				} catch (Exception e) {}
			}
		});
	}
	
	/**
	 * Replaces any earlier listener; only the most recent one receives more-button taps.
	 */
	public void setSelengkapnyaListener(SectionHome.SectionHomeListener listener){
		this.listener = listener;
	}
	
}
