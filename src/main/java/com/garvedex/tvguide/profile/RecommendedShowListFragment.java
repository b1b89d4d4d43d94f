/*
 * Lists the recommended shows under a plain header and opens a show's detail screen on tap.
 * onActivityCreated starts the loading indicator, styles the section, builds the loader and
 * adapter, and then calls loadRecommended; the success callback pushes the results into the
 * adapter. Tapping a row converts its RecommendedShow to a film and passes it as the "film" extra
 * to DetailAcaraAct.
 */
package com.garvedex.tvguide.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.adapter.RecommendedShowAdapter;
import com.garvedex.tvguide.dao.RecommendedShow;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.loader.RecommendedLoader;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

import java.util.List;

public class RecommendedShowListFragment extends BaseFragment {

	@InjectView(R.id.section)
	SectionHome section;

	@InjectView(R.id.list)
	ListView list;

	RecommendedShowAdapter adapter;

	@InjectView(R.id.loadMoreView)
	LoadMoreView loadMoreView;

	private RecommendedLoader loader;

	SectionHome.SectionHomeListener listener;

	public static RecommendedShowListFragment newInstance() {
		return new RecommendedShowListFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		// The host must be a BaseSlidingAct, or this cast throws.
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_follower, null);
		ButterKnife.inject(this, v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadMoreView.setText("Loading");
		loadMoreView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		loadMoreView.start();
		section.setBackgroundColor(getResources().getColor(R.color.gray_background_light));
		section.setTitle(getResources().getString(R.string.recomended_show).toUpperCase());
		section.setIconVisibilty(View.GONE);
		section.setMoreVisibilty(View.GONE);
		// The callback reads adapter only when it runs, so adapter must be assigned before
		// loadRecommended is called below.
		loader = new RecommendedLoader(mContext) {

			@Override
			protected void onLoadSucces(List<RecommendedShow> listData) {
				super.onLoadSucces(listData);
				adapter.pushData(listData);
			}
		};
		adapter = new RecommendedShowAdapter(mContext);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No header views are added to the list here, so position indexes the adapter
				// directly.
				RecommendedShow rs = adapter.getItem(position);
				Intent intent = new Intent(mContext, DetailAcaraAct.class);
				intent.putExtra("film", rs.toFilm());
				mContext.startActivity(intent);

			}
		});
		loader.loadRecommended();

	}

}
