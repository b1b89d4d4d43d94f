/*
 * Shows one celebrity's detail page: a web view filled from an HTML template, two ad banners, and
 * four child sections for related news, photos, videos and TV shows. The celebrity is stored in
 * the arguments bundle so onCreate can read it back after recreation. The pager lives only in a
 * field and is looked up from the host when it is missing. onActivityCreated does the work after
 * onCreateView has bound the views. With no celebrity it loads only the ads.
 */
package com.garvedex.tvguide.selebriti;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.fragment.AcaraTerkaitFragment;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.fragment.BeritaTerkaitFragment;
import com.garvedex.tvguide.fragment.FotoTerkaitFragment;
import com.garvedex.tvguide.fragment.VideoTerkaitFragment;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.view.SectionHome;

import java.io.InputStream;

public class SelebrityDetailMainFragment extends BaseFragment {

	Selebrity seleb;
	@InjectView(R.id.adsBottom)
	AdView adsBottom;

	@InjectView(R.id.web)
	WebView web;
	@InjectView(R.id.adsweb)
	AdView adsWeb;

	private BeritaTerkaitFragment beritaFragment;
	private VideoTerkaitFragment videoFragment;
	private FotoTerkaitFragment fotoFragment;
	private AcaraTerkaitFragment acaraFragment;
	ViewPager viewPager;

	/**
	 * The celebrity is set both in the field and in the arguments; onCreate then reads it back
	 * from the arguments.
	 */
	public static SelebrityDetailMainFragment newInstance(Selebrity selebrity, ViewPager viewPager) {
		SelebrityDetailMainFragment fragment = new SelebrityDetailMainFragment();
		fragment.seleb = selebrity;
		fragment.viewPager = viewPager;
		Bundle args = new Bundle();
		args.putParcelable("seleb", selebrity);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is null for a fragment not made through newInstance, and this line would
		// then throw.
		seleb = getArguments().getParcelable("seleb");
	}

	@Override
	public void onAttach(Activity activity) {
		mContext = (BaseSlidingAct) activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_detail_selebrity, null);
		ButterKnife.inject(this, v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A fragment the system recreates has no pager passed in; it is the host's.
		if (viewPager == null) viewPager = (ViewPager) mContext.findViewById(R.id.viewPager);

		// Both banners share one request and load before the null check, so they load even when
		// there is no celebrity.
		AdRequest adRequest = new AdRequest.Builder().build();
		adsBottom.loadAd(adRequest);

		adsWeb.loadAd(adRequest);

		if (seleb != null) {
			beritaFragment = BeritaTerkaitFragment.newInstance("selebrity", seleb.getId(), false);
			// Each more link maps to a pager page: news goes to 4, photos to 1, TV shows to 2 and
			// videos to 3.
			beritaFragment.setMoreListener(new SectionHome.SectionHomeListener() {
				@Override
				public void onMoreListener() {
					viewPager.setCurrentItem(4);
				}
			});
			fotoFragment = FotoTerkaitFragment.newInstance("selebrity", seleb.getId());
			fotoFragment.setMoreListener(new SectionHome.SectionHomeListener() {
				@Override
				public void onMoreListener() {
					viewPager.setCurrentItem(1);
				}
			});

			videoFragment = VideoTerkaitFragment.newInstance("selebrity", seleb.getId());
			videoFragment.setMoreListener(new SectionHome.SectionHomeListener() {
				@Override
				public void onMoreListener() {
					viewPager.setCurrentItem(3);
				}
			});

			acaraFragment = AcaraTerkaitFragment.newInstance("selebrity", seleb.getId());
			acaraFragment.setMoreListener(new SectionHome.SectionHomeListener() {
				@Override
				public void onMoreListener() {
					viewPager.setCurrentItem(2);
				}
			});

			web.getSettings().setJavaScriptEnabled(true);
			// Fill the HTML template from assets with the celebrity's name and description
			try {
				// available() is used as the whole asset size, and a single read fills the buffer.
				// The bytes are then decoded with the platform default charset.
				InputStream is = mContext.getAssets().open("NewsTemplate.html");
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				String contentHtml = new String(buffer);
				// The description goes in as raw HTML, while the name is HTML-escaped before it
				// fills the title marker. replace swaps every occurrence of a marker. A null
				// description or name throws here and lands in the catch below.
				contentHtml = contentHtml.replace("{{{CONTENT}}}", seleb.getDescription());
				contentHtml = contentHtml.replace("{{{TITLE}}}", TextUtils.htmlEncode(seleb.getName()));
				// The base URL and history URL are both empty, and the page is handed over as
				// UTF-8 HTML.
				web.loadDataWithBaseURL("", contentHtml, "text/html", "UTF-8", "");
				web.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			} catch (Exception e) {
				// Any failure to read or fill the template is only logged, and the child sections
				// are still attached.
				Logger.log(Log.INFO, "News Error : " + e.getMessage());
				e.printStackTrace();
			}

			// All four sections are committed in one transaction, and only when a celebrity
			// exists.
			getChildFragmentManager().beginTransaction()
					.replace(R.id.videoSelebrityFragmentContainer, videoFragment)
					.replace(R.id.beritaContainer, beritaFragment).replace(R.id.acaraTvFragmentContainer, acaraFragment)
					.replace(R.id.fotoContainer, fotoFragment).commit();
		}
	}
}
