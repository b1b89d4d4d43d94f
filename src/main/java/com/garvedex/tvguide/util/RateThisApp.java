/*
 * Decides when to show a rate-the-app dialog from three preference values: the first-launch time,
 * a launch counter and an opt-out flag. onStart updates the first two on each launch, and
 * showRateDialogIfNeeded reads all three. The dialog's buttons either set the flag for good or
 * clear the two counters so the count starts over.
 */
package com.garvedex.tvguide.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Date;

/**
 * Asks the user to rate the app once it has been used long enough: after LAUNCH_TIMES launches
 * or INSTALL_DAYS days since install, until the user rates it or declines. onStart records the
 * install date and counts the launches in the "rate_this_app" preferences.
 */
public class RateThisApp {

	private static final String PREF_NAME = "rate_this_app";
	private static final String KEY_INSTALL_DATE = "rta_install_date";
	private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
	private static final String KEY_OPT_OUT = "rta_opt_out";

	private static final int INSTALL_DAYS = 7;
	private static final int LAUNCH_TIMES = 10;

	/**
	 * Call once per launch, before showRateDialogIfNeeded.
	 */
	public static void onStart(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// A stored 0 means no date yet, so only the first launch, or the first one after "Nanti"
		// cleared the date, writes the current time.
		if (pref.getLong(KEY_INSTALL_DATE, 0) == 0)
			editor.putLong(KEY_INSTALL_DATE, new Date().getTime());
		// The count is read, incremented and written in the same edit as the date; commit writes
		// both before returning.
		editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1).commit();
	}

	/**
	 * Shows the dialog when a threshold is met. Call it with an Activity, as the dialog needs a
	 * window.
	 */
	public static void showRateDialogIfNeeded(final Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// Once the user has rated or declined, the dialog never comes back.
		if (pref.getBoolean(KEY_OPT_OUT, false)) return;

		long installDate = pref.getLong(KEY_INSTALL_DATE, 0);
		int launchTimes = pref.getInt(KEY_LAUNCH_TIMES, 0);
		// installDate > 0 keeps a missing date from counting as days passed. The 24L makes the
		// product a long. Seven days is 604,800,000 ms, but in int arithmetic any value from 25
		// days up would pass 2,147,483,647 and overflow.
		boolean daysPassed = installDate > 0
				&& new Date().getTime() - installDate >= INSTALL_DAYS * 24L * 60 * 60 * 1000;
		// Either condition is enough; for example, the tenth launch on the first day already shows
		// the dialog.
		if (launchTimes >= LAUNCH_TIMES || daysPassed) {
			showRateDialog(context);
		}
	}

	private static void showRateDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Beri Nilai Aplikasi");
		builder.setMessage("Suka dengan aplikasi ini? Beri nilai di Play Store. Terima kasih!");
		builder.setPositiveButton("Beri Nilai", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setOptOut(context);
				// Without a store app there is nothing to open; the choice still counts.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName()));
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		// "Nanti" restarts both counts, so the dialog comes back after as many launches or days again.
		builder.setNeutralButton("Nanti", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
						.remove(KEY_INSTALL_DATE).remove(KEY_LAUNCH_TIMES).commit();
			}
		});
		builder.setNegativeButton("Tidak, Terima Kasih", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setOptOut(context);
			}
		});
		// A failure in show() is swallowed. Nothing is stored, so the next call tries again.
		try {
			builder.show();
		} catch (Exception e) {
		}
	}

	private static void setOptOut(Context context) {
		context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(KEY_OPT_OUT, true).commit();
	}
}
