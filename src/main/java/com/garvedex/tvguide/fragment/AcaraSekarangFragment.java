/*
 * Shows a home-screen section listing up to five programmes from the loader's current-programme
 * call. onAttach keeps the host activity and an inflater, onCreateView titles the section header
 * and sends its "more" button to the listener set through setSelengkapnyaListener, and
 * onActivityCreated creates the date formatters and calls loadAcaraSekarang(false). When the
 * request succeeds, bindData clears lyItem and fills it with one inflated row per programme, each
 * followed by a thin divider and each opening DetailAcaraAct when tapped.
 */
package com.garvedex.tvguide.fragment;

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

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.adapter.AcaraSekarangAdapter;
import com.garvedex.tvguide.dao.AcaraSekarang;
import com.garvedex.tvguide.loader.AcaraLoader;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AcaraSekarangFragment extends BaseFragment {

	protected LayoutInflater mInflater;

	private AcaraLoader loader; 
	private ImageLoader mImageLoader;
	/**
	 * sdf parses the programme's year-month-day date, and sdf1 formats it as day, full month name
	 * and year using the default locale.
	 */
	private SimpleDateFormat sdf,sdf1;

	@InjectView(R.id.section) SectionHome section;
	@InjectView(R.id.lyItem)  LinearLayout lyItem;

	/**
	 * Needs to be set through setSelengkapnyaListener before the more button is tapped, because
	 * the click handler calls it without a null check.
	 */
	private SectionHome.SectionHomeListener listener; 

	public static AcaraSekarangFragment newInstance(){
		AcaraSekarangFragment f = new AcaraSekarangFragment();

		return f;		
	}

	@Override
	public void onAttach(Activity activity) {	
		mContext 	= (BaseSlidingAct) activity;
		mInflater   = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view 		= inflater.inflate(R.layout.fragment_acara_sekarang, null); 
		ButterKnife.inject(this, view); 

		section.setBackgroundColor(getResources().getColor(R.color.blue_acara_sekarang));
		section.setTitle(getResources().getString(R.string.acara_sekarang).toUpperCase());
		section.setIcon(R.drawable.ic_todayshow);
		section.setMoreListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onMoreListener();
			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {

			sdf  			  = new SimpleDateFormat("yyyy-MM-dd");
			sdf1 			  = new SimpleDateFormat("dd MMMM yyyy");
			mImageLoader   	  = ImageLoader.getInstance();

			loader = new AcaraLoader(getBaseAct()) {			
				@Override
				protected void onLoadSucces(final List<AcaraSekarang> listData) {
					super.onLoadSucces(listData);
					mContext.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							bindData(listData);
						}
					});
				}
			};

			// The loaded list reaches bindData through onLoadSucces above.
			loader.loadAcaraSekarang(false);

		}catch (Exception e){

		}
	}

	/**
	 * Clearing lyItem first means each new result replaces the rows. When called from onLoadSucces
	 * this already runs on the main thread, and runOnUiThread then runs the block straight away.
	 */
	private void bindData(final List<AcaraSekarang> listData){
		mContext.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				try {
					lyItem.removeAllViews();
					// show at most five items
					for(int i=0;i< (listData.size()>5?5:listData.size()); i++){
						// At most five rows are built: the bound is the smaller of size and 5, so
						// 12 programmes give 5 rows, 2 give 2, and none leaves lyItem empty.
						final AcaraSekarang  acaraSekarang = listData.get(i);
						View   							view = mInflater.inflate(R.layout.list_item_film, null);
						AcaraSekarangAdapter.AcaraSekarangViewHolder 	holder = new AcaraSekarangAdapter.AcaraSekarangViewHolder(view);

						// Even indices get a gray_light background and odd ones white_dark, which
						// gives striped rows.
						if(i%2==0)
							holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_light));
						else
							holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.white_dark));

						holder.txtProgramName.setTextColor(mContext.getResources().getColor(R.color.blue_acara_sekarang));
						holder.txtTime.setTextColor(mContext.getResources().getColor(R.color.gray));
						holder.imgContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
						mImageLoader.displayImage(acaraSekarang.getChannelImage(), holder.imgContent);
						
						// The time text reads "<day> <month name> <year> | <trimmed time> -
						// <channel title>". An unparseable date throws, the catch stops the loop,
						// and the rows built before it stay on screen.
						Date d = sdf.parse(acaraSekarang.getDate());
						holder.txtTime.setText(sdf1.format(d) + " | "+acaraSekarang.getTime().trim()+" - "+acaraSekarang.getChannelTitle());
						holder.txtProgramName.setText(acaraSekarang.getTitle());

						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								Intent i = new Intent(mContext,DetailAcaraAct.class);
								// DetailAcaraAct receives the programme as a Film under the "film"
								// extra.
								i.putExtra("film", acaraSekarang.toFilm());
								mContext.startActivity(i);
							}
						});
						lyItem.addView(view);
						// Adds a gray separator 2 pixels high and as wide as its parent after each
						// row, the last one included.
						LinearLayout ly = new LinearLayout(getActivity());
						LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,2);
						ly.setLayoutParams(lyParams);
						
						ly.setBackgroundColor(getResources().getColor(R.color.gray));
						lyItem.addView(ly);
					}
				}catch (Exception e){

				}
			}
		});
	} 

	/**
	 * Keeps the handler for the section's more button and overwrites any earlier one.
	 */
	public void setSelengkapnyaListener(SectionHome.SectionHomeListener listener){
		this.listener = listener;
	}

}
