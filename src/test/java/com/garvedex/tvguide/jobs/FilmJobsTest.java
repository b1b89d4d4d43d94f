/*
 * Drives the film database and film schedule screens under Robolectric against the test server set
 * up by the shared support helpers, then checks the rows they draw. Each test opens its screen
 * from the home activity's buttons or builds it directly. It then presses load-more,
 * load-previous, category dialog items or rows. The visible rows are compared with fixed title
 * lists or with what the server answers when asked directly through films. rows reads the lyFilm
 * container back as plain strings, so every assertion compares string lists, and sorted and
 * sortedByTime allow order-free or time-ordered checks. The server address is shared state kept in
 * PrefUtils, so the failure test puts it back in a finally block.
 */
package com.garvedex.tvguide.jobs;

import static com.garvedex.tvguide.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedex.tvguide.HomeAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.film.DatabaseFilmAct;
import com.garvedex.tvguide.film.JadwalFilmAct;
import com.garvedex.tvguide.util.PrefUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J13 film database (DatabaseFilmAct) and J14 film schedule (JadwalFilmAct). */
@RunWith(RobolectricTestRunner.class)
public class FilmJobsTest {

	/** get_list_movie page 0: the seed's movies, newest id first. */
	private static final List<String> PAGE0 = Arrays.asList("Kutukan Keris", "Laut Biru", "Kos-kosan Bahagia",
			"Serbuan Malam", "Pocong Kampus", "Badai Pasti Berlalu", "Cinta Sederhana", "Kejar Waktu", "Rumah Tua",
			"Tertawa Bersama");
	/**
	 * The second page of ten titles, expected directly after PAGE0 once load-more is pressed; its
	 * second title is also looked for in the featured section and in a headline.
	 */
	private static final List<String> PAGE1 = Arrays.asList("Senja di Jakarta", "Jejak Sang Pendekar",
			"Perahu Kertas Kecil", "Lembah Hijau", "Kereta Terakhir", "Pelangi Kelabu", "Sabana Sunyi", "Penjaga Timur",
			"Layang-layang Putus", "Nyanyian Rimba");
	/**
	 * The last, short page: after these two titles a further load-more must add nothing.
	 */
	private static final List<String> PAGE2 = Arrays.asList("Ombak Selatan", "Kabut Bromo");

	@Test
	public void j13FilmDatabaseFromTheLeftMenu() {
		// Opens the film database from the home menu, then checks the first page, the featured and
		// headline sections, load-more, the Horor filter and a row's detail screen, in that order.
		useServer();
		Activity home = Robolectric.buildActivity(HomeAct.class).setup().get();
		home.findViewById(R.id.btnDatabaseFilm).performClick();
		settle(400);
		// The click only asks for the next screen; startNext hands back the activity that was
		// asked for, so its class can be asserted.
		final Activity act = startNext(home);
		assertEquals(DatabaseFilmAct.class, act.getClass());
		waitRows(act, PAGE0);
		// containsAll lets the featured section show more text than these two titles.
		waitFor(() -> text(act.findViewById(R.id.fiturFilmContainer)).containsAll(Arrays.asList("Jejak Sang Pendekar", "Rumah Tua")));
		waitFor(() -> text(act.findViewById(R.id.acaraSekarangContainerDatabaseFilm))
				.contains("Jejak Sang Pendekar Tembus Sejuta Penonton"));
		// Checked only after the expected headline has appeared, so the absence test cannot pass
		// merely because the section is still empty.
		assertTrue(!text(act.findViewById(R.id.acaraSekarangContainerDatabaseFilm)).contains("Cinta Abadi Raih Rating Tertinggi"));

		// load-more appends the next page under the first
		act.findViewById(R.id.loadMoreView).performClick();
		// (the cached page, if any, shows first; the network answer then replaces it)
		waitFor(() -> rows(act).size() >= 20 && rows(act).subList(10, 20).equals(PAGE1));
		// Rows 0 to 19 must be exactly PAGE0 then PAGE1: a cached copy of page 1 must neither
		// duplicate rows nor disturb the first page.
		List<String> both = new ArrayList<String>(PAGE0);
		both.addAll(PAGE1);
		assertEquals(both, rows(act).subList(0, 20));

		// category dialog: Horor
		chooseCategory(act, "Horor");
		// The filter replaces the list rather than appending to it, so exactly three Horor rows
		// remain; they are sorted because their order is not part of the check.
		waitFor(() -> rows(act).size() == 3);
		assertEquals(Arrays.asList("Kutukan Keris", "Pocong Kampus", "Rumah Tua"), sorted(rows(act)));
		assertTrue(text(section(act)).contains("KATEGORI - HOROR"));

		// row -> show detail
		rowViews(act).get(0).performClick();
		// The title is read from the same row that was clicked, so the detail screen can be
		// checked for it.
		String title = rows(act).get(0);
		Activity detail = startNext(act);
		assertEquals(DetailAcaraAct.class, detail.getClass());
		waitForText(detail, title);
	}

