/*
 * A list adapter that shows AcaraSekarang rows the way SedangTayangFragment.bindData does, but
 * through view recycling, with three ad views mixed into the positions. getCount adds ad slots to
 * the data size and stores the total in count. getView reads count to find the last position, so
 * it depends on getCount having run, as list views do before asking for views. getView turns a
 * list position into a data index by skipping the slots at positions 2 and 7, then fills a new or
 * recycled row. setType decides whether rows show the item image or the channel image.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.acara.SedangTayangFragment;
import com.garvedex.tvguide.dao.AcaraSekarang;
import com.garvedex.tvguide.factory.FontFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AcaraSekarangAdapter extends BaseListAdapter<AcaraSekarang>{

	private ImageLoader mImageLoader;
	private SimpleDateFormat sdf;
	private SimpleDateFormat sdf1;
	private int type;
	private AdView adsTop,adsMiddle,adsBottom;
	private int count;

	/**
	 * The parameter order is adsTop, adsBottom, adsMiddle.
	 */
	public AcaraSekarangAdapter(Activity context, AdView adsTop, AdView adsBottom, AdView adsMiddle) {
		super(context); 
		mImageLoader= ImageLoader.getInstance();
		sdf= new SimpleDateFormat("yyyy-MM-dd");
    	sdf1= new SimpleDateFormat("dd MMMM yyyy");
    	
		this.adsBottom= adsBottom;
		this.adsMiddle= adsMiddle;
		this.adsTop= adsTop;
	}
	
	public void setType(int type){
		this.type= type;
	}
	
	/**
	 * Each step tests the running total. With 10 items: 10, then 11 (top slot), then 12 (middle
	 * slot), then 13 with the bottom slot. With 7 items the top slot lifts the total to 8, so a
	 * middle slot is added too. An empty list gives 1, the bottom ad alone.
	 */
	@Override
	public int getCount() {
		count= mListData.size();
		if(count>=3) count++;
		if(count>=8) count++; 
		count++;
		return count;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Position 2, position 7 and the last position are ad slots. Each returns its own ad view,
		// since a recycled AdView may be another slot's ad that is still on screen.
		if(position==2){
			return adsTop;
		}else if(position==7){
			return adsMiddle;
		}else if(position==count-1){
			return adsBottom;
		}else{
			// skip the ad slots at list positions 2 and 7
			if(position>2) position--;
			// Position 7 has already returned, so a position above 6 after the first step loses
			// one more: list position 8 becomes 7, then data index 6.
			if(position>6) position--;
		}
		
		AcaraSekarangViewHolder holder;  

        // An AdView handed back for recycling has no holder tag, so a fresh row is inflated in its
        // place.
        if (convertView == null || convertView instanceof AdView) {

            convertView = mInflater.inflate(R.layout.list_item_film, null);
            holder = new AcaraSekarangViewHolder(convertView);
            convertView.setTag(holder);
        } else {
        	holder = (AcaraSekarangViewHolder) convertView.getTag();
        }
        
        if(position==count) 
        	return (convertView instanceof AdView)?convertView:adsBottom;
        
        final AcaraSekarang acaraSekarang  = mListData.get(position);
        

        // Striping follows the data index, not the list position.
        if (position % 2 == 0) {
            holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_light));
        } else {
            holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.white_dark));
        }
        holder.txtProgramName.setTextColor(mContext.getResources().getColor(R.color.blue_acara_sekarang));
        holder.txtTime.setTextColor(mContext.getResources().getColor(R.color.gray));
        holder.imgContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if(type==SedangTayangFragment.KEMARIN || type== SedangTayangFragment.SEKARANG || type==SedangTayangFragment.SELANJUTNYA)
        	mImageLoader.displayImage(acaraSekarang.getImage(), holder.imgContent);
        else
        	mImageLoader.displayImage(acaraSekarang.getChannelImage(), holder.imgContent);
        
        // On a ParseException the time text is not set, so a recycled row keeps the previous
        // item's time.
        try {
			Date d= sdf.parse(acaraSekarang.getDate());
			holder.txtTime.setText(sdf1.format(d) +" | "+ acaraSekarang.getTime().trim()+ " - " + acaraSekarang.getTime_end().trim() + " " + acaraSekarang.getChannelTitle());
		} catch (ParseException e) {
			e.printStackTrace();
		} 
        holder.txtProgramName.setText(acaraSekarang.getTitle()); 
        // The listener is replaced on every bind so that a recycled row opens its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailAcaraAct.class);
                intent.putExtra("film", acaraSekarang.toFilm());
				mContext.startActivity(intent);
            }
        });
		
		return convertView;
	}
	
	/**
	 * Shared with SedangTayangFragment. The constructor binds the four views and applies the
	 * Roboto Condensed font to the whole row through the static mContext.
	 */
	public static class AcaraSekarangViewHolder {
        @InjectView(R.id.txtTime) public TextView txtTime;
        @InjectView(R.id.lyBackground) public RelativeLayout lyBackground;
        @InjectView(R.id.txtProgramName) public TextView txtProgramName;
        @InjectView(R.id.imgContent) public ImageView imgContent;

        public AcaraSekarangViewHolder(View view) {
            ButterKnife.inject(this, view);
            FontFactory.applyCustomFont((ViewGroup)view, FontFactory.RobotoCondensed(mContext));
        }
    }
}
