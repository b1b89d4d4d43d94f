/*
 * Lists match schedule entries as stacked rows under a section header, each row showing a channel,
 * the two clubs, and the day with a formatted time. onActivityCreated starts a JadwalBolaLoader,
 * and its success callback passes the list to bindData. bindData rebuilds the container on the UI
 * thread and hides the header when the list is empty.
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
import com.garvedex.tvguide.dao.JadwalBola;
import com.garvedex.tvguide.loader.JadwalBolaLoader;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class JadwalBolaFragment extends BaseFragment{
	
	@InjectView(R.id.lyItem)
	LinearLayout lyItem;
	
	@InjectView(R.id.section)
	SectionHome section;
	
	
	private JadwalBolaLoader loader;
	private ImageLoader mImageLoader;
	
	protected LayoutInflater mInflater ;
	
	/**
	 * Takes no arguments, because the fragment needs no per-instance input.
	 */
	public static JadwalBolaFragment newInstance(){
		
		JadwalBolaFragment fragment=new JadwalBolaFragment();
		return fragment;
	}
	
	 @Override
    public void onAttach(Activity activity) {
		mContext = (BaseSlidingAct)activity;
        mInflater =LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v=inflater.inflate(R.layout.fragment_acara_sekarang, null);
		ButterKnife.inject(this, v);
		
		section.setBackgroundColor(getResources().getColor(R.color.black_divider));
		section.setTitle(getResources().getString(R.string.jadwal_bola).toUpperCase());
		section.setIconVisibilty(View.GONE);
		
		section.setMoreVisibilty(View.GONE);
		
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mImageLoader = ImageLoader.getInstance();
		// Only the success callback is overridden, so a failed load leaves the section as it was
		// inflated.
		loader = new JadwalBolaLoader(getBaseAct()){
			@Override
			protected void onLoadSucces(List<JadwalBola> listData) {
				super.onLoadSucces(listData);
				
				bindData(listData);
			}
			
		};
		loader.loadJadwalBola();
		
	}
	
	private void bindData(final List<JadwalBola> listData){
		mContext.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try{
				// An empty list hides the header, but the container below is still cleared.
				if(listData.size() > 0){
					section.setVisibility(View.VISIBLE);
				}else{
					section.setVisibility(View.GONE);
				}
				
				lyItem.removeAllViews();
				// Formats a day, abbreviated month in the default locale, year and 24-hour time.
				// One formatter is reused for every row in this pass.
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
				
				for(JadwalBola jb:listData){
					View view=mInflater.inflate(R.layout.list_item_jadwal_bola,null);
					TextView txtChannel=(TextView) view.findViewById(R.id.txtChannelName);
					
					txtChannel.setText(jb.getChannel());
					
					TextView txtTitle=(TextView) view.findViewById(R.id.txtTitle);
					// Both club names are upper-cased and joined with " vs ".
					txtTitle.setText(jb.getClub1().toUpperCase()+" vs "+jb.getClub2().toUpperCase());
					
					TextView txtTime=(TextView) view.findViewById(R.id.txtTime);
					txtTime.setText(jb.getDays()+", "+sdf.format(jb.getDate()));
					
					lyItem.addView(view);
					
					// Adds a 2-pixel gray divider after every row, including the last one.
					LinearLayout ly = new LinearLayout(getActivity());
					LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
					ly.setLayoutParams(lyParams);
					ly.setBackgroundColor(getResources().getColor(R.color.gray));
					
					lyItem.addView(ly);
				}
				}catch(Exception err){}
			}
		});
		
	}
	
}
