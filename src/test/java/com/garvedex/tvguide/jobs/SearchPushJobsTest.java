/*
 * These Robolectric tests drive the app's search, tag results, push notifications and rate prompt
 * the way a user would, against the server that useServer points the app at. The search tests go
 * through openSearch, which opens HomeAct, taps its search button and starts SearchAct. runSearch
 * then fills the form, and results and tapRow read and use the result list. The push tests
 * broadcast C2DM receive intents built by message and alarm, read what was posted through the
 * NotificationManager shadow, and use tap to follow a notification into HomeAct and its message
 * dialog. The rate-prompt tests count the "Beri Nilai Aplikasi" dialogs that ShadowDialog has
 * recorded across repeated HomeAct launches, so each count includes every earlier launch in the
 * same test.
 */
package com.garvedex.tvguide.jobs;

import static com.garvedex.tvguide.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvedex.tvguide.HomeAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.berita.DetailBeritaAct;
import com.garvedex.tvguide.search.SearchAct;
import com.garvedex.tvguide.search.TagResultAct;
import com.garvedex.tvguide.selebriti.DetailSelebritiAct;
import com.garvedex.tvguide.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Issue 14: J20 search, J21 tag results, J31 push notification, J33 rate prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SearchPushJobsTest {

	// ---------------------------------------------------------------- J20 search

	@Test
	public void searchFromHomeOpensTheDetailScreenOfEachResultType() {
		SearchAct search = openSearch();
		// All four boxes are checked, so the one query must return a row of every type.
		runSearch(search, "rba", R.id.checkAcaraTv, R.id.checkFilm, R.id.checkBerita, R.id.checkSelebriti);
		// The celebrity row is awaited before the screen text is read as a whole.
		waitForText(search, "Hana Wulandari");
		String shown = screenText(search);
		// screenText puts each row's title and type label on separate lines, so a title followed
		// by "\n" and its type matches one row.
		for (String s : new String[] { "Bulutangkis Terbuka\ntvshow", "Badai Pasti Berlalu\nmovie",
				"Serba-serbi Festival Film\nnews_group", "Daftar Pemenang Festival Film\nnews", "Hana Wulandari\ncelebrity" })
			assertTrue(s + " in\n" + shown, shown.contains(s));
		// The search's progress dialog must have closed by the time the rows are shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Entries line up with list positions 0 to 4: tvshow and movie both open DetailAcaraAct,
		// and news_group and news both open DetailBeritaAct.
		Class<?>[] screens = { DetailAcaraAct.class, DetailAcaraAct.class, DetailBeritaAct.class, DetailBeritaAct.class,
				DetailSelebritiAct.class };
		// what each detail screen shows once it has loaded its object from the server
		String[] loaded = { "Garuda TV", "Bioskop Kita", "Gaya Para Bintang di Karpet Merah", "Daftar Pemenang Festival Film",
				"Hana Wulandari" };
		for (int i = 0; i < screens.length; i++) {
			// Every pass taps from the same SearchAct, so the list keeps its rows between the
			// detail screens.
			tapRow(search, i);
			Activity detail = startNext(search);
			assertEquals(screens[i], detail.getClass());
			waitForText(detail, loaded[i]);
		}
	}

	@Test
	public void searchWithNoBoxCheckedShowsNothingAndAnEmptyTextMatchesEverythingChecked() {
		SearchAct search = openSearch();
		runSearch(search, "cinta");
		// No row is expected, so nothing can be waited for; the fixed pause gives a stray request
		// time to land.
		settle(1500);
		// With no box checked the list stays empty and no progress dialog is left showing.
		assertEquals(0, results(search));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// An empty text with only Celebrity checked matches every celebrity, and "Adi Pratama" and
		// "Bunga Lestari" are the first two rows.
		runSearch(search, "", R.id.checkSelebriti);
		waitForText(search, "Adi Pratama\ncelebrity\nBunga Lestari\ncelebrity");
		// 12 is the full number of celebrity rows returned for the empty query, not counting
		// footer views.
		assertEquals(12, results(search));
	}

	@Test
	public void searchAndTagResultsWhileTheServerIsDownCloseTheProgressDialogAndShowNoRows() {
		SearchAct search = openSearch();
		Context app = RuntimeEnvironment.getApplication();
		// The configured server is saved and restored in finally, so it is put back even if an
		// assertion fails.
		String server = PrefUtils.getServer(app);
		try {
			// This loopback address on port 1 is expected to refuse the connection, which makes
			// every request fail at once.
			PrefUtils.setServer(app, "http://127.0.0.1:1");
			runSearch(search, "cinta", R.id.checkAcaraTv);
			// The progress dialog is already up right after Enter, before the failure comes back.
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(0, results(search));

			// TagResultAct reads the tag to list from the "tags" extra.
			Intent tag = new Intent(app, TagResultAct.class).putExtra("tags", sinetronTag());
			TagResultAct tags = Robolectric.buildActivity(TagResultAct.class, tag).setup().get();
			// The tag screen opens its own ProgressDialog on setup, even when no search screen is
			// involved.
			assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(0, results(tags));
		} finally {
			PrefUtils.setServer(app, server);
		}
	}

	// ---------------------------------------------------------------- J21 tag results

	@Test
	public void newsTagListsItsObjectsAndEachOpensItsDetailScreen() {
		useServer();
		// The path runs HomeAct, then a news item, then its "Sinetron" tag link, then
		// TagResultAct.
		Activity home = Robolectric.buildActivity(HomeAct.class).setup().get();
		waitForText(home, "Cinta Abadi Raih Rating Tertinggi");
		clickText(home, "Cinta Abadi Raih Rating Tertinggi");
		Activity news = startNext(home);
		waitForText(news, "Sinetron");
		clickText(news, "Sinetron");
		Activity tags = startNext(news);
		assertEquals(TagResultAct.class, tags.getClass());
		waitForText(tags, "Adi Pratama");
		String shown = screenText(tags);
		// The tag title is the header, the first line on the screen.
		assertTrue(shown, shown.startsWith("Sinetron\n"));
		for (String s : new String[] { "Cinta Abadi Raih Rating Tertinggi\nnews", "Cinta Abadi\ntvshow", "Adi Pratama\ncelebrity" })
			assertTrue(s + " in\n" + shown, shown.contains(s));

		// Rows come in the order news, tvshow, celebrity, and each opens the matching detail
		// screen.
		Class<?>[] screens = { DetailBeritaAct.class, DetailAcaraAct.class, DetailSelebritiAct.class };
		String[] loaded = { "Cinta Abadi Raih Rating Tertinggi", "TV Nusantara", "Adi Pratama" };
		for (int i = 0; i < screens.length; i++) {
			tapRow(tags, i);
			Activity detail = startNext(tags);
			assertEquals(screens[i], detail.getClass());
			waitForText(detail, loaded[i]);
		}
	}

	// ---------------------------------------------------------------- J31 push

	@Test
	public void alarmPushPostsANotificationWhoseTapShowsTheMessageAndOkOpensTheShow() throws Exception {
		useServer();
		push(alarm("7", "Liga Nusantara Live segera tayang"));
		push(message("8", "Pesan lain")); // a later message with another id leaves this one's tap as it was
		// The notification id is the number in the "notification_id" extra, so "7" posts under 7.
		Notification n = notifications().getNotification(7);
		assertNotNull(n);
		assertEquals("Alarm Acara", shadowOf(n).getContentTitle());
		assertEquals("Liga Nusantara Live segera tayang", shadowOf(n).getContentText());

		// Sending the content intent starts HomeAct, which shows the push text in a message
		// dialog.
		Activity home = tap(n);
		AlertDialog dialog = messageDialog("Liga Nusantara Live segera tayang");
		// For an alarm, the negative button is the one that leads on to the show's detail screen.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle(100);
		Activity detail = startNext(home);
		assertEquals(DetailAcaraAct.class, detail.getClass());
		waitForText(detail, "Garuda TV");
		// The show title comes from the push's program fields.
		assertTrue(screenText(detail).contains("Liga Nusantara Live"));
	}

	@Test
	public void malformedSendErrorAndDeletedPushesPostNothing() {
		useServer();
		// Removing type_message leaves a push with no type.
		Intent noType = message("1", "Tanpa jenis");
		noType.removeExtra("type_message");
		push(noType);
		// "dua" is not a number, so no notification id can be parsed.
		push(message("dua", "Nomor bukan angka"));
		push(message("3", "Gagal kirim").putExtra("message_type", "send_error"));
		push(message("4", "Terhapus").putExtra("message_type", "deleted_messages"));
		// None of the four malformed or service pushes posts a notification.
		assertEquals(0, notifications().size());
	}

	@Test
	public void pushReusingAnIdReplacesTheEarlierNotificationAndOnlyAlarmsOpenAShow() throws Exception {
		useServer();
		push(alarm("5", "Pesan pertama"));
		// The same id 5 replaces the alarm with a plain info message.
		push(message("5", "Pesan kedua"));
		assertEquals(1, notifications().size());
		Notification n = notifications().getNotification(5);
		assertEquals("Pesan kedua", shadowOf(n).getContentText());

		Activity home = tap(n);
		messageDialog("Pesan kedua").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle(100);
		// The later push is not an alarm, so its button starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- J33 rate prompt

	@Test
	public void ratePromptShowsOnTheTenthLaunchAndRatingOpensTheStoreOnce() {
		useServer();
		// Launches 1 to 9 each build a fresh HomeAct and show no prompt.
		for (int i = 1; i < 10; i++) {
			launchHome().destroy();
			assertEquals("launch " + i, 0, rateDialogs());
		}
		// The tenth launch is the first one to show the prompt.
		HomeAct home = launchHome().get();
		assertEquals(1, rateDialogs());
		latestRateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(100);
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link names the app's own package.
		assertEquals("market://details?id=com.garvedex.tvguide", store.getDataString());
		launchHome();
		// Once the user has rated, an eleventh launch adds no prompt, and the cumulative count
		// stays at 1.
		assertEquals(1, rateDialogs());
	}

	@Test
	public void ratePromptLaterRestartsTheCountAndDeclineStopsIt() {
		useServer();
		// A recorded install date 8 days back is enough to bring up the prompt on the very next
		// launch.
		installedDaysAgo(8);
		launchHome();
		assertEquals(1, rateDialogs());
		// Neutral means later: the count starts again, so the next launch shows nothing.
		latestRateDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle(100);
		launchHome();
		assertEquals(1, rateDialogs());

		// Moving the install date back again brings the prompt back.
		installedDaysAgo(8);
		launchHome();
		assertEquals(2, rateDialogs());
		// Negative declines, and after that even an old install date shows no prompt.
		latestRateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle(100);
		installedDaysAgo(8);
		launchHome();
		assertEquals(2, rateDialogs());
	}

	// ---------------------------------------------------------------- helpers

	private static SearchAct openSearch() {
		useServer();
		Activity home = Robolectric.buildActivity(HomeAct.class).setup().get();
		// the user taps the screen: touch mode, so the list keeps no selection of its own
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		// The search button sits in the action bar's custom view, not in the activity layout.
		home.getActionBar().getCustomView().findViewById(R.id.btnSearch).performClick();
		return (SearchAct) startNext(home);
	}

	/** Types the text, sets the check boxes (the given ones checked, the others not) and presses Enter. */
	private static void runSearch(SearchAct search, String text, int... checked) {
		// Every box is set on each call, so checks left over from an earlier runSearch never carry
		// into the next one.
		int[] boxes = { R.id.checkAcaraTv, R.id.checkFilm, R.id.checkBerita, R.id.checkSelebriti };
		for (int box : boxes) {
			boolean want = false;
			// want becomes true only if this box is among the checked ids.
			for (int c : checked)
				want |= c == box;
			android.widget.CheckBox cb = search.findViewById(box);
			// performClick toggles, so a box is clicked only when its state differs from the
			// wanted one.
			if (cb.isChecked() != want)
				cb.performClick();
		}
		EditText txt = search.findViewById(R.id.txtSearch);
		txt.setText(text);
		// A single ACTION_DOWN of Enter is what starts the search.
		txt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	private static int results(Activity a) {
		ListView list = a.findViewById(R.id.list);
		// The adapter count includes the list's footer views, so they are subtracted to count only
		// result rows.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static void tapRow(Activity a, int position) {
		ListView list = a.findViewById(R.id.list);
		// performItemClick runs the item listener directly; the null view and id 0 are never
		// looked at here.
		list.performItemClick(null, position, 0);
	}

	private static void clickText(Activity a, String text) {
		View v = findText(a.getWindow().getDecorView(), text);
		assertNotNull(text, v);
		// Climbs from the matched text to the nearest ancestor that has a click listener, as a
		// user's tap would reach it.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}

	private static com.garvedex.tvguide.dao.Tag sinetronTag() {
		com.garvedex.tvguide.dao.Tag t = new com.garvedex.tvguide.dao.Tag();
		t.setId("1");
		t.setTagTitle("Sinetron");
		return t;
	}

	private static Intent message(String id, String text) {
		// The GCM receive action is limited to the app's package, so only the app's receiver gets
		// the broadcast.
		Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage("com.garvedex.tvguide");
		i.putExtra("type_message", "info").putExtra("notification_id", id).putExtra("title", "Info TV Guide")
				.putExtra("message", text);
		return i;
	}

	private static Intent alarm(String id, String text) {
		// An alarm changes the type and title and adds the program fields that let the tap open
		// show 505.
		return message(id, text).putExtra("type_message", "alarm").putExtra("title", "Alarm Acara")
				.putExtra("program_id", "505").putExtra("program_name", "liga-nusantara-live")
				.putExtra("program_title", "Liga Nusantara Live").putExtra("program_content", "Siaran langsung.");
	}

	private static void push(Intent gcm) {
		RuntimeEnvironment.getApplication().sendBroadcast(gcm);
		// The pause lets the receiver run and post its notification before the test reads it.
		settle(100);
	}

	private static org.robolectric.shadows.ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Sends the notification's PendingIntent and starts the activity it asked for. */
	private static Activity tap(Notification n) throws Exception {
		// contentIntent is what a tap on the notification sends.
		PendingIntent pi = n.contentIntent;
		pi.send();
		// The application shadow records the activity the PendingIntent started.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HomeAct.class.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(HomeAct.class, opened).setup().get();
	}

	private static AlertDialog messageDialog(String message) {
		Dialog d = ShadowDialog.getLatestDialog();
		// The newest dialog must be a visible AlertDialog before its message is compared.
		assertTrue(d instanceof AlertDialog && d.isShowing());
		TextView msg = d.findViewById(android.R.id.message);
		assertEquals(message, msg.getText().toString());
		return (AlertDialog) d;
	}

	private static org.robolectric.android.controller.ActivityController<HomeAct> launchHome() {
		return Robolectric.buildActivity(HomeAct.class).setup();
	}

	private static int rateDialogs() {
		int n = 0;
		// getShownDialogs keeps every dialog shown in this test, so the count rises across
		// launches and never goes down.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && "Beri Nilai Aplikasi".contentEquals(shadowOf((AlertDialog) d).getTitle()))
				n++;
		return n;
	}

	private static AlertDialog latestRateDialog() {
		AlertDialog last = null;
		// The last match in shown order is the newest rate dialog.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && "Beri Nilai Aplikasi".contentEquals(shadowOf((AlertDialog) d).getTitle()))
				last = (AlertDialog) d;
		return last;
	}

	/** The one arranged state: the install date RateThisApp recorded lies the given days back. */
	private static void installedDaysAgo(int days) {
		// commit writes before returning, so the next launch reads the new date; for 8 days, 8 ×
		// 24 × 3600 × 1000 = 691,200,000 ms, kept in long arithmetic by the 24L.
		RuntimeEnvironment.getApplication().getSharedPreferences("rate_this_app", Context.MODE_PRIVATE).edit()
				.putLong("rta_install_date", System.currentTimeMillis() - days * 24L * 3600 * 1000).commit();
	}
}
