/*
 * Shows the Ulasan items for one pdcId as rows stacked in lyItem, under a SectionHome header.
 * newInstance stores pdcId in the arguments and onCreate reads it back. onActivityCreated sets up
 * the header and calls UlasanLoader.loadUlasanByPdc, whose onLoadSucces hands the list to
 * bindData, and bindData rebuilds lyItem on the UI thread. Each item becomes a list_item_ulasan
 * row filled through UlasanViewHolder, followed by a thin separator, and a button row is always
 * added last.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Ulasan;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.UlasanLoader;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class RelatedNewsFragment extends BaseFragment {

	@InjectView(R.id.section)SectionHome section;
	@InjectView(R.id.lyItem)LinearLayout lyItem;
	
	/**
	 * Built from the activity in onAttach. bindData inflates every row, placeholder and button
	 * with it.
	 */
	protected LayoutInflater mInflater;
	private UlasanLoader loader;
	private String pdcId;
	private ImageLoader mImageLoader;
	
	/**
	 * pdcId is also kept in the arguments Bundle, so a fragment recreated by the system through
	 * its no-argument constructor reads it back in onCreate.
	 */
	public static RelatedNewsFragment newInstance(String pdcId) {
        RelatedNewsFragment f = new RelatedNewsFragment();
        f.pdcId=pdcId;
        Bundle args = new Bundle();
        args.putString("pdcId", pdcId);
        f.setArguments(args);
        return f;
    }
	
	@Override
	public void onAttach(Activity activity) {
		// The host must be a BaseSlidingAct, because bindData calls runOnUiThread and FontFactory
		// through mContext.
		mContext=(BaseSlidingAct)activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is non-null only when the fragment was built through newInstance or given
		// arguments some other way.
		pdcId = getArguments().getString("pdcId");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment_acara_sekarang layout must contain section and lyItem, or inject throws.
		View v=inflater.inflate(R.layout.fragment_acara_sekarang, null);
		ButterKnife.inject(this,v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any exception during setup, including one thrown by the loader call, is swallowed, and
		// the section is then left without items.
		try {
			mImageLoader=ImageLoader.getInstance();
			section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
			section.setTitle(getResources().getString(R.string.ulasan).toUpperCase());
			section.setIconVisibilty(View.GONE);
			section.setMoreListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					
				}
			});
			loader=new UlasanLoader(getBaseAct()){
				@Override
				protected void onLoadSucces(List<Ulasan> listData) {
					super.onLoadSucces(listData);
					// bindData posts its work with runOnUiThread, so this callback may run on any
					// thread.
					bindData(listData);
				}
			};
			loader.loadUlasanByPdc(pdcId);
		} catch (Exception e) {
		}
	}
	private void bindData(final List<Ulasan> listData) {
		mContext.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				// lyItem is cleared first, so a second load replaces the rows instead of appending
				// to them.
				lyItem.removeAllViews();
				// For example, an empty list gives the text placeholder plus the button row, which
				// is two children. Three items give three rows, three separators and the button,
				// which is seven children.
				if(listData.size()==0){
					View view=mInflater.inflate(R.layout.text, null);
					lyItem.addView(view);
				}
				// One formatter is used per bind, and it takes the default locale for month names.
				SimpleDateFormat sdf=new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
				for(Ulasan ulasan:listData){
					View view=mInflater.inflate(R.layout.list_item_ulasan, null);
					final UlasanViewHolder holder=new UlasanViewHolder(view);
					holder.txtTitle.setText(ulasan.getReviewTitle());
					holder.txtContent.setText(ulasan.getReviewDescription());
					holder.txtTime.setText(sdf.format(ulasan.getDate()));
					lyItem.addView(view);
					
					// thin separator line below each review
					LinearLayout ly = new LinearLayout(getActivity());       
				    // The height is 2 pixels, because LayoutParams sizes are in pixels.
				    LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,2);
				    ly.setLayoutParams(lyParams);
				    ly.setBackgroundColor(getResources().getColor(R.color.gray));
				    
				    lyItem.addView(ly);
				}
				View view=mInflater.inflate(R.layout.button, null);
				view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
						
					}
				});
				lyItem.addView(view);
				
				// The font is applied after all children are added, so it reaches every newly
				// inflated row.
				FontFactory.applyCustomFont(lyItem, FontFactory.RobotoCondensed(mContext));
			}
		});


	}
	

	/**
	 * Binds the three text views of one list_item_ulasan row when it is constructed. bindData uses
	 * each holder only while filling its row.
	 */
	public static class UlasanViewHolder {
		@InjectView(R.id.txtTitle)
		public TextView txtTitle;
		@InjectView(R.id.txtContent)public TextView txtContent;
		@InjectView(R.id.txtTime)	public TextView txtTime;
		public UlasanViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

}
