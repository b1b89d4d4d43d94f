/*
 * Shows the streaming screen as a vertical list of channels. onCreate sets the layout, marks the
 * streaming menu entry, sets the title and applies the condensed font. It then creates the
 * inflater and image loader and starts a ChannelLoader whose success callback passes the results
 * to bindChannel on the UI thread. bindChannel rebuilds the rows, and tapping a row opens that
 * channel's URL in the YouTube or streaming player.
 */
package com.garvedex.tvguide.util.streaming;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.BeritaAdapter;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.ChannelLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ListStreamingAct extends BaseSlidingAct {
	private ChannelLoader loader;
	LinearLayout lyFilm;
	private ImageLoader mImageLoader;
	protected LayoutInflater mInflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_streaming);
		lyFilm = (LinearLayout) findViewById(R.id.lyFilm);

		// onCreate already runs on the UI thread, so this block runs at once rather than being
		// queued.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				selectMenu(btnStreaming, viewStreaming);
				ListStreamingAct.this.setTitle(getResources().getString(
						R.string.streaming).toUpperCase());

				final Typeface robotoCondensed = FontFactory
						.RobotoCondensed(ListStreamingAct.this);
				final ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
				FontFactory.applyCustomFont(parent, robotoCondensed);

				// mInflater and mImageLoader are assigned before the load starts, so bindChannel can
				// use them when results arrive.
				mInflater = LayoutInflater.from(ListStreamingAct.this);
				mImageLoader = ImageLoader.getInstance();
				loader = new ChannelLoader(ListStreamingAct.this) {
					@Override
					protected void onLoadSucces(final List<Channel> listData) {

						super.onLoadSucces(listData);
						// bindChannel changes views, so it is posted to the UI thread whichever
						// thread delivers the data.
						mContext.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								bindChannel(listData);
							}
						});

					}
				};
				loader.loadListChannel(true, false);
			}
		});

	}

	public void bindChannel(List<Channel> channels) {
		// Old rows are cleared first so that a second delivery replaces the list instead of adding
		// to it.
		lyFilm.removeAllViews();
		for (int i = 0; i < channels.size(); i++) {
			final Channel channel = channels.get(i);
			View view = mInflater.inflate(R.layout.list_item_film, null);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String url = channel.getUrlStreaming();
					// Any URL with "youtube" anywhere in it goes to openYouTube, and every other
					// URL goes to openStreaming.
					if (url.contains("youtube")) {
						openYouTube(url);
					} else {
						openStreaming(url);
					}
				}
			});
			BeritaAdapter.BeritaViewHolder holder = new BeritaAdapter.BeritaViewHolder(view);

			// Rows alternate between two grays, starting with the header gray at index 0.
			if (i % 2 == 0) {
				holder.lyBackground.setBackgroundColor(getResources().getColor(
						R.color.gray_aktifitas_header));
			} else {
				holder.lyBackground.setBackgroundColor(getResources().getColor(
						R.color.gray_aktifitas_background));
			}

			holder.txtProgramName.setTextColor(getResources().getColor(
					R.color.white));
			holder.txtTime.setTextColor(getResources().getColor(R.color.gray));

			mImageLoader.displayImage(channel.getImage(), holder.imgContent);
			holder.txtProgramName.setText(channel.getTitle());

			// The shared item layout has a time field, but channels show no time, so it is hidden.
			holder.txtTime.setVisibility(View.GONE);
			lyFilm.addView(view);
		}

		System.gc();

	}

}
