/*
 * Lists videos with the film row layout and the holder type declared in AcaraSekarangAdapter. Rows
 * alternate between two background colors, the video image loads asynchronously, and the title is
 * shown as the program name.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Video;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoAdapter extends BaseListAdapter<Video> {
	private ImageLoader loader = ImageLoader.getInstance();

	public VideoAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// New rows store this holder in their tag, so a recycled view from this list can be cast
		// back to it.
		AcaraSekarangAdapter.AcaraSekarangViewHolder holder = null;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.list_item_film, null);
			holder = new AcaraSekarangAdapter.AcaraSekarangViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (AcaraSekarangAdapter.AcaraSekarangViewHolder) convertView.getTag();
		}

		final Video n = mListData.get(position);

		// Even rows get the header gray and odd rows the background gray. Setting the color on
		// every bind replaces whatever color a recycled row had.
		if (position % 2 == 0) {
			holder.lyBackground.setBackgroundColor(mContext.getResources()
					.getColor(R.color.gray_aktifitas_header));
		} else {
			holder.lyBackground.setBackgroundColor(mContext.getResources()
					.getColor(R.color.gray_aktifitas_background));
		}
		holder.txtProgramName.setTextColor(mContext.getResources().getColor(
				R.color.white));
		holder.txtTime.setTextColor(mContext.getResources()
				.getColor(R.color.gray));

		loader.displayImage(n.getImage(), holder.imgContent);

		holder.txtProgramName.setText(n.getTitle());

		return convertView;
	}
}
