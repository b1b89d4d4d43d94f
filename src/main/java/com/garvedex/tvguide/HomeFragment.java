/*
 * Shows the home screen as a fragment inside a BaseSlidingAct, inflating the same layout as
 * HomeAct. All setup happens in onActivityCreated, inside a runnable passed to the host's
 * runOnUiThread. That setup covers cloud messaging registration, the five section fragments and
 * their "more" actions, and the custom font. It also logs the app's signing key hashes, runs the
 * rating prompt and shows any notification message carried by the host's intent. It ends by
 * marking the home menu entry selected and showing the logo, so the host's menu buttons and views
 * must exist by then.
 */
package com.garvedex.tvguide;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gcm.GCMRegistrar;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.AcaraSekarangFragment;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.fragment.BeritaHomeFragment;
import com.garvedex.tvguide.fragment.FeaturedProgramFragment;
import com.garvedex.tvguide.fragment.FilmFragment;
import com.garvedex.tvguide.fragment.SelebrityFragment;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.util.RateThisApp;
import com.garvedex.tvguide.view.SectionHome;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HomeFragment extends BaseFragment {

	private BeritaHomeFragment beritaHomeFragment;
	private FeaturedProgramFragment featuredProgramFragment;
	private FilmFragment filmFragment;
	private AcaraSekarangFragment acaraSekarangFragment;
	private SelebrityFragment selebrityFragment;

	public static HomeFragment newInstance(){
		HomeFragment fragment = new HomeFragment();
		return fragment;
	}
	@Override
	public void onAttach(Activity activity) {
		// mContext is set before super.onAttach; the cast requires the host activity to be a
		// BaseSlidingAct, otherwise attaching throws ClassCastException.
		mContext = (BaseSlidingAct)activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_home, null);
		ButterKnife.inject(this, v);
		return v;
	};

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// runOnUiThread runs the runnable at once when already on the UI thread, which
		// onActivityCreated normally is, and queues it otherwise.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Make sure the device has the proper dependencies.
				GCMRegistrar.checkDevice(mContext);

				// Make sure the manifest was properly set.
				GCMRegistrar.checkManifest(mContext);
				final String mRegistationId = GCMRegistrar.getRegistrationId(mContext);
				Logger.log(Log.INFO, "Register Id : "+mRegistationId);
				if (mRegistationId.equals("")) {
					// Automatically registers application on startup.
					GCMRegistrar.register(mContext, "YOUR_GCM_SENDER_ID");
				} 

				featuredProgramFragment = FeaturedProgramFragment.newInstance();
				filmFragment = FilmFragment.newInstance();
				acaraSekarangFragment = AcaraSekarangFragment.newInstance();
				beritaHomeFragment = BeritaHomeFragment.newInstance();
				selebrityFragment = SelebrityFragment.newInstance();

				// Uses the manager that holds this fragment, not a child manager, to place the
				// sections into the containers of the inflated layout.
				getFragmentManager()
				.beginTransaction()
				.replace(R.id.featuredProgramFragmentContainer, featuredProgramFragment)
				.replace(R.id.filmFragmentContainer, filmFragment)
				.replace(R.id.acaraSekarangContainer, acaraSekarangFragment)
				.replace(R.id.beritaContainer, beritaHomeFragment)
				.replace(R.id.selebrityContainer, selebrityFragment)
				.commit();

				FontFactory.applyCustomFont((ViewGroup) mContext.findViewById(android.R.id.content),FontFactory.RobotoCondensed(mContext));

				// Unlike HomeAct, the film section routes to the film database button and the
				// celebrity section to the celebrity menu button, all through the host's onClick.
				filmFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {
					@Override
					public void onMoreListener() {
						mContext.onClick(mContext.btnDatabaseFilm);
					}
				});
				
				acaraSekarangFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {
					@Override
					public void onMoreListener() {
						mContext.onClick(mContext.btnAcaraHariIni);
					}
				});
				
				beritaHomeFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {
					@Override
					public void onMoreListener() {
						mContext.onClick(mContext.btnBerita);
					}
				});
				
				selebrityFragment.setSelengkapnyaListener(new SectionHome.SectionHomeListener() {
					@Override
					public void onMoreListener() {
						mContext.onClick(mContext.btnSelebriti);
					}
				});
				
                // Logs a Base64 SHA-1 digest of each certificate the installed package is signed
                // with, under the tag "KeyHash:". A missing package or digest algorithm is ignored
                // and skips only this logging.
                try {
                    PackageInfo info = mContext.getPackageManager().getPackageInfo(
                            "com.garvedex.tvguide",
                            PackageManager.GET_SIGNATURES);
                    for (Signature signature : info.signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        Log.d("KeyHash:",
                                Base64.encodeToString(md.digest(), Base64.DEFAULT));
                    }
                } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
                }

				RateThisApp.showRateDialogIfNeeded(mContext);

				// The host's intent supplies the notification title and message; missing extras or
				// a missing message throw and are swallowed, so no alert appears.
				try {
					String title 		= mContext.getIntent().getExtras().getString(TVGuideBroadcastReceiver.TITLE);
					String message 		= mContext.getIntent().getExtras().getString(TVGuideBroadcastReceiver.MESSAGE);
					
					if(message.length() > 0){
						mContext.showalertDialog(title, message);
					}
				} catch (Exception e) {
				}
				// Highlights btnHome together with viewHome in the host's menu, then shows the
				// logo.
				mContext.selectMenu(mContext.btnHome, mContext.viewHome);
				mContext.showLogo();
			}
		});
	}
}
