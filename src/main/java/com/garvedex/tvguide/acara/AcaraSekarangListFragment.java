/*
 * One page of the tabbed screen: a list of programmes fetched by AcaraLoader, either for one
 * channel or for a time slot. newInstance stores the type and three ad views, which onCreateView
 * hands to AcaraSekarangAdapter. onViewCreated then starts the load, and results are pushed into
 * the adapter on the UI thread. A footer opens JadwalAcaraAct, and the ad views follow the
 * fragment's resume, pause and destroy calls.
 */
package com.garvedex.tvguide.acara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.AcaraSekarangAdapter;
import com.garvedex.tvguide.dao.AcaraSekarang;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.loader.AcaraLoader;
import com.garvedex.tvguide.view.LoadMoreView;

import java.util.List;

public class AcaraSekarangListFragment extends BaseFragment {

	/**
	 * Type codes, passed both to the adapter and to the choice of loader call.
	 */
	public static final int KEMARIN = 90;
	public static final int SEKARANG = 91;
	public static final int SELANJUTNYA = 92;
	
	private int type;
	private Channel c;

	/**
	 * Any of the ad views may be null; the lifecycle methods below swallow the resulting
	 * exception.
	 */
	public static AcaraSekarangListFragment newInstance(int type, AdView adsTop, AdView adsBottom, AdView adsMiddle) {
		AcaraSekarangListFragment f = new AcaraSekarangListFragment();
		f.type = type;
		f.adsBottom = adsBottom;
		f.adsMiddle = adsMiddle;
		f.adsTop = adsTop;
		return f;
	}

	@InjectView(R.id.list)
	ListView list;
	LoadMoreView loadMoreView;
	
	private AcaraLoader loader;
	private AcaraSekarangAdapter adapter;
	private AdView adsBottom;
	private AdView adsMiddle;
	private AdView adsTop;

	@Override
	public void onAttach(Activity activity) {
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_acara_hari_ini, null);
		ButterKnife.inject(this, v);
		
		adapter = new AcaraSekarangAdapter(mContext, adsTop, adsBottom, adsMiddle);
		
		// The type reaches the adapter before it is attached to the list.
		adapter.setType(type);
		list.setAdapter(adapter);
		
		loadMoreView = new LoadMoreView(mContext, null);
		loadMoreView.setText("Lihat Semua Jadwal TV");
		loadMoreView.setImageVisibility(View.GONE);
		// The footer always opens the full schedule screen, whatever the type or channel.
		loadMoreView.setOnClickListener(new View.OnClickListener()  {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext,JadwalAcaraAct.class);
				mContext.startActivity(i);
			}
		});
		
		list.addFooterView(loadMoreView);
		
		return v;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loader = new AcaraLoader(getBaseAct()) {
			@Override
			protected void onLoadSucces(final List<AcaraSekarang> listData) {
				super.onLoadSucces(listData);
				
				// Posted with runOnUiThread so the adapter is changed on the main thread whichever
				// thread delivers the result.
				mContext.runOnUiThread(new Runnable()  {
					@Override
					public void run() {
						adapter.pushData(listData);
					}
				});
			}
		};
		
		// A channel wins over type; e.g. c null and type 91 calls loadAcaraSekarang(false). With
		// no channel, a type other than SEKARANG or SELANJUTNYA starts no load.
		if (c != null)
			loader.loadAcaraByChannel(c, type);
		else if (type == SEKARANG)
			loader.loadAcaraSekarang(false);
		else if (type == SELANJUTNYA)
			loader.loadAcaraSelanjutnya(false);
	}
	
	/**
	 * Only has effect if called before onViewCreated, where the load is chosen.
	 */
	public void setChannel(Channel c) {
		this.c = c;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// One try covers all three, so if adsBottom is null neither adsMiddle nor adsTop is
		// resumed; the same holds in onPause and onDestroy.
		try {
			adsBottom.resume();
			adsMiddle.resume();
			adsTop.resume();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onPause() {
		// Ads are paused before super.onPause.
		try {
			adsBottom.pause();
			adsMiddle.pause();
			adsTop.pause();
		} catch (Exception e) {
		}
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Ads are destroyed before super.onDestroy.
		try {
			adsBottom.destroy();
			adsMiddle.destroy();
			adsTop.destroy();
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
