/*
 * Lists celebrities with an image, a name and counts of news, photos and videos, on alternating
 * gray backgrounds. In mode "pdc" it also uses the activity's DAO session to look up the Terkait
 * link between pdcId and each celebrity. It shows the role and the character description from that
 * link when they are present. Tapping a row opens the celebrity detail screen, with the Selebrity
 * item passed as an extra.
 */
package com.garvedex.tvguide.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.fragment.SelebrityFragment;
import com.garvedex.tvguide.selebriti.DetailSelebritiAct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

public class SelebrityAdapter extends BaseListAdapter<Selebrity> {

	private SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Only the exact string "pdc" in mode turns on the role lookup. pdcId is matched against Id1
	 * of the link records.
	 */
	private String mode, pdcId;
	/**
	 * Kept as a BaseSlidingAct, apart from the base mContext, because the role lookup needs its
	 * getDaoSession.
	 */
	private BaseSlidingAct context;

	public SelebrityAdapter(BaseSlidingAct context, String mode, String pdcId) {
		super(context);
		this.mode = mode;
		this.pdcId = pdcId;
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		SelebrityFragment.SelebrityViewHolder holder = null;

		int resource = R.layout.list_item_selebrity;

		if (convertView == null) {

			convertView = mInflater.inflate(resource, null);
			holder = new SelebrityFragment.SelebrityViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (SelebrityFragment.SelebrityViewHolder) convertView.getTag();
		}

		if (position % 2 == 0) {
			holder.lyBackground.setBackgroundColor(mContext.getResources()
					.getColor(R.color.gray_aktifitas_header));
		} else {
			holder.lyBackground.setBackgroundColor(mContext.getResources()
					.getColor(R.color.gray_aktifitas_background));
		}

		final Selebrity n = mListData.get(position);

		mImageLoader.displayImage(n.getImage(), holder.imgContent);
		holder.txtSelebrityName.setText(n.getName().trim());
		// Joining each count with an empty string turns it into its text form before it is shown.
		holder.txtNews.setText("" + n.getCountNews());
		holder.txtPhoto.setText("" + n.getCountPhotos());
		holder.txtVideo.setText("" + n.getCountVideos());

		holder.txtSelebrityName.setTextColor(mContext.getResources().getColor(
				R.color.white));
		holder.txtNews.setTextColor(mContext.getResources().getColor(
				R.color.white));
		holder.txtPhoto.setTextColor(mContext.getResources().getColor(
				R.color.white));
		holder.txtVideo.setTextColor(mContext.getResources().getColor(
				R.color.white));
		holder.txtPlayedAs.setTextColor(mContext.getResources().getColor(
				R.color.silver));
		holder.txtDesc.setTextColor(mContext.getResources().getColor(
				R.color.silver));

		// Looks up the link between pdcId and this celebrity. If none exists, get(0) throws, and
		// the empty catch leaves the role and description views hidden.
		if (mode.equals("pdc")) {
			// Both views are hidden before the lookup, so a recycled row never keeps text from
			// another celebrity. Only the branches below make them visible again.
			holder.txtPlayedAs.setVisibility(View.GONE);
			holder.txtDesc.setVisibility(View.GONE);
			try {
				Terkait t = context
						.getDaoSession()
						.getTerkaitDao()
						.queryBuilder()
						.where(TerkaitDao.Properties.Type
								.eq(Terkait.TV_SELEBRITY),
								TerkaitDao.Properties.Id1.eq(pdcId),
								TerkaitDao.Properties.Id2.eq(n.getId()))
						.build().list().get(0);

				// The literal "false" in either field means there is nothing to show. A null value
				// throws and is swallowed by the catch below.
				if (!t.getPlayedAs()
						.equalsIgnoreCase("false")) {
					holder.txtPlayedAs.setText("berperan sebagai "
							+ t.getPlayedAs());
					holder.txtPlayedAs.setVisibility(View.VISIBLE);
				}
				if (!t.getDescriptionCharacter().equalsIgnoreCase(
						"false")) {
					holder.txtDesc.setText(t.getDescriptionCharacter());
					holder.txtDesc.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {

			}
		} else {
			// Outside "pdc" mode the role and description views are always hidden.
			holder.txtPlayedAs.setVisibility(View.GONE);
			holder.txtDesc.setVisibility(View.GONE);
		}

		// A new listener is set on every bind and replaces the old one. A recycled row therefore
		// opens the celebrity it now shows, which the listener holds as n.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, DetailSelebritiAct.class);
				i.putExtra("selebrity", n);
				mContext.startActivity(i);
			}
		});

		return convertView;
	}
}
