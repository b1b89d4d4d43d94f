/*
 * Robolectric tests that drive the news list, the sport screen, the news detail and its comments
 * through the same clicks a user makes, against the shared test server that useServer selects. The
 * helpers either build the screen directly or reach it from HomeAct, then poll with waitLong until
 * the expected rows, text or web body appear. Activities started by a click are picked up with
 * startNext and driven in turn. Only commentOnNews changes server data, adding and removing
 * comments in the server's "comments" array.
 */
package com.garvedex.tvguide.jobs;

import static com.garvedex.tvguide.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvedex.tvguide.HomeAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.berita.BeritaAct;
import com.garvedex.tvguide.berita.DetailBeritaAct;
import com.garvedex.tvguide.fragment.BeritaListFragment;
import com.garvedex.tvguide.fragment.CommentListFragment;
import com.garvedex.tvguide.models.SearchResult;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 10: news list, sport screen, news detail and comments (jobs J09-J12). */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

	/**
	 * Expected titles of the three sport rows, in display order, each ending in a newline as
	 * titles() writes them. It is checked both as the part after the first headline in the full
	 * feed and as the whole sport list.
	 */
	private static final String SPORT = "Timnas Menang Telak di Laga Uji Coba\nGanda Putra Melaju ke Final\n"
			+ "Jadwal Lengkap MotoGP Akhir Pekan\n";

	/** Opens the news screen from HomeAct's left menu as the user does. */
	private static Activity newsFromHome() {
		// Called first in every entry helper, before any activity is built.
		useServer();
		Activity home = Robolectric.buildActivity(HomeAct.class).setup().get();
		home.findViewById(R.id.btnBerita).performClick();
		// Lets the click's started intent land before startNext builds the next activity from it.
		settle(400);
		return startNext(home);
	}

	/** The news screen as its left-menu entry starts it (for the jobs that start there). */
	private static Activity newsScreen() {
		useServer();
		return Robolectric.buildActivity(BeritaAct.class).setup().get();
	}

	/** Like AppTestSupport.waitFor, with a longer limit for a loaded machine. */
	private static void waitLong(Callable<Boolean> condition) {
		// The 60-second deadline is checked only between polls, so a condition call that blocks is
		// never cut short.
		long end = System.currentTimeMillis() + 60000;
		try {
			// A null result counts as not met, just like false.
			while (!Boolean.TRUE.equals(condition.call())) {
				if (System.currentTimeMillis() > end)
					fail("condition not met in time");
				// Each pass settles for 50 ms before checking again.
				settle(50);
			}
		} catch (Exception e) {
			// Checked exceptions from the condition are wrapped so callers need not declare them.
			// The AssertionError from fail() is an Error, not an Exception, so it passes this
			// catch unwrapped, which waitForRows relies on.
			throw new IllegalStateException(e);
		}
	}

	private static void waitText(final Activity a, final String text) {
		waitLong(() -> screenText(a).contains(text));
	}

	/** The titles of the news rows, one per line. */
	private static String titles(LinearLayout rows) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++)
			sb.append(((TextView) rows.getChildAt(i).findViewById(R.id.txtProgramName)).getText()).append('\n');
		return sb.toString();
	}

	private static void waitForRows(final LinearLayout rows, final int n) {
		try {
			// Waits until the row count equals n exactly; more rows than n also keeps waiting
			// until the limit.
			waitLong(() -> rows.getChildCount() == n);
		} catch (AssertionError e) {
			// Swaps the timeout for a message listing the titles actually shown, which makes
			// paging and filter failures readable.
			throw new AssertionError(n + " rows expected, shown:\n" + titles(rows));
		}
	}

	/** Picks the category dialog entry with the given title (once the categories have loaded). */
	private static void chooseCategory(final Activity berita, final String title) {
		waitLong(() -> {
			// Each pass clicks the category button of every R.id.section child of the list's
			// parent. A category that is not yet in the dialog is retried on the next poll, after
			// the dialog has been reopened.
			ViewGroup page = (ViewGroup) berita.findViewById(R.id.lyFilm).getParent(); // the screen's own section
			for (int i = 0; i < page.getChildCount(); i++)
				if (page.getChildAt(i).getId() == R.id.section)
					page.getChildAt(i).findViewById(R.id.btnCategory).performClick();
			// The dialog opened by the click above is read through Robolectric's record of the
			// latest AlertDialog.
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			CharSequence[] items = shadowOf(d).getItems();
			for (int i = 0; i < items.length; i++)
				if (items[i].toString().equals(title)) {
					shadowOf(d).clickOnItem(i);
					// Clicking the matching item ends the wait; the dialog's own handler applies
					// the category.
					return true;
				}
			// Dismissed so the next pass opens a fresh dialog with the categories loaded so far.
			d.dismiss();
			return false;
		});
	}

	private static String webBody(Activity a) {
		WebView w = (WebView) a.findViewById(R.id.web);
		// Returns an empty string until the WebView has loaded data, so contains() checks keep
		// polling instead of failing on null.
		return shadowOf(w).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(w).getLastLoadDataWithBaseURL().data;
	}

	/** Opens the detail of row i of the news screen. */
	private static Activity openRow(Activity berita, LinearLayout rows, int i) {
		// The click starts the detail activity; startNext builds it from that started intent.
		rows.getChildAt(i).performClick();
		return startNext(berita);
	}

	// J09: headlines, the first page of the feed, a row opens its detail.
	@Test
	public void newsScreenShowsHeadlinesAndFeedAndOpensANews() {
		Activity berita = newsFromHome();
		LinearLayout rows = (LinearLayout) berita.findViewById(R.id.lyFilm);
		// The first page of the feed holds ten rows.
		waitForRows(rows, 10);
		// The feed starts with one headline followed by the three sport rows, so rows 1 to 3 are
		// sport news. Row 1 is therefore "Timnas Menang Telak di Laga Uji Coba", which openRow
		// opens below.
		assertTrue(titles(rows), titles(rows).startsWith("Cinta Abadi Raih Rating Tertinggi\n" + SPORT));
		assertTrue(titles(rows).endsWith("Serba-serbi Festival Film\n"));
		final View headlines = berita.findViewById(R.id.fiturBeritaContainer);
		waitLong(() -> viewText(headlines).contains("Cinta Abadi Raih Rating Tertinggi"));
		final Activity detail = openRow(berita, rows, 1);
		waitText(detail, "Timnas Menang Telak di Laga Uji Coba");
		waitLong(() -> webBody(detail).contains("Tim nasional menang 3-0 pada laga uji coba semalam."));
	}

	// J09 paging: the second page is appended, an empty page adds nothing and stops the load-more.
	@Test
	public void loadMoreAppendsTheNextPageAndStopsOnAnEmptyOne() {
		Activity berita = newsScreen();
		LinearLayout rows = (LinearLayout) berita.findViewById(R.id.lyFilm);
		waitForRows(rows, 10);
		String first = titles(rows);
		// The load-more footer and its refresh image, whose running animation marks a load in
		// progress.
		View more = berita.findViewById(R.id.loadMoreView);
		final View spinner = more.findViewById(R.id.imgRefresh);
		more.performClick();
		// The second page adds two rows, for 10 + 2 = 12.
		waitForRows(rows, 12);
		assertEquals(first + "Gaya Para Bintang di Karpet Merah\nDaftar Pemenang Festival Film\n", titles(rows));
		more.performClick();
		// The animation starts at once on click, so it can be checked before the wait.
		assertTrue(spinner.getAnimation() != null);
		waitLong(() -> spinner.getAnimation() == null);
		// The spinner stopping means the empty page arrived. Settling afterwards gives any late
		// row insertion time to show before the count is checked.
		settle(300);
		assertEquals(12, rows.getChildCount());
	}

	// J09 filter: a category shows only its news; "No Filter" goes back to the whole feed.
	@Test
	public void categoryFilterAndNoFilter() {
		Activity berita = newsScreen();
		LinearLayout rows = (LinearLayout) berita.findViewById(R.id.lyFilm);
		waitForRows(rows, 10);
		View spinner = berita.findViewById(R.id.loadMoreView).findViewById(R.id.imgRefresh);
		View matches = berita.findViewById(R.id.jadwalBolaContainer);
		chooseCategory(berita, "Olahraga");
		// The "Olahraga" category holds exactly the three sport rows.
		waitForRows(rows, 3);
		assertEquals(SPORT, titles(rows));
		waitText(berita, "KATEGORI - OLAHRAGA");
		// With a filter applied, no load-more is running.
		assertTrue(spinner.getAnimation() == null);
		// The football schedule is shown only while this category is chosen and is hidden again
		// under "No Filter".
		assertEquals(View.VISIBLE, matches.getVisibility());
		chooseCategory(berita, "No Filter");
		waitForRows(rows, 10);
		assertTrue(titles(rows).startsWith("Cinta Abadi Raih Rating Tertinggi\n"));
		assertFalse(screenText(berita).contains("KATEGORI - OLAHRAGA"));
		assertEquals(View.GONE, matches.getVisibility());
	}

	// J10, reached from the news screen: sport news (category 15) whose load-more stays in 15, sport shows,
	// the football schedule, the sub-category filter and its "No Filter".
	@Test
	public void sportScreenShowsSportNewsShowsAndMatches() throws Exception {
		Activity berita = newsScreen();
		waitForRows((LinearLayout) berita.findViewById(R.id.lyFilm), 10);
		// The sport screen is opened from the news screen's own button after the feed has loaded.
		berita.findViewById(R.id.btnOlahraga).performClick();
		settle(400);
		final Activity sport = startNext(berita);
		final LinearLayout rows = (LinearLayout) sport.findViewById(R.id.lyFilm);
		waitForRows(rows, 3);
		assertEquals(SPORT, titles(rows));
		View more = sport.findViewById(R.id.loadMoreView);
		// Load-more on the sport screen stays within category 15 and adds nothing, so the list
		// still equals SPORT afterwards.
		more.performClick();
		final View spinner = more.findViewById(R.id.imgRefresh);
		waitLong(() -> spinner.getAnimation() == null);
		settle(300);
		assertEquals(SPORT, titles(rows));
		final View matches = sport.findViewById(R.id.jadwalBolaContainer);
		waitLong(() -> viewText(matches).contains("GARUDA FC vs RAJAWALI UNITED"));
		String m = viewText(matches);
		// The schedule lists "GARUDA FC vs RAJAWALI UNITED" above "BANTENG JAYA vs ELANG PUTRA",
		// proved by comparing their positions in the container text.
		assertTrue(m, m.indexOf("GARUDA FC vs RAJAWALI UNITED") < m.indexOf("BANTENG JAYA vs ELANG PUTRA"));
		assertTrue(m.contains("INDONESIA vs THAILAND") && m.contains("RAJAWALI UNITED vs BANTENG JAYA"));
		// sport shows after now: only shows of category 43 may be listed
		settle(500);
		for (String line : viewText(sport.findViewById(R.id.fiturBeritaContainer)).split("\n"))
			assertFalse(line, line.matches("Berita Pagi|Sore Ini|Kuis Pintar|Cinta Abadi|Masak Yuk|Kartun Ceria"));
		chooseCategory(sport, "Bulutangkis");
		// The "Bulutangkis" sub-category leaves a single row.
		waitForRows(rows, 1);
		assertEquals("Ganda Putra Melaju ke Final\n", titles(rows));
		chooseCategory(sport, "No Filter");
		waitForRows(rows, 3);
		assertEquals(SPORT, titles(rows));
	}

	// J11: body, related news, celebrities, shows, photos, tags -> tag results -> detail by object_id; sharing.
	@Test
	public void newsDetailShowsItsRelationsAndShares() {
		Activity berita = newsScreen();
		LinearLayout rows = (LinearLayout) berita.findViewById(R.id.lyFilm);
		waitForRows(rows, 10);
		final Activity detail = openRow(berita, rows, 0);
		waitLong(() -> webBody(detail).contains("menjadi tayangan dengan rating tertinggi pekan ini"));
		waitLong(() -> viewText(detail.findViewById(R.id.selebrityContainer)).contains("Bunga Lestari"));
		assertTrue(viewText(detail.findViewById(R.id.selebrityContainer)).contains("Adi Pratama"));
		waitLong(() -> viewText(detail.findViewById(R.id.acaraContainer)).contains("Cinta Abadi"));
		waitLong(() -> viewText(detail.findViewById(R.id.acaraSekarangContainer)).contains("Penyanyi Muda Rilis Album Baru"));
		final ViewGroup photos = (ViewGroup) detail.findViewById(R.id.fotoContainer).findViewById(R.id.lyItem);
		waitLong(() -> photos.getChildCount() == 1);
		photos.getChildAt(0).performClick();
		// Each getNextStartedActivity call takes the oldest started intent off the queue, so the
		// gallery, share and view intents are read in the order they were started.
		Intent gallery = shadowOf(detail).getNextStartedActivity();
		assertEquals("news", gallery.getStringExtra("type"));
		assertEquals("3001", gallery.getStringExtra("pdc"));

		detail.findViewById(R.id.btnFB).performClick();
		Intent fb = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.facebook.katana", fb.getComponent().getPackageName());
		// The shared text ends with the news slug path.
		assertTrue(fb.getStringExtra(Intent.EXTRA_TEXT).endsWith("/berita/cinta-abadi-rating-tertinggi"));
		detail.findViewById(R.id.btnTwitter).performClick();
		Intent tw = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tw.getAction());
		// The share link is opened as an ACTION_VIEW URI that starts with the title text and ends
		// with the same slug path as the other share.
		assertTrue(tw.getDataString(), tw.getDataString().startsWith("http://twitter.com/share?text=Cinta Abadi Raih")
				&& tw.getDataString().endsWith("/berita/cinta-abadi-rating-tertinggi"));

		// Waiting for the "Sinetron" tag ensures the tag buttons exist. findViewById then returns
		// the first one.
		waitText(detail, "Sinetron");
		View tag = detail.findViewById(R.id.tagContainer).findViewById(R.id.btnItemTag);
		tag.performClick();
		final Activity tagResult = startNext(detail);
		final ListView list = (ListView) tagResult.findViewById(R.id.list);
		// The tag search returns three results of mixed types.
		waitLong(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		int news = -1;
		// Keeps the index of the last result whose type is "news".
		for (int i = 0; i < 3; i++)
			if ("news".equals(((SearchResult) list.getAdapter().getItem(i)).getType()))
				news = i;
		// Clicking that result opens the detail by object_id, which must show the same headline
		// news.
		list.performItemClick(null, news, 0);
		final Activity byId = startNext(tagResult);
		waitText(byId, "Cinta Abadi Raih Rating Tertinggi");
		waitLong(() -> webBody(byId).contains("rating tertinggi pekan ini"));
	}

	// J11 group news: the parts strip with next and prev, related news of the group.
	@Test
	public void groupNewsPartsWithNextAndPrev() {
		Activity berita = newsScreen();
		LinearLayout rows = (LinearLayout) berita.findViewById(R.id.lyFilm);
		waitForRows(rows, 10);
		final Activity detail = openRow(berita, rows, 9);
		final ViewGroup parts = (ViewGroup) detail.findViewById(R.id.lySeries);
		waitLong(() -> parts.getChildCount() == 3);
		settle(200);
		assertTrue(webBody(detail).contains("Kumpulan berita dari festival film"));
		detail.findViewById(R.id.btnNext).performClick();
		settle(200);
		assertTrue(webBody(detail).contains("Para bintang tampil memukau"));
		detail.findViewById(R.id.btnNext).performClick();
		settle(200);
		assertTrue(webBody(detail).contains("Senja di Jakarta menjadi film terbaik"));
		detail.findViewById(R.id.btnPrev).performClick();
		settle(200);
		assertTrue(webBody(detail).contains("Para bintang tampil memukau"));
		waitLong(() -> viewText(detail.findViewById(R.id.acaraSekarangContainer)).contains("Daftar Pemenang Festival Film"));
	}

	// J12: without a session the comment button asks to log in; an empty comment is refused; a comment is
	// sent, kept by the server and shown when the list reloads.
	@Test
	public void commentOnNews() throws Exception {
		Activity berita = newsScreen();
		// The two comments are put into the server data before any row is opened, so the detail's
		// first comment load includes them.
		JSONArray all = server().data("comments");
		all.put(commentAt("98", 12, 30)).put(commentAt("99", 15, 45));
		LinearLayout rows = (LinearLayout) berita.findViewById(R.id.lyFilm);
		waitForRows(rows, 10);
		final Activity detail = openRow(berita, rows, 1);
		final View comments = detail.findViewById(R.id.commentContainer);
		waitLong(() -> viewText(comments).contains("Ayo timnas!"));
		// Comments posted at 12:30 and 15:45 show those times, here and in the Komentar tab.
		String times = viewText(comments);
		// Each comment time is shown as " HH:mm:ss" followed by a newline, for example 12:30 as "
		// 12:30:00", both in the comment box and in the Komentar tab.
		assertTrue(times, times.contains(" 12:30:00\n") && times.contains(" 15:45:00\n"));
		final ListView tab = (ListView) fragment(detail, CommentListFragment.class).getView().findViewById(R.id.list);
		waitLong(() -> listText(tab).contains("Ayo timnas!"));
		times = listText(tab);
		assertTrue(times, times.contains(" 12:30:00\n") && times.contains(" 15:45:00\n"));
		// Walking backwards keeps the indices of entries still to be visited unchanged while
		// comments 98 and 99 are removed.
		for (int i = all.length() - 1; i >= 0; i--)
			if (all.getJSONObject(i).getString("id").matches("98|99"))
				all.remove(i);
		// With no session, the comment button opens the login screen instead of the comment
		// dialog.
		clickCommentButton(comments);
		Activity login = startNext(detail);
		// The login screen is told the object type with the int extra 1.
		assertEquals(1, login.getIntent().getIntExtra("object_type", 0));
		waitText(login, "Please Login to comment");
		((TextView) login.findViewById(R.id.txtEmail)).setText("andi@example.com");
		((TextView) login.findViewById(R.id.txtPassword)).setText("andi123");
		login.findViewById(R.id.lyLogin).performClick();
		// A successful login finishes the login activity. The second click below then opens the
		// comment dialog.
		waitLong(login::isFinishing);

		clickCommentButton(comments);
		Dialog d = ShadowDialog.getLatestDialog();
		EditText txt = (EditText) d.findViewById(R.id.txtReview);
		// Sending an empty comment sets an error on the text field instead of sending.
		d.findViewById(R.id.rank_dialog_button).performClick();
		assertEquals("Komentar tidak boleh kosong!", String.valueOf(txt.getError()));
		// The nanoTime suffix makes the text unique, so the lookup below finds this run's comment
		// among any kept earlier.
		String mine = "Gol ketiga paling indah " + System.nanoTime();
		txt.setText(mine);
		d.findViewById(R.id.rank_dialog_button).performClick();
		waitLong(() -> viewText(comments).contains(mine));
		assertEquals("Komentar berhasil dikirim", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		JSONArray kept = server().data("comments");
		JSONObject last = null;
		// Keeps the last stored comment whose content matches exactly.
		for (int i = 0; i < kept.length(); i++)
			if (mine.equals(kept.getJSONObject(i).getString("content")))
				last = kept.getJSONObject(i);
		// The sent comment belongs to member 3, the account just logged in. It is on object
		// "3002", the news of row 1 opened above, which commentAt also uses.
		assertEquals("3", last.getString("member"));
		assertEquals("news", last.getString("object_type"));
		assertEquals("3002", last.getString("object_id"));
		String shown = viewText(comments);
		// The new comment is listed above the existing "Ayo timnas!", so newest comes first.
		assertTrue(shown, shown.indexOf(mine) < shown.indexOf("Ayo timnas!"));
	}

	// J11 Berita Terkait tab: the first page shows the load-more footer; an empty next page stops and hides it.
	@Test
	public void relatedNewsTabLoadsMoreUntilAnEmptyPage() {
		Activity berita = newsScreen();
		LinearLayout rows = (LinearLayout) berita.findViewById(R.id.lyFilm);
		waitForRows(rows, 10);
		final Activity detail = openRow(berita, rows, 0);
		final View tab = fragment(detail, BeritaListFragment.class).getView();
		final ListView list = (ListView) tab.findViewById(R.id.list);
		waitLong(() -> listText(list).contains("Gaya Para Bintang di Karpet Merah"));
		int count = list.getAdapter().getCount();
		// The last two adapter positions are the footers, load-more first and then the ad, so
		// count - 2 picks load-more.
		View more = list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list); // footers: load-more, ad
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		final View spinner = more.findViewById(R.id.imgRefresh);
		// The spinner animates from the click until the next page returns.
		assertTrue(spinner.getAnimation() != null);
		waitLong(() -> spinner.getAnimation() == null);
		settle(300);
		// An empty next page hides the load-more footer without showing the no-data view, and adds
		// no rows.
		assertEquals(View.GONE, more.getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.lyNoData).getVisibility());
		assertEquals(count, list.getAdapter().getCount());
	}

	// J11 after a rotation: the fragments come back through their empty constructors with body, tags and tabs.
	@Test
	public void newsDetailRecreatedShowsItsBodyTagsAndTabs() {
		Activity berita = newsScreen();
		LinearLayout rows = (LinearLayout) berita.findViewById(R.id.lyFilm);
		waitForRows(rows, 10);
		rows.getChildAt(0).performClick();
		// Built from the intent the row click started, so that recreate() is available on the
		// controller.
		ActivityController<DetailBeritaAct> c = Robolectric.buildActivity(DetailBeritaAct.class,
				shadowOf(berita).getNextStartedActivity()).setup();
		waitText(c.get(), "Sinetron");
		// recreate() replaces the activity. c.get() must be read again afterwards, since the old
		// instance is destroyed.
		c.recreate();
		final FragmentActivity detail = c.get();
		waitLong(() -> webBody(detail).contains("rating tertinggi pekan ini"));
		waitText(detail, "Sinetron");
		final ListView comments = (ListView) fragment(detail, CommentListFragment.class).getView().findViewById(R.id.list);
		waitLong(() -> listText(comments).contains("Memang sinetron terbaik!"));
		final ListView related = (ListView) fragment(detail, BeritaListFragment.class).getView().findViewById(R.id.list);
		waitLong(() -> listText(related).contains("Penyanyi Muda Rilis Album Baru"));
		// The celebrity section's "more" button switches the host's ViewPager to page index 3.
		detail.findViewById(R.id.selebrityContainer).findViewById(R.id.btnMore).performClick(); // the host's pager
		assertEquals(3, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());
	}

	// J09: leaving the news screen ends the headline carousel's timer thread.
	@Test
	public void leavingTheNewsScreenEndsTheHeadlineTimer() throws Exception {
		useServer();
		// Snapshots the timer threads before setup. The difference after setup is the threads the
		// screen started.
		List<Thread> before = timers();
		ActivityController<BeritaAct> c = Robolectric.buildActivity(BeritaAct.class).setup();
		List<Thread> started = timers();
		started.removeAll(before);
		assertFalse(started.isEmpty());
		// Runs the full teardown. Each started thread then gets up to 5 seconds to end before it
		// is checked.
		c.pause().stop().destroy();
		for (Thread t : started) {
			t.join(5000);
			assertFalse(t.getName(), t.isAlive());
		}
	}

	/** A comment by member 2 on news 3002, posted on 5 Jan 2026 at the given time. */
	private static JSONObject commentAt(String id, int hour, int minute) throws Exception {
		// The time is taken as epoch millis of a local time in the system default zone, so the app
		// shows the given hour and minute whatever the zone.
		return new JSONObject().put("id", id).put("member", "2").put("object_type", "news").put("object_id", "3002")
				.put("content", "Komentar " + id).put("time", LocalDateTime.of(2026, 1, 5, hour, minute)
						.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
	}

	/** The text of every row (built by the list's adapter) of a list, one per line. */
	private static String listText(ListView list) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = list.getAdapter();
		// A missing adapter yields an empty string, so callers keep waiting. Each row is built by
		// getView with no view to reuse.
		for (int i = 0; a != null && i < a.getCount(); i++)
			sb.append(viewText(a.getView(i, null, list)));
		return sb.toString();
	}

	/** The fragment of the given class that the activity holds, once it is there. */
	private static <T extends Fragment> T fragment(final Activity a, final Class<T> c) {
		final List<T> found = new ArrayList<T>();
		// Only fragments whose view exists count. The first match is returned once any is found.
		waitLong(() -> {
			for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
				if (c.isInstance(f) && f.getView() != null)
					found.add(c.cast(f));
			return !found.isEmpty();
		});
		return found.get(0);
	}

	private static void clickCommentButton(View comments) {
		ViewGroup items = (ViewGroup) comments.findViewById(R.id.lyItem);
		// The comment button sits in the last child of the comment section's item group.
		items.getChildAt(items.getChildCount() - 1).findViewById(R.id.btn).performClick();
	}
}
