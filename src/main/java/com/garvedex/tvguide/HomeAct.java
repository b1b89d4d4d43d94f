/*
 * Builds the home screen activity. onCreate loads movie and news categories and registers the
 * device for cloud messages when it has no registration id yet. It places five section fragments
 * into their containers and wires each section's "more" action to a menu button or to the
 * celebrity directory. It then runs the rating prompt, shows any notification title and message
 * passed in the launching intent, and loads two banner ads one second later. The lifecycle methods
 * pause, resume and destroy those ad views and start and stop analytics tracking in step with the
 * activity.
 */
package com.garvedex.tvguide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.AcaraSekarangFragment;
import com.garvedex.tvguide.fragment.BeritaHomeFragment;
import com.garvedex.tvguide.fragment.FeaturedProgramFragment;
import com.garvedex.tvguide.fragment.FilmFragment;
import com.garvedex.tvguide.fragment.SelebrityFragment;
import com.garvedex.tvguide.loader.CategoryLoader;
import com.garvedex.tvguide.selebriti.SelebritiAct;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.util.RateThisApp;
import com.garvedex.tvguide.view.SectionHome;

public class HomeAct extends BaseSlidingAct{

	private BeritaHomeFragment beritaHomeFragment;
	private FeaturedProgramFragment featuredProgramFragment;
	private FilmFragment filmFragment;
	private AcaraSekarangFragment acaraSekarangFragment;
	private SelebrityFragment selebrityFragment;
	
	/**
	 * Both ad views are looked up in onCreate, which runs before onResume, onPause and onDestroy
	 * use them.
	 */
	AdView adsBottom;
	
	AdView adsFilm;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		CategoryLoader cl = new CategoryLoader(this);
		cl.loadMovieCategory();
		cl.loadNewsCategory();
		
		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);

		// Make sure the manifest was properly set.
		GCMRegistrar.checkManifest(this);
		// getRegistrationId returns an empty string while the device has no stored id, and that is
		// the only case that calls register below.
		final String mRegistationId = GCMRegistrar.getRegistrationId(this);
		Logger.log(Log.INFO, "Register Id : "+mRegistationId);
		if (mRegistationId.equals("")) {
			// Automatically registers application on startup.
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		} 
		
		featuredProgramFragment = FeaturedProgramFragment.newInstance();
		filmFragment = FilmFragment.newInstance();
		acaraSekarangFragment = AcaraSekarangFragment.newInstance();
		beritaHomeFragment = BeritaHomeFragment.newInstance();
		selebrityFragment = SelebrityFragment.newInstance();
		
		// Each section's "more" action calls onClick with the matching menu button, the same as
		// tapping that button; the celebrity one ("Direktori Selebriti") opens the directory tab.
		filmFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {
			
			@Override
			public void onMoreListener() {
				onClick(btnJadwalFilm);
			}
		});
		
		acaraSekarangFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {
			
			@Override
			public void onMoreListener() {
				onClick(btnAcaraHariIni);
			}
		});
		
		beritaHomeFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {
			
			@Override
			public void onMoreListener() {
				onClick(btnBerita);
			}
		});
		
		selebrityFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {
			
			@Override
			public void onMoreListener() {
				Intent intent = new Intent(HomeAct.this, SelebritiAct.class);
				intent.putExtra("directory", true);
				startActivity(intent);
			}
		});

		// All five replacements go into one transaction, so the sections are added together;
		// commit schedules the work rather than running it at once.
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.featuredProgramFragmentContainer, featuredProgramFragment)
		.replace(R.id.filmFragmentContainer, filmFragment)
		.replace(R.id.acaraSekarangContainer, acaraSekarangFragment)
		.replace(R.id.beritaContainer, beritaHomeFragment)
		.replace(R.id.selebrityContainer, selebrityFragment)
		.commit();
		
		FontFactory.applyCustomFont((ViewGroup) findViewById(android.R.id.content),FontFactory.RobotoCondensed(this));

		
		// Counts this launch (and records the install date on the first) for the rule below
		RateThisApp.onStart(this);
		RateThisApp.showRateDialogIfNeeded(this);
		
		try {
			// These keys match the extras TVGuideBroadcastReceiver puts on its notification
			// intent; if the intent has no extras or no message, the exception is caught below and
			// no dialog appears.
			String title 		= getIntent().getExtras().getString(TVGuideBroadcastReceiver.TITLE);
			String message 		= getIntent().getExtras().getString(TVGuideBroadcastReceiver.MESSAGE);
			final String type 		= getIntent().getExtras().getString(TVGuideBroadcastReceiver.TYPE_MESSAGE);
			
			// A message of length zero also skips the dialog.
			if(message.length() > 0){
				AlertDialog.Builder builder = new AlertDialog.Builder(HomeAct.this);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only an "alarm" message carries a Film extra; pressing OK then opens
						// DetailAcaraAct for that program, while other types just close the
						// dialog.
						if(type.equals("alarm")){
							Film f = (Film) getIntent().getExtras().get("film");
							Intent intent = new Intent(HomeAct.this, DetailAcaraAct.class);
							intent.putExtra("film", f);
							HomeAct.this.startActivity(intent);
						}
					}
				});
				builder.show();
			}
		} catch (Exception e) {
		}
		
		adsBottom = (AdView) findViewById(R.id.adsBottom);
		adsFilm = (AdView) findViewById(R.id.adsFilm);
		
		// The ad request runs 1000 ms after onCreate on this thread's looper, and one built
		// request is shared by both ad views.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				AdRequest.Builder adRequest = new AdRequest.Builder();
				AdRequest ad = adRequest.build();
				adsBottom.loadAd(ad);
				adsFilm.loadAd(ad);
			}
		}, 1000);
		
		
		// Get tracker.
		Tracker t = ((TVGuideApp)getApplication()).getTracker(
				TVGuideApp.TrackerName.APP_TRACKER);
		// Set screen name.
		t.setScreenName("Home");

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}


	@Override
	public void onResume() {
	  super.onResume();
	  adsBottom.resume();
	  adsFilm.resume();
	}
	
	/**
	 * Ads are paused before super.onPause and destroyed before super.onDestroy, while onResume
	 * resumes them only after super.onResume.
	 */
	@Override
	public void onPause() {
		adsBottom.pause();
		adsFilm.pause();
	  super.onPause();
	}
	
	@Override
	public void onDestroy() {
		adsBottom.destroy();
		adsFilm.destroy();
	  super.onDestroy();
	}

	/**
	 * activityStart here and activityStop in onStop bracket the visible period for the analytics
	 * tracker.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	

}