	@Test
	public void filmDatabasePagingAndCategoryFilter() {
		useServer();
		final Activity act = Robolectric.buildActivity(DatabaseFilmAct.class).setup().get();
		waitRows(act, PAGE0);
		// page 1 is partly cached (the featured film) and then replaced by the answer; page 2 has no
		// cached rows and comes from the network only; page 3 is empty and adds nothing
		List<String> all = new ArrayList<String>(PAGE0);
		all.addAll(PAGE1);
		// The first load-more must append PAGE1 and the second must append PAGE2.
		act.findViewById(R.id.loadMoreView).performClick();
		waitRows(act, all);
		all.addAll(PAGE2);
		act.findViewById(R.id.loadMoreView).performClick();
		waitRows(act, all);
		// The page after PAGE2 is empty; after settling, the rows must be unchanged, which proves
		// that nothing was appended.
		act.findViewById(R.id.loadMoreView).performClick();
		settle(1500);
		assertEquals(all, rows(act));

		// a category replaces the list; its load-more asks that category (nothing beyond 5)
		chooseCategory(act, "Drama");
		// Drama has five films, and its load-more must ask for the same category: the count stays
		// at five instead of mixing in unfiltered rows.
		waitFor(() -> rows(act).size() == 5);
		act.findViewById(R.id.loadMoreView).performClick();
		settle(1500);
		assertEquals(Arrays.asList("Badai Pasti Berlalu", "Cinta Sederhana", "Kejar Waktu", "Laut Biru", "Senja di Jakarta"),
				sorted(rows(act)));
		// "No Filter" goes back to the unfiltered first page
		chooseCategory(act, "No Filter");
		waitRows(act, PAGE0);
		assertTrue(text(section(act)).contains("KATEGORI"));

		// a second visit: pages 1 and 2 are cached now, so each is reported twice (cache, then network) but shown once
		final Activity again = Robolectric.buildActivity(DatabaseFilmAct.class).setup().get();
		waitRows(again, PAGE0);
		// After one load-more only PAGE0 and PAGE1 may be shown, that is, the first twenty of all.
		List<String> firstTwo = new ArrayList<String>(all.subList(0, 20));
		again.findViewById(R.id.loadMoreView).performClick();
		waitRows(again, firstTwo);
		settle(1500);
		assertEquals(firstTwo, rows(again));
		again.findViewById(R.id.loadMoreView).performClick();
		waitRows(again, all);
		settle(1500);
		assertEquals(all, rows(again));
	}

