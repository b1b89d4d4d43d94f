/*
 * Shows up to five celebrities related to a programme or news item under a section header, as rows
 * built by hand inside lyItem. onActivityCreated starts one page-0 load through SelebrityLoader;
 * its callback rebuilds the rows with bindData and shows the header only when the reply has items.
 * In pdc mode each row also gets the played-as role and character description from the stored
 * Terkait link. The header's more button forwards to a listener supplied from outside.
 */
package com.garvedex.tvguide.fragment;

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
import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.loader.SelebrityLoader;
import com.garvedex.tvguide.selebriti.DetailSelebritiAct;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SelebrityTerkaitFragment extends BaseFragment {
	private String pdcId, mode;
	protected LayoutInflater mInflater;

	@InjectView(R.id.section)
	SectionHome section;

	@InjectView(R.id.lyItem)
	LinearLayout lyItem;

	private SelebrityLoader loader;
	/**
	 * Set through setMoreListener. It must be set before the user taps more, because the more
	 * handler calls it without a null check.
	 */
	SectionHome.SectionHomeListener listener;
	private ImageLoader mImageLoader;

	public static SelebrityTerkaitFragment newInstance(String mode, String pdcId) {
		SelebrityTerkaitFragment f = new SelebrityTerkaitFragment();
		f.pdcId = pdcId;
		f.mode = mode;
		Bundle args = new Bundle();
		args.putString("mode", mode);
		args.putString("pdcId", pdcId);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getArguments().getString("mode");
		pdcId = getArguments().getString("pdcId");
	}

	@Override
	public void onAttach(Activity activity) {
		// The host must be a BaseSlidingAct; mInflater, built from its context, inflates every row
		// in bindData.
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_terkait, null);
		ButterKnife.inject(this, v);
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.selebriti_terkait).toUpperCase());
		section.setIconVisibilty(View.GONE);

		section.setMoreListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onMoreListener();
			}
		});
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mImageLoader = ImageLoader.getInstance();
		try {
			loader = new SelebrityLoader(getBaseAct()) {
				@Override
				protected void onLoadSucces(final List<Selebrity> listData) {
					super.onLoadSucces(listData);
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							bindData(listData);
							// This already runs on the UI thread, so bindData's own runOnUiThread
							// builds the rows at once; an empty reply leaves lyItem empty and
							// hides the header.
							if (listData.size() > 0) {
								section.setVisibility(View.VISIBLE);
							} else {
								section.setVisibility(View.GONE);
							}
						}
					});
				}
			};
			if (mode.equals("pdc")) {
				loader.loadSelebrityByPDC(pdcId, 0);
			} else if (mode.equals("news")) {
				loader.loadSelebrityByNews(pdcId, 0);
			}
		} catch (Exception e) {
		}
	}

	private void bindData(final List<Selebrity> listData) {
		try {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Clears the rows of any earlier reply, so a second delivery replaces them
					// rather than adding to them.
					lyItem.removeAllViews();
					for (int i = 0; i < listData.size(); i++) {
						// Show at most five related celebrities
						if (i == 5) {
							break;
						}
						final Selebrity selebrity = listData.get(i);
						View view = mInflater.inflate(R.layout.list_item_selebrity, null);

						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent i = new Intent(mContext, DetailSelebritiAct.class);
								i.putExtra("selebrity", selebrity);
								startActivity(i);
							}
						});

						SelebrityFragment.SelebrityViewHolder holder = new SelebrityFragment.SelebrityViewHolder(view);
						// Rows alternate two greys by index: rows 0, 2 and 4 get the header shade,
						// rows 1 and 3 the background shade.
						if (i % 2 == 0) {
							holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_header));
						} else {
							holder.lyBackground.setBackgroundColor(getResources().getColor(R.color.gray_aktifitas_background));
						}

						holder.txtSelebrityName.setTextColor(getResources().getColor(R.color.white));
						holder.txtNews.setTextColor(getResources().getColor(R.color.white));
						holder.txtPhoto.setTextColor(getResources().getColor(R.color.white));
						holder.txtVideo.setTextColor(getResources().getColor(R.color.white));

						holder.txtPlayedAs.setTextColor(getResources().getColor(R.color.silver));
						holder.txtDesc.setTextColor(getResources().getColor(R.color.silver));

						mImageLoader.displayImage(selebrity.getImage(), holder.imgContent);
						holder.txtSelebrityName.setText(selebrity.getName().trim());
						holder.txtNews.setText(selebrity.getCountNews() + "");
						holder.txtPhoto.setText(selebrity.getCountPhotos() + "");
						holder.txtVideo.setText(selebrity.getCountVideos() + "");

						if (mode.equals("pdc")) {
							try {
								// Looks up the TV_SELEBRITY link row that joins pdcId to this
								// celebrity. With no match, get(0) throws, the catch ignores it,
								// and both extra lines keep the visibility they were inflated
								// with.
								Terkait terkait = getSessionDao().getTerkaitDao().queryBuilder().where(TerkaitDao.Properties.Type.eq(Terkait.TV_SELEBRITY), TerkaitDao.Properties.Id1.eq(pdcId), TerkaitDao.Properties.Id2.eq(selebrity.getId())).build().list().get(0);
								// A stored value of "false", in any letter case, counts as absent
								// and leaves that line untouched.
								if (!terkait.getPlayedAs().equalsIgnoreCase("false")) {
									holder.txtPlayedAs.setText("berperan sebagai " + terkait.getPlayedAs());
									holder.txtPlayedAs.setVisibility(View.VISIBLE);
								}
								if (!terkait.getDescriptionCharacter().equalsIgnoreCase("false")) {
									holder.txtDesc.setText(terkait.getDescriptionCharacter());
									holder.txtDesc.setVisibility(View.VISIBLE);
								}
							} catch (Exception e) {
							}
						} else {
							// Outside pdc mode no Terkait lookup is made and both extra lines are
							// hidden.
							holder.txtPlayedAs.setVisibility(View.GONE);
							holder.txtDesc.setVisibility(View.GONE);
						}

						lyItem.addView(view);

						// Thin divider between items
						if (i < listData.size() - 1) {
							LinearLayout ly = new LinearLayout(getActivity());
							LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
							ly.setLayoutParams(lyParams);
							ly.setBackgroundColor(getResources().getColor(R.color.black));
							lyItem.addView(ly);
						}
					}
				}
			});
		} catch (Exception e) {
		}
	}

	public void setMoreListener(SectionHome.SectionHomeListener listener) {
		this.listener = listener;
	}
}
