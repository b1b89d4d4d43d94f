/*
 * Shows today's celebrity birthdays as a list of rows under a titled header. onActivityCreated
 * creates a SelebrityLoader subclass and starts the birthday load. Its success callback moves to
 * the UI thread, rebuilds lyItem from the list and hides the whole section when the list is empty.
 * Each row opens DetailSelebritiAct for its celebrity. The views bound in onCreateView and the
 * image loader set in onActivityCreated must both exist before the callback runs.
 */
package com.garvedex.tvguide.selebriti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.fragment.SelebrityFragment;
import com.garvedex.tvguide.loader.SelebrityLoader;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SelebrityBirthdaySectionFragment extends BaseFragment {
	@InjectView(R.id.lyItem)
	LinearLayout lyItem;
	@InjectView(R.id.section)
	SectionHome section;

	private ImageLoader imageLoader;

	private SelebrityLoader loader;

	public static SelebrityBirthdaySectionFragment newInstance() {
		SelebrityBirthdaySectionFragment fragment = new SelebrityBirthdaySectionFragment();
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_section_selebriti_birthday, null);
		ButterKnife.inject(this, v);
		// The header is fixed: a light gray background and a title, with the more link and the
		// icon hidden.
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle("ULANG TAHUN HARI INI");
		section.setMoreVisibilty(View.GONE);
		section.setIconVisibilty(View.GONE);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		loader = new SelebrityLoader(mContext) {
			@Override
			protected void onLoadSucces(final List<Selebrity> listData) {
				super.onLoadSucces(listData);
				mContext.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A result that arrives after the fragment is detached is dropped, because
						// bindData calls getResources, which needs an attached fragment.
						if (!isAdded()) return;
						bindData(listData);
						// With an empty list, lyItem is left cleared and the section is hidden
						// rather than showing an empty header.
						if (listData.size() > 0) {
							section.setVisibility(View.VISIBLE);
						} else {
							section.setVisibility(View.GONE);
						}
					}
				});

			}
		};

		loader.loadSelebrityBirtDateToday();
	}

	private void bindData(final List<Selebrity> listData) {
		// bindData is only called from a runnable that is already on the UI thread, so this
		// runnable executes at once.
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Clearing first means a repeated load replaces the rows instead of adding
				// duplicates.
				lyItem.removeAllViews();
				for (int i = 0; i < listData.size(); i++) {
					final Selebrity selebrity = listData.get(i);
					View view = mInflater.inflate(R.layout.list_item_selebrity, null);
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(mContext, DetailSelebritiAct.class);
							// The celebrity travels as an intent extra, which needs Selebrity to
							// be a Parcelable or Serializable type.
							i.putExtra("selebrity", selebrity);
							startActivity(i);
						}
					});
					SelebrityFragment.SelebrityViewHolder holder = new SelebrityFragment.SelebrityViewHolder(view);
					// Alternate row background colours
					if (i % 2 == 0) {
						holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
					} else {
						holder.lyBackground.setBackgroundColor(getResources().getColor(
								R.color.gray_aktifitas_background));
					}
					holder.txtSelebrityName.setTextColor(getResources().getColor(R.color.white));
					holder.txtNews.setTextColor(getResources().getColor(R.color.gray));
					holder.txtPhoto.setTextColor(getResources().getColor(R.color.gray));
					holder.txtVideo.setTextColor(getResources().getColor(R.color.gray));

					imageLoader.displayImage(selebrity.getImage(), holder.imgContent);
					// getName must not be null here. The counts are joined with an empty string so
					// setText receives text and not an int resource id.
					holder.txtSelebrityName.setText(selebrity.getName().trim());
					holder.txtNews.setText(selebrity.getCountNews()+"");
					holder.txtPhoto.setText(selebrity.getCountPhotos()+"");
					holder.txtVideo.setText(selebrity.getCountVideos()+"");

					lyItem.addView(view);
				}
			}
		});

	}

}
