/*
 * Shows one featured celebrity under a red section header that has a star icon and a link to the
 * celebrity directory. onAttach stores the activity and an inflater. onCreateView binds the views
 * and sends the header's more-click to the listener given by setSelengkapnyaListener.
 * onActivityCreated creates a SelebrityLoader and calls loadSelebrityInfocus. Its success callback
 * passes the list to bindData on the UI thread, and bindData replaces lyItem's content with the
 * first celebrity and a divider.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.SelebrityLoader;
import com.garvedex.tvguide.selebriti.DetailSelebritiAct;
import com.garvedex.tvguide.view.ExpandableTextView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SelebrityFragment extends BaseFragment{

	@InjectView(R.id.lyItem)
	LinearLayout lyItem;
	@InjectView(R.id.section)
	SectionHome section;

	private SelebrityLoader loader;
	private ImageLoader mImageLoader;
	/**
	 * The header's more-click calls this listener, so it must be set through
	 * setSelengkapnyaListener before the header can be clicked.
	 */
	private SectionHome.SectionHomeListener listener;
	protected LayoutInflater mInflater;

	public static SelebrityFragment newInstance() {
		SelebrityFragment fragment = new SelebrityFragment();
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
	    // The host activity must be a BaseSlidingAct, and bindData inflates its rows with the
	    // inflater made here.
	    mContext = (BaseSlidingAct) activity;
	    mInflater = LayoutInflater.from(mContext);
	    super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The fragment reuses the fragment_acara_sekarang layout, which supplies the lyItem and
		// section ids.
		View v = inflater.inflate(R.layout.fragment_acara_sekarang, null);
		ButterKnife.inject(this, v);
		section.setBackgroundColor(getResources().getColor(R.color.red_film));
		section.setTitle(getResources().getString(R.string.selebriti).toUpperCase());
		section.setMoreTitle(getResources().getString(R.string.direktori_selebriti));
		section.setIcon(R.drawable.ic_celebstar);
		section.setMoreListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onMoreListener();
			}
		});
		return v;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mImageLoader = ImageLoader.getInstance();

		loader = new SelebrityLoader(getBaseAct()){

			@Override
			protected void onLoadSucces(final List<Selebrity> listData) {
				super.onLoadSucces(listData);

		        mContext.runOnUiThread(new Runnable() {

		            @Override
		            public void run() {
		                bindData(listData);

		            }
		        });
			}
			
		
			
		};
		loader.loadSelebrityInfocus();
	}
	
	private void bindData(final List<Selebrity> listData) {
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
		try{
			
			// lyItem is cleared first, so each delivery replaces the shown celebrity instead of
			// adding another.
			lyItem.removeAllViews();
			// The loop bound is min(size, 1): a list of 3 celebrities gives one row, and an empty
			// list gives no row and no divider.
			for(int i=0;i<(listData.size()>1?1:listData.size());i++){
				final Selebrity selebrity = listData.get(i);
				View view = mInflater.inflate(R.layout.list_item_selebrity,null);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent(mContext,DetailSelebritiAct.class);
						// The Selebrity object goes in the extra "selebrity", which
						// Intent.putExtra accepts only for Serializable or Parcelable values.
						i.putExtra("selebrity", selebrity);
						startActivity(i);
					}
				});
				SelebrityViewHolder holder = new SelebrityViewHolder(view);
				mImageLoader.displayImage(selebrity.getImage(), holder.imgContent);
				holder.txtSelebrityName.setText(selebrity.getName().trim());
				// Joining the count to "" makes a String, so setText shows the number as text.
				holder.txtNews.setText(""+selebrity.getCountNews());
				holder.txtPhoto.setText(""+selebrity.getCountPhotos());
				holder.txtVideo.setText(""+selebrity.getCountVideos());
				lyItem.addView(view);
				
				LinearLayout ly = new LinearLayout(getActivity());
				// The divider is full width and 2 pixels high, because LayoutParams sizes are in
				// pixels.
				LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,2);
				ly.setLayoutParams(lyParams);
				ly.setBackgroundColor(getResources().getColor(R.color.gray));
				lyItem.addView(ly);
			}
		}catch(Exception e){
			
		}
        }
			});
	}

	/**
	 * Holds the views of one list_item_selebrity row; the constructor binds them and then applies
	 * the Roboto Condensed font to the row.
	 */
	public static class SelebrityViewHolder {
		@InjectView(R.id.imgContent)
		public ImageView imgContent;
		@InjectView(R.id.txtDesc)
		public ExpandableTextView txtDesc;
		@InjectView(R.id.lyBackground)
		public View lyBackground;
		@InjectView(R.id.txtSelebrityName)
		public TextView txtSelebrityName;
		@InjectView(R.id.txtPlayedAs)
		public TextView txtPlayedAs;
		@InjectView(R.id.txtVideo)
		public TextView txtVideo;
		@InjectView(R.id.txtNews)
		public TextView txtNews;
		@InjectView(R.id.txtPhoto)
		public TextView txtPhoto;

		public SelebrityViewHolder(View view) {
			ButterKnife.inject(this, view);
			// The row root is cast to ViewGroup, so the layout's root must be a container.
			FontFactory.applyCustomFont((ViewGroup) view, FontFactory.RobotoCondensed(mContext));

		}

	}

	/**
	 * This listener receives the header's more-click; see onCreateView.
	 */
	public void setSelengkapnyaListener(SectionHome.SectionHomeListener listener) {
		this.listener = listener;
	}

}
