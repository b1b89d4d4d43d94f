/*
 * Binds films into list rows of the list_item_film layout, reusing AcaraSekarangAdapter's view
 * holder and recycling row views through the view tag. Rows alternate between two gray backgrounds
 * and show each film's image and title.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Film;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FilmAdapter extends BaseListAdapter<Film> {
	private ImageLoader loader = ImageLoader.getInstance();
	public FilmAdapter(final Activity context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AcaraSekarangAdapter.AcaraSekarangViewHolder holder;
		// A new row stores its holder in the tag, and a recycled row gets its holder back from
		// there.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_film, null);
			holder = new AcaraSekarangAdapter.AcaraSekarangViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AcaraSekarangAdapter.AcaraSekarangViewHolder) convertView.getTag();
		}

		Film n = mListData.get(position);
		
		// Even positions take the header gray and odd ones the background gray, which gives
		// striped rows.
		if ((position % 2) == 0){
			holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_aktifitas_header));
		} else {
			holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_aktifitas_background));
		}
		
		holder.txtProgramName.setTextColor(mContext.getResources().getColor(R.color.white));
		holder.txtTime.setTextColor(mContext.getResources().getColor(R.color.gray));

		loader.displayImage(n.getImage(), holder.imgContent);
		holder.txtProgramName.setText(n.getTitle());
		
		
		return convertView;
	}

}
