/*
 * Checks the app's entry points on the home screen. The first test starts the manifest's launcher
 * activity and waits for a headline from the seed data. The second clicks each left-menu entry in
 * turn and checks which activity it starts. Both point the app at the replacement server before
 * any screen is built.
 */
package com.garvedex.tvguide;

import static com.garvedex.tvguide.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActStartTest {

	@Test
	public void launcherStartsHomeWithItsSections() {
		useServer();
		Intent launch = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garvedex.tvguide");
		// The manifest's launcher has to be HomeAct; the launch intent is then reused so the
		// screen starts as Android would start it.
		assertEquals(HomeAct.class.getName(), launch.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(HomeAct.class, launch).setup().get();
		// The headline comes from the server's seed data, so it only appears once the home
		// sections have loaded.
		waitForText(home, "Cinta Abadi Raih Rating Tertinggi");
	}

	@Test
	public void eachLeftMenuEntryOpensItsScreen() {
		useServer();
		// entries and screens are paired by index; two entries open AcaraHariIniAct and two open
		// BeritaAct.
		int[] entries = { R.id.btnHome, R.id.btnAcaraHariIni, R.id.btnAcaraHariIniPaid, R.id.btnJadwalAcara,
				R.id.btnJadwalFilm, R.id.btnDatabaseFilm, R.id.btnSelebriti, R.id.btnBerita, R.id.btnOlahraga,
				R.id.btnStreaming };
		String[] screens = { "HomeAct", "acara.AcaraHariIniAct", "acara.AcaraHariIniAct", "acara.JadwalAcaraAct",
				"film.JadwalFilmAct", "film.DatabaseFilmAct", "selebriti.SelebritiAct", "berita.BeritaAct",
				"berita.BeritaAct", "util.streaming.ListStreamingAct" };
		Activity home = Robolectric.buildActivity(HomeAct.class).setup().get();
		for (int i = 0; i < entries.length; i++) {
			home.findViewById(entries[i]).performClick();
			// 400 ms covers the 300 ms menu close that runs before the next screen is started.
			settle(400);
			// startNext removes the intent it reads, so each round only sees the start that its
			// own click caused.
			Activity screen = startNext(home);
			assertEquals("com.garvedex.tvguide." + screens[i], screen.getClass().getName());
			// A screen that finishes during its own setup would fail here even though the right
			// class started.
			assertTrue(!screen.isFinishing());
			// Lets the new screen's first requests and posts run before the next entry is clicked.
			settle(200);
		}
	}
}