	/** Once the film database is gone, its featured carousel stops turning. */
	@Test
	public void filmDatabaseCarouselStopsTurningWithTheScreen() {
		useServer();
		// The controller is kept so that the lifecycle can later be driven through pause, stop and
		// destroy.
		org.robolectric.android.controller.ActivityController<DatabaseFilmAct> c = Robolectric.buildActivity(DatabaseFilmAct.class).setup();
		final android.support.v4.view.ViewPager pager = c.get().findViewById(R.id.fiturFilmContainer).findViewById(R.id.viewPager);
		// More than one page and a current item above 0 prove the carousel had started turning
		// before the screen goes away.
		waitFor(() -> pager.getAdapter().getCount() > 1 && pager.getCurrentItem() > 0); // turning
		c.pause().stop().destroy();
		settle(300);
		int shown = pager.getCurrentItem();
		// For 4 s, longer than one 3 s turn, the current item must not change even once.
		for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end;) { // more than a turn (3 s)
			settle(50);
			assertEquals(shown, pager.getCurrentItem());
		}
	}

	@Test
	public void j14FilmScheduleFromHomesFilmMore() throws Exception {
		useServer();
		// Reaches the film schedule through the film section's more button on home, then checks
		// the first page, Load More, Load Previous and a row's detail screen.
		Activity home = Robolectric.buildActivity(HomeAct.class).setup().get();
		home.findViewById(R.id.filmFragmentContainer).findViewById(R.id.btnMore).performClick();
		settle(400);
		final Activity act = startNext(home);
		assertEquals(JadwalFilmAct.class, act.getClass());
		final View more = act.findViewById(R.id.loadMoreView), prev = act.findViewById(R.id.loadPreviousView);
		// The server's own page 0, fetched with the same offset and limit as the screen, is the
		// expected first page.
		List<String> fwd0 = films("get_jadwal_film", 0);
		// The first load has finished either when load-previous appears or when load-more hides
		// because the first page was empty.
		waitFor(() -> prev.getVisibility() == View.VISIBLE || more.getVisibility() == View.GONE);
		assertEquals(sorted(fwd0), sorted(rows(act)));
		// The in-focus celebrity section must also have loaded on this screen.
		waitForText(act, "Fitri Handayani"); // in-focus celebrity section

		// Load More appends the next page (an empty one hides the button)
		List<String> fwd1 = films("get_jadwal_film", 1);
		more.performClick();
		final int n = fwd0.size() + fwd1.size();
		// Either the next page's rows were appended, or that page was empty and the button hid
		// itself.
		waitFor(() -> rows(act).size() == n && (fwd1.size() > 0 || more.getVisibility() == View.GONE));
		assertEquals(sorted(fwd1), sorted(rows(act).subList(fwd0.size(), n)));

		// Load Previous prepends the earlier films, earliest at the top
		List<String> prev0 = films("get_jadwal_film_prev", 0);
		// (before 01:30 no film of today started that early: the button then only empties)
		prev.performClick();
		// Earlier films are prepended; an empty earlier page instead hides the load-previous
		// button.
		waitFor(() -> rows(act).size() == n + prev0.size() && (prev0.size() > 0 || prev.getVisibility() == View.GONE));
		List<String> top = rows(act).subList(0, prev0.size());
		assertEquals(sorted(prev0), sorted(top));
		// The prepended block must itself be ordered by start time.
		assertEquals(sortedByTime(top), top);
		// The last prepended row must not start after the first row that was there before; this is
		// skipped when either part is empty.
		if (prev0.size() > 0 && n > 0)
			assertTrue(time(top.get(top.size() - 1)).compareTo(time(rows(act).get(prev0.size()))) <= 0);

		// row -> show detail
		String title = rows(act).get(0).split("\\|")[0];
		rowViews(act).get(0).performClick();
		Activity detail = startNext(act);
		assertEquals(DetailAcaraAct.class, detail.getClass());
		waitForText(detail, title);
	}

	@Test
	public void filmScheduleLoadsToTheEndBothWays() throws Exception {
		// The loader and the server each cut the day at now - 90 minutes, to the minute: start early in a
		// minute, so that every request of this test sees the same cut.
		int second = LocalTime.now().getSecond();
		if (second >= 40)
			Thread.sleep((61 - second) * 1000L);
		useServer();
		final Activity act = Robolectric.buildActivity(JadwalFilmAct.class).setup().get();
		final View more = act.findViewById(R.id.loadMoreView), prev = act.findViewById(R.id.loadPreviousView);
		waitFor(() -> prev.getVisibility() == View.VISIBLE || more.getVisibility() == View.GONE);
		// At most ten presses in each direction; each waits until the list grows or the button
		// hides, so the loop ends once the last page is reached.
		for (int i = 0; i < 10 && more.getVisibility() == View.VISIBLE; i++) {
			final int before = rows(act).size();
			more.performClick();
			waitFor(() -> rows(act).size() > before || more.getVisibility() == View.GONE);
		}
		for (int i = 0; i < 10 && prev.getVisibility() == View.VISIBLE; i++) {
			final int before = rows(act).size();
			prev.performClick();
			waitFor(() -> rows(act).size() > before || prev.getVisibility() == View.GONE);
		}
		assertEquals(View.GONE, more.getVisibility());
		assertEquals(View.GONE, prev.getVisibility());
		// Page -1 asks without offset or limit, so these two calls return every forward and every
		// earlier film; together they must equal the shown rows as a set.
		List<String> all = films("get_jadwal_film", -1);
		all.addAll(films("get_jadwal_film_prev", -1));
		assertEquals(sorted(all), sorted(rows(act)));
		// The whole list, with both directions joined, must be in start-time order.
		assertEquals(sortedByTime(rows(act)), rows(act));
	}

	@Test
	public void filmScheduleAlertsWhenTheServerFails() throws Exception {
		// Port 0 lets the system pick a free port; closing the socket leaves an address with
		// nothing listening, so the screen's request cannot connect.
		ServerSocket s = new ServerSocket(0);
		String closed = "http://127.0.0.1:" + s.getLocalPort();
		s.close();
		try {
			PrefUtils.setServer(RuntimeEnvironment.getApplication(), closed);
			Robolectric.buildActivity(JadwalFilmAct.class).setup().get();
			waitForAlert();
		} finally {
			// Put the test server back in the preferences even if the alert never came, so later
			// tests are not left pointing at the closed port.
			useServer();
		}
	}

	// ---------------------------------------------------------------- helpers

	private static void waitForAlert() {
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a missing message into the text "null" instead of failing, so
			// the condition is simply not met until the right dialog shows.
			return d != null && d.isShowing() && "Koneksi anda bermasalah!".equals(String.valueOf(shadowOf(d).getMessage()));
		});
		assertEquals("Peringatan", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
	}

	private static void chooseCategory(Activity act, String title) {
		// Opens the dialog from the category section, checks that the five choices are offered in
		// any order, then clicks the one whose text equals title.
		section(act).findViewById(R.id.btnCategory).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		List<String> items = new ArrayList<String>();
		for (CharSequence c : shadowOf(d).getItems())
			items.add(c.toString());
		assertEquals(sorted(Arrays.asList("No Filter", "Aksi", "Drama", "Komedi", "Horor")), sorted(items));
		shadowOf(d).clickOnItem(items.indexOf(title));
	}

	/** The category section above the list (the carousel has a section with the same id). */
	private static View section(Activity act) {
		// Only the direct children of lyFilm's parent are searched, so a deeper view that has the
		// same id, such as the one inside the carousel, is never returned.
		ViewGroup g = (ViewGroup) act.findViewById(R.id.lyFilm).getParent();
		for (int i = 0; i < g.getChildCount(); i++)
			if (g.getChildAt(i).getId() == R.id.section)
				return g.getChildAt(i);
		throw new AssertionError("no category section");
	}

	private static void waitRows(final Activity act, final List<String> expected) {
		try {
			// If the wait gives up with an AssertionError, it is replaced by assertEquals, whose
			// message prints both the expected and the shown lists.
			waitFor(() -> rows(act).equals(expected));
		} catch (AssertionError e) {
			assertEquals(expected, rows(act));
		}
	}

	/** The film rows in lyFilm (ads skipped): title, or "title|HH:mm - HH:mm channel" when a time is shown. */
	private static List<String> rows(Activity act) {
		List<String> l = new ArrayList<String>();
		for (View v : rowViews(act)) {
			String t = ((TextView) v.findViewById(R.id.txtProgramName)).getText().toString();
			String time = ((TextView) v.findViewById(R.id.txtTime)).getText().toString();
			// Only the part after " | " is kept. For example, a time text "X | 19:00 - 21:00 Ch"
			// with title T gives "T|19:00 - 21:00 Ch"; with no " | " the row is just the title.
			l.add(time.contains(" | ") ? t + "|" + time.substring(time.indexOf(" | ") + 3) : t);
		}
		return l;
	}

	private static List<View> rowViews(Activity act) {
		ViewGroup g = (ViewGroup) act.findViewById(R.id.lyFilm);
		List<View> l = new ArrayList<View>();
		for (int i = 0; i < g.getChildCount(); i++)
			if (g.getChildAt(i).findViewById(R.id.txtProgramName) != null)
				l.add(g.getChildAt(i));
		return l;
	}

	private static List<String> text(View v) {
		List<String> l = new ArrayList<String>();
		// A view that is not VISIBLE contributes no text, and neither do its children, so hidden
		// sections never match.
		if (v.getVisibility() != View.VISIBLE)
			return l;
		if (v instanceof TextView)
			l.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				l.addAll(text(((ViewGroup) v).getChildAt(i)));
		return l;
	}

	private static List<String> sorted(List<String> l) {
		List<String> c = new ArrayList<String>(l);
		Collections.sort(c);
		return c;
	}

	private static String time(String row) {
		// The part after the first '|'; with no '|', indexOf gives -1 and the whole string is
		// returned.
		return row.substring(row.indexOf('|') + 1);
	}

	private static List<String> sortedByTime(List<String> l) {
		List<String> c = new ArrayList<String>(l);
		// The first five characters are HH:mm, and zero-padded times sort as plain strings, so the
		// string order is the start-time order.
		Collections.sort(c, (a, b) -> time(a).substring(0, 5).compareTo(time(b).substring(0, 5)));
		return c;
	}

	/** What the server answers for a film-schedule page (page -1: all), as rows are shown. */
	private static List<String> films(String action, int page) throws Exception {
		// Page 2 becomes offset=20&limit=10; a negative page sends no paging fields.
		String body = "action=" + action + (page < 0 ? "" : "&offset=" + page * 10 + "&limit=10");
		HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "/api/catch").openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		// The \A delimiter makes next() return the whole response at once.
		String s = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// The answer is either an object with a data array or a bare array; both forms are read.
		JSONArray a = s.startsWith("{") ? new JSONObject(s).getJSONArray("data") : new JSONArray(s);
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < a.length(); i++) {
			JSONObject f = a.getJSONObject(i);
			// Builds the same "title|start - end channel" form that rows produces for timed rows,
			// so the two lists can be compared directly.
			l.add(f.getString("program_title") + "|" + f.getString("program_time") + " - " + f.getString("program_time_end")
					+ " " + f.getJSONObject("channel").getString("program_channel_title"));
		}
		return l;
	}
}
