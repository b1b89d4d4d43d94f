/*
 * Shows recommended shows as rows with a title, a date and time range, a star rating and an image
 * that loads asynchronously. getView reuses rows through a holder kept in the tag, clears the five
 * stars, and then lets the holder's bindScore fill them from the halved total score. bindScore
 * builds a higher score by calling itself with a lower score and then setting one more star.
 */
package com.garvedex.tvguide.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.RecommendedShow;
import com.garvedex.tvguide.factory.FontFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class RecommendedShowAdapter extends BaseListAdapter<RecommendedShow> {

	/**
	 * Formats the show date as day, short month name and year in the default locale, because no
	 * locale is passed.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
	private ImageLoader loader = ImageLoader.getInstance();

	public RecommendedShowAdapter(Activity context) {
		super(context);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		
		RecommendedViewHolder holder = null;
		final RecommendedShow n = mListData.get(position);
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.list_item_recommended,
					null);
			holder = new RecommendedViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (RecommendedViewHolder) convertView.getTag();
		}

		holder.txtTitle.setText(n.getTitle());

		// The text is the formatted date, then " : ", the start time, " - " and the end time, with
		// both times taken as stored.
		holder.txtTime.setText(sdf.format(n.getDate()) + " : " + n.getTime()
				+ " - " + n.getTimeEnd());
		
		// The total is halved, so a total of 7 gives 3.5 stars; only exact half steps from 0.5 to
		// 5 match in bindScore.
		// bindScore sets only the stars that the score fills, so a reused row is cleared first
		for (ImageView star : new ImageView[] { holder.imgStar1, holder.imgStar2, holder.imgStar3, holder.imgStar4, holder.imgStar5 })
			star.setImageDrawable(null);
		holder.bindScore(n.getTotal_score()/2.0);
		
		loader.displayImage(n.getImage(), holder.imgAvatar);

		return convertView;
	}

	public static class RecommendedViewHolder {
		@InjectView(R.id.txtTime)
		public TextView txtTime;
		@InjectView(R.id.txtTitle)
		public TextView txtTitle;
		@InjectView(R.id.imgAvatar)
		public ImageView imgAvatar;
		@InjectView(R.id.imgStar1)
		public ImageView imgStar1;
		@InjectView(R.id.imgStar2)
		public ImageView imgStar2;
		@InjectView(R.id.imgStar3)
		public ImageView imgStar3;
		@InjectView(R.id.imgStar4)
		public ImageView imgStar4;
		@InjectView(R.id.imgStar5)
		public ImageView imgStar5;

		public RecommendedViewHolder(View view) {
			ButterKnife.inject(this, view);
			// Applies the condensed font to the row's whole view tree once, when the holder is
			// created, so recycled rows keep it.
			FontFactory.applyCustomFont((ViewGroup) view,FontFactory.RobotoCondensed(mContext));
		}

		/**
		 * Example: 3.5 calls bindScore(3), which calls bindScore(2), which calls bindScore(1).
		 * That fills stars one to three as full, and then star four is set to half.
		 */
		public void bindScore(double score) {
			if (score == 0.5)
				imgStar1.setImageResource(R.drawable.icon_star_half);

			if (score == 1)
				imgStar1.setImageResource(R.drawable.icon_star_full);

			if (score == 1.5) {
				bindScore(1);
				imgStar2.setImageResource(R.drawable.icon_star_half);
			}

			if (score == 2) {
				bindScore(1);
				imgStar2.setImageResource(R.drawable.icon_star_full);
			}

			if (score == 2.5) {
				bindScore(2);
				imgStar3.setImageResource(R.drawable.icon_star_half);
			}

			if (score == 3) {
				bindScore(2);
				imgStar3.setImageResource(R.drawable.icon_star_full);
			}

			if (score == 3.5) {
				bindScore(3);
				imgStar4.setImageResource(R.drawable.icon_star_half);
			}

			if (score == 4) {
				bindScore(3);
				imgStar4.setImageResource(R.drawable.icon_star_full);
			}

			if (score == 4.5) {
				bindScore(4);
				imgStar5.setImageResource(R.drawable.icon_star_half);
			}

			// Reaches star four through bindScore(4.5), which sets star five to half before this
			// line overwrites it with a full star.
			if (score == 5) {
				bindScore(4.5);
				imgStar5.setImageResource(R.drawable.icon_star_full);
			}
		}
	}

	/**
	 * Adds to the rows already there and redraws the list, so earlier items stay.
	 */
	@Override
	public void pushData(List<RecommendedShow> list) {
		mListData.addAll(list);
		notifyDataSetChanged();
	}
}
