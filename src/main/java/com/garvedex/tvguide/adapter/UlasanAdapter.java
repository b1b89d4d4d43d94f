/*
 * Lists reviews for a UlasanListFragment, which supplies the mode and the profile flag and handles
 * the add-review action. In a profile the list shows only the reviews. Otherwise getCount adds
 * extra rows at the end, and getView fills each position with a review row, an empty-list message
 * or a button row. In "pdc" mode a row shows the reviewing member and opens that member's profile.
 * In other modes it shows the program and opens the program's detail screen.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.dao.Ulasan;
import com.garvedex.tvguide.fragment.UlasanFragment;
import com.garvedex.tvguide.fragment.UlasanListFragment;
import com.garvedex.tvguide.profile.ProfileAct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

public class UlasanAdapter extends BaseListAdapter<Ulasan> {

	/**
	 * Review dates are shown with day, short month, year and time of day.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm:ss");
	private ImageLoader loader = ImageLoader.getInstance();
	UlasanListFragment fragment;

	public UlasanAdapter(Activity context, UlasanListFragment fragment) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {

		// Example: with three reviews, a list outside a profile has four rows, with reviews at
		// positions 0 to 2 and the button at 3. With no reviews it has two rows, the message at 0
		// and the button at 1.
		if (fragment.isProfile()) {
			return mListData.size();
		} else {
			// one extra row for the empty-list message (if any) and one for the button
			int size = 0;
			if (mListData.size() == 0) {
				size = 2;
			} else {
				size = mListData.size() + 1;
			}

			return size;
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = null;
		if (position < mListData.size()) {
			// Every row is inflated fresh and convertView is ignored, because positions can need
			// three different layouts. The holder is set as the tag but is not read back in this
			// adapter.
			view = mInflater.inflate(R.layout.list_item_ulasan, null);
			UlasanFragment.UlasanViewHolder holder = new UlasanFragment.UlasanViewHolder(view);
			view.setTag(holder);
			final Ulasan ulasan = mListData.get(position);

			if (fragment.mode.equals("pdc")) {
				holder.txtTitleAcara.setText(ulasan.getMemberName());
				loader.displayImage(ulasan.getMemberAvatar(),
						holder.imgContent);
			} else {
				holder.txtTitleAcara.setText(ulasan.getProgramTitle());
				loader.displayImage(ulasan.getProgramImage(),
						holder.imgContent);
			}

			holder.txtTitle.setText(ulasan.getReviewTitle());
			holder.txtContent.setText(ulasan.getReviewDescription());
			// The rating is passed to the holder's bindScore as it is, not halved as in the
			// recommended list.
			holder.bindScore(ulasan.getRating());
			holder.txtTime.setText(sdf.format(ulasan.getDate()));

			holder.txtTitleAcara.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (fragment.mode.equals("pdc")) {
						Intent i = new Intent(mContext, ProfileAct.class);
						i.putExtra("member_id", ulasan.getMemberId());
						mContext.startActivity(i);
					} else {

						// Builds a minimal Film from the review's program id, image and title for
						// the detail screen. The title link uses getProgramId for the id and pdc,
						// while the image click below uses getObjectId.
						Film film = new Film();
						film.setPdc(ulasan.getProgramId());
						film.setId(ulasan.getProgramId());
						film.setImage(ulasan.getProgramImage());
						film.setTitle(ulasan.getProgramTitle());

						Intent i = new Intent(mContext, DetailAcaraAct.class);
						i.putExtra("film", film);
						mContext.startActivity(i);

					}

				}
			});

			holder.imgContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (fragment.mode.equals("pdc")) {

						Intent i = new Intent(mContext, ProfileAct.class);
						i.putExtra("member_id", ulasan.getMemberId());
						mContext.startActivity(i);

					} else {

						Film film = new Film();
						film.setPdc(ulasan.getObjectId());
						film.setId(ulasan.getObjectId());
						film.setImage(ulasan.getProgramImage());
						film.setTitle(ulasan.getProgramTitle());

						Intent i = new Intent(mContext, DetailAcaraAct.class);
						i.putExtra("film", film);
						mContext.startActivity(i);

					}

				}
			});

		} else {

			// Reached only when position is at or beyond the review count. With no reviews,
			// position 0 is the message, and every other such position is the button.
			if(mListData.size()==0 && position==0)
			{
				view = mInflater.inflate(R.layout.text, null);
				TextView txtTitle = (TextView) view
						.findViewById(R.id.txtTitle);
				txtTitle.setText("Jadilah orang pertama yang memberikan review pada acara ini");	
			}
			else
			{
				view = mInflater.inflate(R.layout.button, null);
				View btn = view.findViewById(R.id.btn);
				btn.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						fragment.showUlasan();
	
					}
				});
			}

		}
		
		

		return view;

	}

}
