/*
 * Shows a celebrity's detail screen: name, avatar, formatted birth date and a tabbed pager built
 * from the celebrity object. The data arrives either as a "selebrity" extra that is bound at once,
 * or as an "object_id" extra that starts an asynchronous load behind a progress dialog. The
 * loader's success callback stores the result and calls bindData again. bindData builds the pager
 * adapter only on its first successful call.
 */
package com.garvedex.tvguide.selebriti;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.pageradapter.DetailSelebrityPagerAdapter;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.loader.SelebrityLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;

import java.text.SimpleDateFormat;

public class DetailSelebritiAct extends BaseSlidingAct implements
		View.OnClickListener {
	ViewPager viewPager;
	TabPageIndicator pagerIndicator;

	TextView txtTitle, txtTime, txtJumlahPenonton;
	ImageView imgAvatar;
	ImageButton btnShare;
	Button btnDirektori;
	/**
	 * Pattern "dd MMMM yyyy" renders a date such as 5 March 1990 as "05 March 1990", with the
	 * month name in the default locale.
	 */
	final SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");

	private SelebrityLoader loader;
	private ImageLoader imageLoader;
	private DetailSelebrityPagerAdapter mAdapter;

	private Selebrity seleb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_selebrity);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerIndicator = (TabPageIndicator) findViewById(R.id.pagerIndicator);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTime = (TextView) findViewById(R.id.txtTime);
		txtJumlahPenonton = (TextView) findViewById(R.id.txtJumlahPenonton);
		imgAvatar = (ImageView) findViewById(R.id.imgAvatar);
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnDirektori = (Button) findViewById(R.id.btnDirektori);
		btnDirektori.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		imageLoader = ImageLoader.getInstance();
		loader = new SelebrityLoader(this) {
			@Override
			protected void onLoadSucces(final Selebrity data) {
				super.onLoadSucces(data);
				// View updates and the seleb assignment are posted through mContext to the UI
				// thread.
				mContext.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						seleb = data;
						bindData();
						closeProgressDialog();
					}
				});
			}
		};

		// A missing extras bundle throws and is only logged; the two try blocks are separate, so a
		// failure here still lets the "selebrity" extra be tried.
		try {
			String id = getIntent().getExtras().getString("object_id");
			if (id != null) {
				loader.loadDetailSelebrity(id);
				showProgressDialog("Loading..");
			}
		} catch (Exception ko) {
			ko.printStackTrace();
		}

		try {
			// When both extras are present, this binds first and the later async result overwrites
			// seleb.
			seleb = (Selebrity) getIntent().getExtras().get("selebrity");
			bindData();
		} catch (Exception ko) {
			ko.printStackTrace();
		}
	}

	public void bindData() {
		try {
			// Throwing into the empty catch acts as an early exit; any failure below, such as a
			// null birth date, also silently skips the remaining steps.
			if (seleb == null)
				throw new Exception();
			// The adapter keeps the first seleb it was given; later binds do not replace it.
			if (mAdapter == null) {
				mAdapter = new DetailSelebrityPagerAdapter(
						getSupportFragmentManager(), viewPager, seleb);
				viewPager.setAdapter(mAdapter);
				viewPager.setOffscreenPageLimit(5);
				viewPager.requestDisallowInterceptTouchEvent(true);

				pagerIndicator.setViewPager(viewPager);
			}

			txtTitle.setText(seleb.getName());
			imageLoader.displayImage(seleb.getImage(), imgAvatar);
			txtTime.setText(sdf.format(seleb.getBirth_date()));
			viewPager.invalidate();
			viewPager.postInvalidate();
		} catch (Exception ko) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		// Sharing is ignored until a celebrity has been bound.
		if (v == btnShare && seleb != null) {
			share(seleb.getName(), seleb.getSlug());
		}
		if (v == btnDirektori) {
			Intent i = new Intent(this, SelebritiAct.class);
			i.putExtra("directory", true);
			startActivity(i);
		}
	}
}
