/*
 * Supplies one page per film to a ViewPager. pushData replaces the film list and notifies. Because
 * getItemPosition always answers POSITION_NONE, the pager then drops and rebuilds every page, so
 * changed data shows up. Each page is a view that also serves as its page key: instantiateItem
 * adds it to the pager and destroyItem removes it. Tapping a page opens DetailAcaraAct with that
 * film.
 */
package com.garvedex.tvguide.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.factory.FontFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FilmPagerAdapter extends PagerAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * Adapter-owned copy of the films; pushData refills it rather than keeping the caller's list.
	 */
	ArrayList<Film> programs = new ArrayList<Film>();
	private SimpleDateFormat sdf, sdf1; 
	private ImageLoader mImageLoader;
	
	public FilmPagerAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mImageLoader = ImageLoader.getInstance();
		// sdf reads the film's date and sdf1 writes it with the full month name.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf1 = new SimpleDateFormat("dd MMMM yyyy");
	}
	
	public void pushData(List<Film> programs) {
		this.programs.clear();
		this.programs.addAll(programs);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return programs.size();
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The page object is the very view returned by instantiateItem, so an identity comparison
		// is enough.
		return arg0 == ((View)arg1);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}
	
	
	
	@Override
	public Object instantiateItem(View container, int position) {
		View view = mInflater.inflate(R.layout.list_item_film, null);
		FilmViewHolder holder = new FilmViewHolder(view);
		view.setTag(holder);

		holder.lyBackground.setBackgroundColor(Color.BLACK);
		holder.txtProgramName.setTextColor(Color.WHITE);
		holder.txtTime.setTextColor(mContext.getResources().getColor(R.color.gray));

		final Film program = programs.get(position);
		// The title and image are set before the date is parsed, so a bad date still leaves them
		// in place. Any exception only stops the remaining steps, and it is ignored.
		try {
			holder.txtProgramName.setText(program.getTitle());
			mImageLoader.displayImage(program.getImage(), holder.imgContent);
			Date d = sdf.parse(program.getDate());
			// The time line reads: formatted date, a bar, the film's time, a dash and the channel
			// title.
			holder.txtTime.setText(sdf1.format(d)+" | "+program.getTime()+" - "+program.getChannelTitle());
		} catch (Exception e) {
		}
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, DetailAcaraAct.class);
				intent.putExtra("film", program);
				mContext.startActivity(intent);
			}
		});
		((ViewPager)container).addView(view);
		return view;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	public static class FilmViewHolder {

		@InjectView(R.id.lyBackground)
		public RelativeLayout lyBackground;
		@InjectView(R.id.imgContent)
		public ImageView imgContent;
		@InjectView(R.id.txtProgramName)
		public TextView txtProgramName;
		@InjectView(R.id.txtTime)
		public TextView txtTime;
	    public FilmViewHolder(View view) {
	        ButterKnife.inject(this, view);
	        
	        // After ButterKnife binds the fields, the RobotoCondensed typeface is applied across
	        // the row. The root must be a ViewGroup, or the cast throws.
	        Typeface roboto = FontFactory.RobotoCondensed(view.getContext());
			ViewGroup vg = (ViewGroup)view;
			FontFactory.applyCustomFont(vg, roboto);	
	    }
	}
}
