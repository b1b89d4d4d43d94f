/*
 * Shows a paged list of celebrities tied to a programme or a news item, chosen by mode and pdcId,
 * with a tap-to-load-more footer and an ad footer below it. onCreateView binds the views and sets
 * the adapter; onActivityCreated then adds the footers and asks for page 0 through a
 * SelebrityLoader whose success callback updates the list on the UI thread. The page field holds
 * the last page delivered, and the footer click asks for the page after it.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.SelebrityAdapter;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.loader.SelebrityLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SelebrityListFragment extends BaseFragment {
	private String pdcId, mode;
	protected LayoutInflater mInflater;

	@InjectView(R.id.section)
	SectionHome section;

	@InjectView(R.id.lyNoData)
	LinearLayout lyNoData;

	private SelebrityLoader loader;
	/**
	 * Last page whose rows reached the adapter; it advances only when a reply is applied, so two
	 * footer taps before a reply both ask for the same next page.
	 */
	private int page = 0;

	@InjectView(R.id.loadMoreView)
	LoadMoreView loadView;
	/**
	 * Footer row created in addFooter, distinct from the injected loadView; it stays null until
	 * onActivityCreated runs addFooter.
	 */
	private LoadMoreView loadMoreView;

	@InjectView(R.id.list)
	ListView list;

	private SelebrityAdapter adapter;
	private ImageLoader mImageLoader;
	private AdView adsBottom;

	/**
	 * mode and pdcId are stored on the instance and in the fragment's arguments Bundle, which
	 * onCreate reads back when the system re-creates the fragment.
	 */
	public static SelebrityListFragment newInstance(String mode, String pdcId) {
		SelebrityListFragment f = new SelebrityListFragment();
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
		// The host activity must be a BaseSlidingAct or this cast throws; mContext later feeds the
		// adapter, the footer views and runOnUiThread.
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_follower, null);
		ButterKnife.inject(this, v);

		loadView.setText("Loading");
		loadView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		loadView.start();

		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.selebriti_terkait).toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreVisibilty(View.GONE);
		// loadView was started above but is hidden here, and the success callback hides it again,
		// so the indicator in the layout stays out of sight.
		loadView.setVisibility(View.GONE);

		adapter = new SelebrityAdapter(mContext, mode, pdcId);
		list.setAdapter(adapter);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// addFooter must run first: it creates loadMoreView, which the success callback uses,
			// and it needs list, which onCreateView bound. With a null mode it throws, and the
			// catch below then skips creating the loader.
			addFooter();
			mImageLoader = ImageLoader.getInstance();
			loader = new SelebrityLoader(getBaseAct()) {
				@Override
				protected void onLoadSucces(final List<Selebrity> listData, final int page) {
					super.onLoadSucces(listData, page);
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadView.setVisibility(View.GONE);
							// An empty reply on any page shows the no-data layout and hides the
							// load-more footer, so the user cannot ask for another page.
							if (listData.size() == 0) {
								lyNoData.setVisibility(View.VISIBLE);
								loadMoreView.setVisibility(View.GONE);
							} else {
								lyNoData.setVisibility(View.GONE);
								loadMoreView.setVisibility(View.VISIBLE);
							}
							loadView.setVisibility(View.GONE);

							if (loadMoreView != null) {
								loadMoreView.stop();
							}
							// Ignore a repeated delivery of the same page once its rows are in; after an
							// empty first delivery (nothing cached) the reply's rows are still added.
							if (page > 0) {
								if (SelebrityListFragment.this.page == page && adapter.getCount() > page * 10) {
									return;
								}
							}
							// The guard above covers only later pages, so every page 0 reply goes
							// to pushData, repeats included. Example: page 2 arrives after page 1
							// with 20 rows; this.page is 1, not 2, so addData appends the rows and
							// page becomes 2.
							if (page == 0) {
								adapter.pushData(listData);
							} else {
								adapter.addData(listData);
							}
							SelebrityListFragment.this.page = page;
						}
					});

				}
			};
			// Modes other than pdc and news start no load, so the list shows only its footers.
			if (mode.equals("pdc")) {
				loader.loadSelebrityByPDC(pdcId, page);
			} else if (mode.equals("news")) {
				loader.loadSelebrityByNews(pdcId, page);
			}
		} catch (Exception e) {
		}
	}
	
	public void addFooter(){
		loadMoreView = new LoadMoreView(mContext, null);
		loadMoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mode.equals("pdc")) {
					// Asks for the page after the last one delivered; the spinner started below is
					// stopped by the success callback.
					loader.loadSelebrityByPDC(pdcId, page + 1);
				} else if (mode.equals("news")) {
					loader.loadSelebrityByNews(pdcId, page + 1);
				}
				loadMoreView.start();
			}
		});
		list.addFooterView(loadMoreView);

		// Each of these three modes picks its own ad unit; any other mode adds no ad and leaves
		// adsBottom null.
		if (mode.equals("pdc")) {
			addFooterAds("ca-app-pub-0000000000000000/0000000001");
		} else if (mode.equals("selebrity")) {
			addFooterAds("ca-app-pub-0000000000000000/0000000002");
		} else if (mode.equals("news")) {
			addFooterAds("ca-app-pub-0000000000000000/0000000003");
		}
	}

	public void addFooterAds(String adUnitId) {
		adsBottom = new AdView(mContext);
		adsBottom.setAdUnitId(adUnitId);
		adsBottom.setAdSize(AdSize.MEDIUM_RECTANGLE);
		AdRequest adRequest = new AdRequest.Builder().build();
		adsBottom.loadAd(adRequest);
		list.addFooterView(adsBottom);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			// adsBottom is null when no ad unit matched the mode; the exception that follows is
			// caught here, as in onPause and onDestroy.
			adsBottom.resume();
		} catch (Exception e) {
		}
	}


	@Override
	public void onPause() {
		try {
			adsBottom.pause();
		} catch (Exception e) {
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		try {
			adsBottom.destroy();
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
