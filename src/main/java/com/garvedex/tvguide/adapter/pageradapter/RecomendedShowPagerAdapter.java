/*
 * Shows recommended programs as ViewPager pages, one inflated card per item. pushData replaces the
 * whole list and notifies the pager, and instantiateItem builds each card, fills it from the list
 * and adds it to the container. Tapping a card opens DetailAcaraAct with the program converted by
 * toFilm. The context sits in a static field that the nested view holder reads for its font, so an
 * adapter must be constructed before any holder.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.garvedex.tvguide.dao.RecommendedShow;
import com.garvedex.tvguide.factory.FontFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RecomendedShowPagerAdapter extends PagerAdapter{
	/**
	 * Static, so the context of the most recently constructed adapter is the one every instance
	 * and FilmViewHolder uses.
	 */
	protected static Context mContext;
	protected LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	/**
	 * Formats the program date as day, full month name and year, using the default locale.
	 */
	private SimpleDateFormat sdf;
	ArrayList<RecommendedShow> programs;
	public RecomendedShowPagerAdapter(Context context){
		this.programs = new ArrayList<RecommendedShow>();
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mImageLoader = ImageLoader.getInstance();
		sdf = new SimpleDateFormat("dd MMMM yyyy");
	}
	
	/**
	 * Clears the list before adding, so it mirrors only the last call; passing null to addAll
	 * throws.
	 */
	public void pushData(List<RecommendedShow> films){
		programs.clear();
		this.programs.addAll(films);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return programs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == (View)o;
	}

	@Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
	
	 /**
	  * Every card counts as stale, so after pushData all cards are destroyed and rebuilt from the
	  * new list.
	  */
	 @Override
		public int getItemPosition(Object object) {

		   return  PagerAdapter.POSITION_NONE;

		}

	@Override
	public Object instantiateItem(View container, int position) {
		// Inflated without a parent; addView at the end of this method attaches the card.
		View view = mInflater.inflate(R.layout.list_item_film, null);
		final FilmViewHolder holder = new FilmViewHolder(view);
		view.setTag(holder);
		
		holder.lyBackground.setBackgroundColor(Color.BLACK);
		holder.txtProgramName.setTextColor(Color.WHITE);
		holder.txtTime.setTextColor(mContext.getResources().getColor(R.color.silver));
		
		// Any exception while filling the card is caught and ignored, leaving a card with only its
		// colours, which is still added and returned.
		try {
			final RecommendedShow program = programs.get(position);
			
			// Reads as the formatted date, a bar, then start and end time joined by a dash.
			holder.txtTime.setText(sdf.format(program.getDate())
					+ " | " + program.getTime()
							+ " - " + program.getTimeEnd());
			holder.txtProgramName.setText(program.getTitle());
			
			// A blank or whitespace-only image url hides the image view, but displayImage is still
			// called with the raw url.
			if (program.getImage().trim().length() == 0) {
				holder.imgContent.setVisibility(View.GONE);
			}else {
				holder.imgContent.setVisibility(View.VISIBLE);
			}

			mImageLoader.displayImage(program.getImage(),
					holder.imgContent);
			
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext, DetailAcaraAct.class);
					intent.putExtra("film", program.toFilm());
					mContext.startActivity(intent);
				}
			});
			
		} catch (Exception e) {
		}
		
		((ViewPager)container).addView(view);
		return view;
		
	}
	static public class FilmViewHolder {
		
		@InjectView(R.id.txtProgramName)
		public TextView txtProgramName;
		
		@InjectView(R.id.txtTime)
		public TextView txtTime;
		
		@InjectView(R.id.imgContent)
		public ImageView imgContent;
		
		@InjectView(R.id.lyBackground)
		public RelativeLayout lyBackground;
		
		
		/**
		 * Binds the four annotated fields, then applies the RobotoCondensed font to the card's
		 * views using the static adapter context.
		 */
		public FilmViewHolder(View view) {
			ButterKnife.inject(this, view);
			
			FontFactory.applyCustomFont((ViewGroup)view, FontFactory.RobotoCondensed(mContext));
		}
	}

}
