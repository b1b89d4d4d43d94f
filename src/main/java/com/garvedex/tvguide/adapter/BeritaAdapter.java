/*
 * Shows Berita items in rows of the list_item_film layout: backgrounds alternate by position,
 * titles are white, images load through the shared ImageLoader, and the date is reformatted. Rows
 * are recycled, with a BeritaViewHolder kept as the view tag.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.factory.FontFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class BeritaAdapter extends BaseListAdapter<Berita> {

	/**
	 * sdf parses the stored yyyy-MM-dd date; sdf1 formats it with a short month name in the
	 * device's default locale.
	 */
	SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf1= new SimpleDateFormat("dd MMM yyyy");
	private ImageLoader loader;
	
	public BeritaAdapter(Activity context) {
		super(context); 
		loader= ImageLoader.getInstance();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BeritaViewHolder holder;
        // A new row is inflated only when there is none to recycle; otherwise the holder from its
        // tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_film, null);
            holder = new BeritaViewHolder(convertView);
            convertView.setTag(holder);
        } else {
        	holder = (BeritaViewHolder) convertView.getTag();
        }
        
        Berita n= mListData.get(position);
        
        if (position % 2 == 0) {
            holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_aktifitas_header));
        } else {
            holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_aktifitas_background));
        }
        
        holder.txtProgramName.setTextColor(mContext.getResources().getColor(R.color.white));
        holder.txtTime.setTextColor(mContext.getResources().getColor(R.color.gray));
        loader.displayImage(n.getImage(), holder.imgContent);
        
        // On a ParseException the date text is not set, so a recycled row keeps the previous
        // item's date.
        try {
			holder.txtTime.setText(sdf1.format(sdf.parse(n.getDate())));
		} catch (ParseException e) {
			e.printStackTrace();
		}
        holder.txtProgramName.setText(n.getTitle());
		return convertView;
	}
	
	/**
	 * The constructor binds the four views and applies the Roboto Condensed font to the whole row
	 * through the static mContext.
	 */
	public static class BeritaViewHolder {
        @InjectView(R.id.txtTime) public TextView txtTime;
        @InjectView(R.id.lyBackground) public RelativeLayout lyBackground;
        @InjectView(R.id.txtProgramName) public TextView txtProgramName;
        @InjectView(R.id.imgContent) public ImageView imgContent;

        public BeritaViewHolder(View view) {
            ButterKnife.inject(this, view);
            FontFactory.applyCustomFont((ViewGroup)view, FontFactory.RobotoCondensed(mContext));
        }
    }
}
