/*
 * Backs a list of photos shown as pinch-zoomable images, each loaded in two steps. pushExterior
 * copies in a new photo list. getView reuses the row's holder and its PhotoViewAttacher and starts
 * loading the getThumb315 image; once that load completes, it loads the getThumb630 image into the
 * same view. The row's progress bar is visible while either load runs, and the attacher is updated
 * after each image lands, so the zoom bounds fit the new drawable.
 */
package com.garvedex.tvguide.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Foto;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryAdapter extends BaseAdapter {

	int mGalleryItemBackground;
	private Context mContext;
	/**
	 * Adapter-owned copy of the photos; getCount, getItem and the load listeners all read it.
	 */
	private ArrayList<Foto> exterior;
	private ImageLoader mImageLoader;
	private LayoutInflater mInflater;

	public GalleryAdapter(Context c) {
		mContext = c;
		exterior = new ArrayList<Foto>();
		mImageLoader = ImageLoader.getInstance();
		mInflater = LayoutInflater.from(c);
	}

	public void pushExterior(ArrayList<Foto> exterior) {
		this.exterior.clear();
		this.exterior.addAll(exterior);

		// Any exception thrown while notifying observers is ignored, and the list has already been
		// replaced.
		try {
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	// ---returns the number of images---
	public int getCount() {
		return exterior.size();
	}

	// ---returns the photo at a position---
	public Foto getItem(int position) {
		return exterior.get(position);
	}

	// ---returns the ID of an item---
	public long getItemId(int position) {
		return position;
	}

	// Shows the small thumbnail first, then swaps in the larger one once it has loaded
	public View getView(final int position, View convertView, ViewGroup parent) {

		GalleryItemHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gallery_item, null);
			holder = new GalleryItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GalleryItemHolder) convertView.getTag();
		}

		// One attacher per row view, made on its first bind and reused when the row is bound
		// again; it enables pinch zoom, capped at 5x.
		if (holder.attacher == null) {
			holder.attacher = new PhotoViewAttacher(holder.img);
			holder.attacher.setMaxScale(5);
		}
		// Copied into final variables so the anonymous listeners can use them after getView
		// returns.
		final PhotoViewAttacher attacher = holder.attacher;
		final ProgressBar pb = holder.progress;
		final GalleryItemHolder finalHolder = holder;
		mImageLoader.displayImage(getItem(position).getThumb315(), holder.img,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						pb.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						pb.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						pb.setVisibility(View.GONE);
						attacher.update();
						// position is captured at bind time, so the larger image is fetched for
						// the photo this row held when the first load began.
						mImageLoader.displayImage(getItem(position)
								.getThumb630(), finalHolder.img,
								new ImageLoadingListener() {

									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
										pb.setVisibility(View.VISIBLE);
									}

									@Override
									public void onLoadingFailed(
											String imageUri, View view,
											FailReason failReason) {
										pb.setVisibility(View.GONE);
									}

									@Override
									public void onLoadingComplete(
											String imageUri, View view,
											Bitmap loadedImage) {
										// update makes the attacher reread the image size, so zoom
										// and pan match the larger image.
										attacher.update();
										pb.setVisibility(View.GONE);
									}

									@Override
									public void onLoadingCancelled(
											String imageUri, View view) {
										pb.setVisibility(View.GONE);
									}
								});
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						pb.setVisibility(View.GONE);
					}
				});

		// Also called right after the load starts, so the attacher matches whatever drawable the
		// view holds when getView returns.
		attacher.update();
		return convertView;
	}

	static class GalleryItemHolder {
		@InjectView(R.id.progress)
		ProgressBar progress;
		@InjectView(R.id.normal_image)
		ImageView img;
		PhotoViewAttacher attacher;

		public GalleryItemHolder(View v) {
			ButterKnife.inject(this, v);
			// Tints the spinner red by multiplying the colors of its indeterminate drawable.
			progress.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY); 
		}
	}

}
