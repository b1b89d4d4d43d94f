/*
 * Lists search results with the film row layout and the holder type declared in BeritaAdapter.
 * Rows alternate between two background colors, and each result's image loads asynchronously.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.models.SearchResult;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchAdapter extends BaseListAdapter<SearchResult> {
	private ImageLoader loader = ImageLoader.getInstance();

	public SearchAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final SearchResult search = mListData.get(position);
		// The holder type is shared with BeritaAdapter. The fields used here are lyBackground,
		// txtProgramName, txtTime and imgContent.
		BeritaAdapter.BeritaViewHolder holder = null;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.list_item_film, null);
			holder = new BeritaAdapter.BeritaViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (BeritaAdapter.BeritaViewHolder) convertView.getTag();
		}

		// Even positions get the header gray and odd positions get the background gray. Both
		// branches set a color because a recycled row would otherwise keep the color it had
		// before.
		if (position % 2 == 0) {
			holder.lyBackground.setBackgroundColor(mContext.getResources()
					.getColor(R.color.gray_aktifitas_header));
		} else {
			holder.lyBackground.setBackgroundColor(mContext.getResources()
					.getColor(R.color.gray_aktifitas_background));
		}

		holder.txtProgramName.setTextColor(mContext.getResources().getColor(
				R.color.white));
		holder.txtTime.setTextColor(mContext.getResources().getColor(
				R.color.silver));

		loader.displayImage(search.getImage(), holder.imgContent);
		// The time view shows the result's type, not a time.
		holder.txtTime.setText(search.getType());
		holder.txtProgramName.setText(search.getTitle());
		
		return convertView;
	}
}
