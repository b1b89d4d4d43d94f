/*
 * Shows one user's watch list. newInstance stores the user id in the arguments, and onAttach keeps
 * the host activity as the context. onCreateView inflates the layout, starts a transparent loading
 * indicator and styles a section header with no icon or more button. onActivityCreated then builds
 * a loader and an adapter and asks the loader for the user's list. A successful load pushes the
 * rows into the adapter, and the indicator is stopped both on success and when loading finishes.
 */
package com.garvedex.tvguide.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.WatchlistAdapter;
import com.garvedex.tvguide.dao.WatchList;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.loader.WatchlistLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;

/**
 * Shows one user's watch list. The user id reaches this fragment through newInstance.
 */
public class WatchListFragment extends BaseFragment {
	@InjectView(R.id.loadMoreView)
	LoadMoreView loadMoreView;
	@InjectView(R.id.section)
	SectionHome section;
	@InjectView(R.id.list)
	ListView list;
	
	WatchlistAdapter adapter;
	private WatchlistLoader loader;
	private String userId;
	
	/**
	 * The id is also put in the arguments Bundle, so a fragment that the system recreates reads
	 * it back in onCreate.
	 */
	public static WatchListFragment newInstance(String userId){
		WatchListFragment f = new WatchListFragment();
		f.userId = userId;
		Bundle args = new Bundle();
		args.putString("userId", userId);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null for an instance not made through newInstance, so this line needs
		// that factory.
		userId = getArguments().getString("userId");
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast requires the host activity to be a BaseSlidingAct; any other host throws
		// ClassCastException here.
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_follower, null);
		ButterKnife.inject(this, v);
		
		
		// The indicator runs from inflation until the loader's success or finish callback stops
		// it.
		loadMoreView.setText("Loading");
		loadMoreView.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));

		loadMoreView.start();
		
		section.setBackgroundColor(getResources().getColor(
				R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.watchlist)
				.toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreVisibilty(View.GONE);
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// These callbacks use adapter, which is assigned below but before loadWatchList starts
			// the load.
			loader = new WatchlistLoader(mContext) {
				@Override
				protected void onLoadSucces(
						List<WatchList> listData) {
					super.onLoadSucces(listData);
					loadMoreView.stop();
					adapter.pushData(listData);
				}
				
				@Override
				protected void onLoadFinish() {
					super.onLoadFinish();
					loadMoreView.stop();
				}
			};
			adapter = new WatchlistAdapter(mContext);
			list.setAdapter(adapter);

			loader.loadWatchList(userId);
		} catch (Exception e) {
		}
		
	}

}
