/*
 * Shows WatchList entries as rows with a title, a formatted date, an image and a striped
 * background, and a tap on a row opens DetailAcaraAct for that entry. Each row view keeps a
 * WatchListViewHolder in its tag, so views are looked up once per row view rather than on every
 * bind. pushData replaces the whole backing list, which, like the inflater and context, comes from
 * BaseListAdapter.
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

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.dao.WatchList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class WatchlistAdapter extends BaseListAdapter<WatchList> {

	private SimpleDateFormat sdf;
	private ImageLoader loader;

	public WatchlistAdapter(Activity context) {
		super(context);
		// Dates show as day, short month name and year, using the device's default locale.
		sdf = new SimpleDateFormat("dd MMM yyyy");
		loader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final WatchListViewHolder holder;
		// A row is inflated and given a holder only when no recycled view is passed in; otherwise
		// the holder stored in the tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_watchlist, null);
			holder = new WatchListViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (WatchListViewHolder) convertView.getTag();
		}
		final WatchList watchList = mListData.get(position);
		holder.txtTitle.setText(watchList.getProgramPdcTitle());
		holder.txtTime.setText(sdf.format(watchList.getDate()));
		// Even positions get the header gray and odd ones the light gray, so rows alternate.
		if (position % 2 == 0) {
			holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_aktifitas_header));
		} else {
			holder.lyBackground.setBackgroundColor(mContext.getResources().getColor(R.color.gray_background_light));
		}
		// The listener is set again on every bind so that a recycled row opens the entry now at
		// its position, not the one it first showed.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DetailAcaraAct.class);
				intent.putExtra("film", watchList.toFilm());
				mContext.startActivity(intent);
			}
		});

		loader.displayImage(watchList.getProgramPdcImage(), holder.imgAvatar);

		return convertView;
	}

	@Override
	public void pushData(List<WatchList> data) {
		// Clearing first means entries from an earlier push never linger, and an empty list
		// empties the view.
		this.mListData.clear();
		mListData.addAll(data);
		notifyDataSetChanged();
	}

	static public class WatchListViewHolder {

		@InjectView(R.id.txtProgramName)
		public TextView txtTitle;
		@InjectView(R.id.lyBackground)
		public RelativeLayout lyBackground;
		@InjectView(R.id.imgContent)
		public ImageView imgAvatar;
		@InjectView(R.id.txtTime)
		public TextView txtTime;

		public WatchListViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
