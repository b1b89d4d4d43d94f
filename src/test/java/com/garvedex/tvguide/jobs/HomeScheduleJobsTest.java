/*
 * Drives the home screen, the sliding navigation shell, the today's-shows tabs, the TV schedule
 * and the per-channel schedule under Robolectric. Each is checked against answers fetched from the
 * same test server with ask. The expected rows are computed inside the test from the raw JSON and
 * the current clock (airing, window, key, keys). The shown rows are read back from the screens'
 * row views as strings (rowViews, rows, keys of rows). Navigation is checked through the intent
 * each click queued (next) or by starting the asked-for screen (startNext). warmUp runs before
 * every test, so the HTTP client's first request is over before any timed wait begins.
 */
package com.garvedex.tvguide.jobs;

import static com.garvedex.tvguide.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.HomeAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.AcaraHariIniAct;
import com.garvedex.tvguide.dao.AcaraSekarang;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.PrefUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.text.SimpleDateFormat;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Issue 8: J01 home, J02 navigation shell, J03 today's shows, J04 TV schedule, J05 channel schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // the schedule's groups stay on screen at any hour
public class HomeScheduleJobsTest {

	/** A first request through the app's client: loading the engine's classes is slow on a busy machine. */
	@Before
	public void warmUp() throws Exception {
		// First the server is asked directly, then a request goes through the app's own client and
		// handler, the same path the screens take.
		ask("get_channel_list", "channel_type", "regular tv");
		// A one-element array serves as a mutable flag that the anonymous handler can set.
		final boolean[] done = { false };
		RequestParams params = new RequestParams();
		params.add("action", "get_channel_list");
		TVGuideClient.post(useServer(), "http://service.example/api/catch", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						done[0] = true;
					}
				});
		// Waits up to 120 s, settling in 100 ms steps so that the handler's callback can run; if
		// no success arrives, the test goes on without failing here.
		long end = System.currentTimeMillis() + 120000;
		while (!done[0] && System.currentTimeMillis() < end)
			settle(100);
	}


	@Test
	public void j01HomeShowsItsFiveSectionsAndEachMoreAndItemOpensItsScreen() throws Exception {
		useServer();
		HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
		// Each of the five home sections is the view of the fragment in its container.
		final View featured = section(home, R.id.featuredProgramFragmentContainer);
		final View films = section(home, R.id.filmFragmentContainer);
		final View now = section(home, R.id.acaraSekarangContainer);
		final View news = section(home, R.id.beritaContainer);
		final View celeb = section(home, R.id.selebrityContainer);

		// Featured carousel: every featured programme of the answer, a tap opens its detail.
		JSONArray fp = ask("get_featured_program");
		assertTrue(fp.length() > 0);
		final ViewPager fPager = (ViewPager) featured.findViewById(R.id.viewPager);
		// Count and layout are joined into one string, for example "4/true" for four programmes
		// with a page laid out, so a timeout reports both at once.
		eventually(() -> fPager.getAdapter().getCount() + "/" + (fPager.getChildCount() > 0), fp.length() + "/true");
		String shown = text(fPager.getChildAt(0), R.id.txtProgramName);
		// The shown title must occur as a program_title in the serialised answer.
		assertTrue(shown, fp.toString().contains("\"program_title\":\"" + shown + "\""));
		fPager.getChildAt(0).performClick();
		assertEquals(shown, ((Film) next(home, "acara.DetailAcaraAct").getParcelableExtra("film")).getTitle());

		// Today's films: the earliest five still to come (start after now - 90 min), as answered.
		JSONArray jf = ask("get_jadwal_film", "offset", "0", "limit", "10", "current_show", "true");
		final ViewPager filmPager = (ViewPager) films.findViewById(R.id.viewPager);
		// The film carousel holds at most five pages: min(5, number answered).
		waitFor(() -> filmPager.getAdapter().getCount() == Math.min(5, jf.length()) && filmPager.getChildCount() > 0);
		String first = text(filmPager.getChildAt(0), R.id.txtProgramName);
		String earliest = sorted(jf, "program_time").get(0).getString("program_time");
		// The first page's time text must carry the earliest start of the answer, written as " |
		// start - ".
		assertTrue(first, text(filmPager.getChildAt(0), R.id.txtTime).contains(" | " + earliest + " - "));
		assertTrue(first, jf.toString().contains("\"program_title\":\"" + first + "\""));
		filmPager.getChildAt(0).performClick();
		assertEquals(first, ((Film) next(home, "acara.DetailAcaraAct").getParcelableExtra("film")).getTitle());

		// Regular TV on now: the first five by start time of the answer's regular rows airing now.
		List<JSONObject> onAir = airing(ask("get_show_now"), "regular tv");
		waitFor(() -> rows(now).size() == Math.min(5, onAir.size()));
		List<String[]> nowRows = rows(now);
		for (int i = 0; i < nowRows.size(); i++) {
			// The row key is the name plus the time text after " | ". It is matched against keys
			// without the end time, so that text is expected as "start - channel".
			String shownRow = nowRows.get(i)[0] + "|" + nowRows.get(i)[1].split(" \\| ")[1];
			assertTrue(shownRow, keys(onAir, false).contains(shownRow));
			assertTrue(shownRow, shownRow.contains("|" + onAir.get(i).getString("program_time") + " - "));
		}
		rowViews(now).get(0).performClick();
		assertEquals(nowRows.get(0)[0], ((Film) next(home, "acara.DetailAcaraAct").getParcelableExtra("film")).getTitle());

		// News: the three newest of the answer.
		List<JSONObject> newest = sorted(ask("get_news_list", "offset", "0", "limit", "10"), "news_date");
		// Sorting ascends by news_date as a string; reversing it puts the newest first.
		Collections.reverse(newest);
		waitFor(() -> rows(news).size() == 3);
		for (int i = 0; i < 3; i++)
			assertEquals(newest.get(i).getString("news_title"), rows(news).get(i)[0]);
		rowViews(news).get(1).performClick();
		assertEquals(newest.get(1).getString("news_title"),
				((Berita) next(home, "berita.DetailBeritaAct").getParcelableExtra("berita")).getTitle());

		// In-focus celebrity: one, the highest id of the in-focus answer.
		String star = null;
		// Sorted by celebrity_id and scanned to the end, so the last in-focus entry in that order
		// is kept.
		for (JSONObject s : sorted(ask("get_celebrities_infocus", "orderby", "celebrity_id", "order", "DESC",
				"offset", "0", "limit", "10"), "celebrity_id"))
			if ("1".equals(s.optString("infocus")))
				star = s.getString("celebrity_name");
		waitForText(home, star);
		View starRow = ((ViewGroup) celeb.findViewById(R.id.lyItem)).getChildAt(0);
		assertEquals(star, text(starRow, R.id.txtSelebrityName));
		starRow.performClick();
		assertEquals(star,
				((Selebrity) next(home, "selebriti.DetailSelebritiAct").getParcelableExtra("selebrity")).getName());

		// Each "more": film schedule, today's regular shows, news, celebrity directory.
		films.findViewById(R.id.btnMore).performClick();
		settle(100);
		next(home, "film.JadwalFilmAct");
		now.findViewById(R.id.btnMore).performClick();
		settle(100);
		// The default is true, so assertFalse proves the extra was explicitly set to false.
		assertFalse(next(home, "acara.AcaraHariIniAct").getBooleanExtra("PAID_TV", true));
		news.findViewById(R.id.btnMore).performClick();
		settle(100);
		next(home, "berita.BeritaAct");
		assertEquals("Direktori Selebriti", ((TextView) celeb.findViewById(R.id.btnMore)).getText().toString());
		celeb.findViewById(R.id.btnMore).performClick();
		settle(100);
		// This screen is started rather than only checked, because its pager must be opened on tab
		// 2.
		Activity selebriti = startNext(home);
		assertEquals(2, ((ViewPager) selebriti.findViewById(R.id.viewPager)).getCurrentItem());
	}


	@Test
	public void j02ShellTogglesMenusListsLocalAndPayChannelsAndSwitchesPanelOnLogin() throws Exception {
		useServer();
		ActivityController<HomeAct> c = Robolectric.buildActivity(HomeAct.class).setup();
		HomeAct home = c.get();
		settle(300);
		View drawer = home.getSupportActionBar().getCustomView().findViewById(R.id.btnDrawer);
		drawer.performClick();
		assertTrue(home.getSlidingMenu().isMenuShowing());
		ListView channels = (ListView) home.findViewById(R.id.listChannel);
		// The drawer's adapter must list the server's channel titles of each type in the same
		// order.
		waitFor(() -> titles(channels.getAdapter()).equals(channelTitles("regular tv")));
		waitForText(home, "Garuda TV");
		home.findViewById(R.id.btnPayTv).performClick();
		waitFor(() -> titles(channels.getAdapter()).equals(channelTitles("paid tv")));
		waitForText(home, "Bioskop Kita");
		home.findViewById(R.id.btnLocalTv).performClick();
		waitFor(() -> titles(channels.getAdapter()).equals(channelTitles("regular tv")));
		drawer.performClick();
		assertFalse(home.getSlidingMenu().isMenuShowing());

		home.getSupportActionBar().getCustomView().findViewById(R.id.btnSearch).performClick();
		next(home, "search.SearchAct");

		// Right menu without a session: the login panel; MENU toggles the menu too.
		home.getSupportActionBar().getCustomView().findViewById(R.id.btnMytvg).performClick();
		assertTrue(home.getSlidingMenu().isSecondaryMenuShowing());
		assertEquals(View.VISIBLE, home.findViewById(R.id.rightMenuLoginFragmentContainer).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.rightMenuProfileFragmentContainer).getVisibility());
		waitForText(home, "Masuk dengan Facebook");
		// The key event is sent straight to onKeyUp; it must close the open menu.
		home.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertFalse(home.getSlidingMenu().isMenuShowing());

		// Log in through the panel's "Masuk", come back: the profile panel and the avatar show.
		c.pause();
		Fragment login = home.getSupportFragmentManager().findFragmentById(R.id.rightMenuLoginFragmentContainer);
		login.getView().findViewById(R.id.lyLogin).performClick();
		Activity loginAct = startNext(home);
		((TextView) loginAct.findViewById(R.id.txtEmail)).setText("andi@example.com");
		((TextView) loginAct.findViewById(R.id.txtPassword)).setText("andi123");
		loginAct.findViewById(R.id.lyLogin).performClick();
		// The login has finished once a non-empty session is stored in the preferences.
		waitFor(() -> PrefUtils.getSession(home) != null && PrefUtils.getSession(home).length() > 0);
		c.resume();
		assertEquals(View.VISIBLE, home.findViewById(R.id.rightMenuProfileFragmentContainer).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.rightMenuLoginFragmentContainer).getVisibility());
		final View avatar = home.getSupportActionBar().getCustomView().findViewById(R.id.imgProfile);
		waitFor(() -> avatar.getVisibility() == View.VISIBLE);
		avatar.performClick();
		assertEquals("3", next(home, "profile.ProfileAct").getStringExtra("member_id"));
	}


	@Test
	public void j03PaidTodaysShowsListNowAndNextPerPaidChannelAndOpenDetailAndPaidSchedule() throws Exception {
		useServer();
		HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
		home.findViewById(R.id.btnAcaraHariIniPaid).performClick();
		settle(400);
		BaseSlidingAct paid = (BaseSlidingAct) startNext(home);
		assertEquals(AcaraHariIniAct.class, paid.getClass());
		assertEquals(paid.getResources().getColor(R.color.white), paid.btnAcaraHariIniPaid.getCurrentTextColor());
		assertEquals(paid.getResources().getColor(R.color.gray), paid.btnAcaraHariIni.getCurrentTextColor());
		waitForText(paid, "SELANJUTNYA");

		// SEKARANG: every paid row of the answer airing now, by start time.
		List<JSONObject> onAir = airing(ask("get_show_now"), "paid tv");
		final View sekarang = page(paid, 0);
		// Set equality ignores order, and the size check catches duplicated rows that a set would
		// hide.
		waitFor(() -> new HashSet<>(keys(rows(sekarang))).equals(new HashSet<>(keys(onAir, true)))
				&& rows(sekarang).size() == onAir.size());
		assertTimesAscending(rows(sekarang));

		// SELANJUTNYA: each paid channel's next show of the answer.
		List<JSONObject> next = new ArrayList<>();
		for (JSONObject e : list(ask("get_show_next")))
			if (e.getJSONObject("program_channel_data").getString("program_channel_type").equals("paid tv"))
				next.add(e);
		assertEquals(4, next.size());
		final View selanjutnya = page(paid, 1);
		// TreeSets make the comparison order-free, and on timeout eventually prints both sides
		// sorted.
		eventually(() -> new TreeSet<>(keys(rows(selanjutnya))), new TreeSet<>(keys(next, true)));

		rowViews(sekarang).get(0).performClick();
		assertEquals(rows(sekarang).get(0)[0],
				((Film) next(paid, "acara.DetailAcaraAct").getParcelableExtra("film")).getTitle());
		ViewGroup items = (ViewGroup) sekarang.findViewById(R.id.lyItem);
		// The footer is the last child of lyItem.
		View footer = items.getChildAt(items.getChildCount() - 1);
		assertTrue(footer instanceof com.garvedex.tvguide.view.LoadMoreView);
		assertTrue(screenText(paid).contains("Lihat Semua Jadwal TV"));
		footer.performClick();
		// The default is false, so true proves the paid flag was passed on.
		assertTrue(next(paid, "acara.JadwalAcaraAct").getBooleanExtra("PAID_TV", false));
	}


	@Test
	public void j04ScheduleGroupsRegularChannelsWithLastCurrentAndNextThreeAndOpensChannelSchedule()
			throws Exception {
		useServer();
		HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
		home.findViewById(R.id.btnJadwalAcara).performClick();
		settle(400);
		Activity jadwal = startNext(home);
		final ExpandableListView list = (ExpandableListView) jadwal.findViewById(R.id.expandList);
		final ExpandableListAdapter a = list.getExpandableListAdapter();
		final JSONArray all = ask("get_jadwal_acara");
		// Ready means four groups, with group 0 expanded and already holding children.
		waitFor(() -> a.getGroupCount() == 4 && a.getChildrenCount(0) > 0 && list.isGroupExpanded(0));
		List<String> groups = new ArrayList<>();
		for (int g = 0; g < a.getGroupCount(); g++)
			groups.add(((Channel) a.getGroup(g)).getTitle());
		assertEquals(channelTitles("regular tv"), groups);
		for (int g = 0; g < 4; g++)
			assertEquals(window(all, ((Channel) a.getGroup(g)).getId()), children(a, g));

		// Tapping another channel opens it and closes the first.
		list.performItemClick(groupView(list, 2), list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), 2);
		settle(100);
		assertTrue(list.isGroupExpanded(2));
		assertFalse(list.isGroupExpanded(0));
		View group = groupView(list, 2);
		TextView more = (TextView) group.findViewById(R.id.btnMore);
		assertEquals("semua jadwal Garuda TV", more.getText().toString());
		more.performClick();
		assertEquals("3", ((Channel) next(jadwal, "acara.JadwalAcaraByChannelAct").getParcelableExtra("channel")).getId());
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0));
		// A flat position minus the first visible position is the index among the list's laid-out
		// children.
		list.getChildAt(flat - list.getFirstVisiblePosition()).performClick();
		assertEquals(((AcaraSekarang) a.getChild(2, 0)).getTitle(),
				((Film) next(jadwal, "acara.DetailAcaraAct").getParcelableExtra("film")).getTitle());
	}


	@Test
	public void j05ChannelScheduleShowsTodayTomorrowAndYesterday() throws Exception {
		useServer();
		HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
		home.getSupportActionBar().getCustomView().findViewById(R.id.btnDrawer).performClick();
		final ListView channels = (ListView) home.findViewById(R.id.listChannel);
		waitFor(() -> titles(channels.getAdapter()).contains("Layar Kita"));
		int pos = titles(channels.getAdapter()).indexOf("Layar Kita");
		channels.performItemClick(channels.getChildAt(pos), pos, pos);
		settle(400);
		BaseSlidingAct byChannel = (BaseSlidingAct) startNext(home);
		assertEquals("com.garvedex.tvguide.acara.JadwalAcaraByChannelAct", byChannel.getClass().getName());
		waitForText(byChannel, "LAYAR-KITA");
		assertEquals(byChannel.getResources().getColor(R.color.white), byChannel.btnJadwalAcara.getCurrentTextColor());
		String[] tabs = { "Hari ini", "Besok", "Kemarin" };
		// Paired with tabs by index: "Besok" asks today +1 day, "Kemarin" today -1.
		int[] days = { 0, 1, -1 };
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		for (int t = 0; t < 3; t++) {
			waitForText(byChannel, tabs[t]);
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, days[t]);
			// The expected rows for the tab's date in yyyy-MM-dd, as keys with end time.
			final List<String> expected = keys(list(ask("get_episode_by_channel", "channel_id", "2", "date",
					day.format(cal.getTime()))), true);
			// More than five expected rows keeps the comparison from passing on a nearly empty
			// list.
			assertTrue(expected.size() > 5);
			final View tab = page(byChannel, t);
			waitFor(() -> keys(rows(tab)).equals(expected));
		}
	}


	/** The lists keep only the rows airing now (SEKARANG) or next (SELANJUTNYA) of the screen's type. */
	@Test
	public void nowAndNextAreSelectedByTimeAndChannelTypeFromAllCachedRows() throws Exception {
		// Opening the schedule first fills the store with both channel types; the regular
		// today's-shows screen is then opened from the schedule.
		useServer();
		// The schedule screen first stores every show of today of both channel types.
		Activity jadwal = Robolectric.buildActivity(HomeAct.class).setup().get();
		jadwal.findViewById(R.id.btnJadwalAcara).performClick();
		settle(400);
		jadwal = startNext(jadwal);
		final ExpandableListAdapter a = ((ExpandableListView) jadwal.findViewById(R.id.expandList))
				.getExpandableListAdapter();
		waitFor(() -> a.getGroupCount() == 4 && a.getChildrenCount(0) > 0);
		JSONArray all = ask("get_jadwal_acara");
		jadwal.findViewById(R.id.btnAcaraHariIni).performClick();
		settle(400);
		Activity regular = startNext(jadwal);
		final View sekarang = page(regular, 0), selanjutnya = page(regular, 1);
		// Expected airing rows come from the full schedule answer, not from get_show_now.
		final List<String> onAir = keys(airing(all, "regular tv"), true);
		waitFor(() -> new HashSet<>(keys(rows(sekarang))).equals(new HashSet<>(onAir)) && rows(sekarang).size() == onAir.size());
		String now = new SimpleDateFormat("HH:mm").format(new Date());
		List<String> nextShows = new ArrayList<>();
		// For each channel id, the earliest show starting after now is kept: the first == null
		// test stops later matches from replacing it.
		for (String id : new String[] { "1", "2", "3", "4" }) {
			JSONObject first = null;
			for (JSONObject e : sorted(all, "program_time"))
				if (first == null && e.getString("program_channel").equals(id) && e.getString("program_time").compareTo(now) > 0)
					first = e;
			if (first == null) // nothing left today: tomorrow's first, as the server answers it
				for (JSONObject e : list(ask("get_show_next")))
					if (e.getString("program_channel").equals(id))
						first = e;
			nextShows.add(key(first));
		}
		waitFor(() -> new HashSet<>(keys(rows(selanjutnya))).equals(new HashSet<>(nextShows)));
	}

	/** A channel-list reply for the tab the user has left is dropped. */
	@Test
	public void staleChannelListReplyForTheLeftTabIsDropped() throws Exception {
		useServer();
		HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
		final ListView channels = (ListView) home.findViewById(R.id.listChannel);
		eventually(() -> titles(channels.getAdapter()), channelTitles("regular tv"));
		settle(1500);
		home.findViewById(R.id.btnPayTv).performClick();
		// The pay answer is parsed and stored; its list then waits on the main looper while the user
		// goes back to Local (whose list shows at once from the store).
		com.garvedex.tvguide.dao.ChannelDao dao = ((com.garvedex.tvguide.TVGuideApp) home.getApplication())
				.getDaoSession().getChannelDao();
		long end = System.currentTimeMillis() + 30000;
		// Runs the main looper one task at a time until four paid channels are stored, for 30 s at
		// most, and then stops, so the list update that follows the store is left queued.
		while (dao.queryBuilder().where(com.garvedex.tvguide.dao.ChannelDao.Properties.ChannelType.eq("paid tv"))
				.count() < 4 && System.currentTimeMillis() < end)
			if (shadowOf(Looper.getMainLooper()).isIdle())
				Thread.sleep(5);
			else
				shadowOf(Looper.getMainLooper()).runOneTask();
		// Time for the background work to post what it still has to the main looper.
		Thread.sleep(300);
		home.findViewById(R.id.btnLocalTv).performClick();
		// Runs the queued paid update together with the Local click; the assertion then shows the
		// paid reply was dropped.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(channelTitles("regular tv"), titles(channels.getAdapter()));
		settle(1000);
		// Checked again after a further second, so a reply arriving late cannot overwrite the
		// Local list either.
		assertEquals(channelTitles("regular tv"), titles(channels.getAdapter()));
	}

	/** Every screen creation counts; only the 41st asks for an interstitial, which never shows. */
	@Test
	public void interstitialIsRequestedOnlyOnThe41stScreenCreation() throws Exception {
		Context ctx = useServer();
		// The private interstitial field is read through reflection to see whether an ad was
		// requested.
		Field f = BaseSlidingAct.class.getDeclaredField("interstitial");
		f.setAccessible(true);
		for (int i = 1; i <= 42; i++) {
			Activity act = Robolectric.buildActivity(AcaraHariIniAct.class).create().get();
			assertEquals("creation " + i, i == 41, f.get(act) != null);
			// The stored counter follows the creations: i = 40 gives "40", i = 41 resets it to
			// "0", and i = 42 gives 42 % 41 = "1".
			assertEquals(String.valueOf(i == 41 ? 0 : i % 41), PrefUtils.getCountPage(ctx));
			if (i == 41) {
				settle(200);
				// Requesting the interstitial must not finish the screen.
				assertFalse(act.isFinishing());
			}
		}
	}


	/** A tab whose view is built again (as its pager does) lists every row again, then its ad and button. */
	@Test
	public void todaysShowsTabViewBuiltAgainListsEveryRowWithItsButton() throws Exception {
		useServer();
		final FragmentActivity act = Robolectric.buildActivity(AcaraHariIniAct.class).setup().get();
		// FragmentPagerAdapter's tag for the tab at position 1.
		final String tag = "android:switcher:" + R.id.viewPager + ":1";
		final List<String> next = new ArrayList<>();
		for (JSONObject e : list(ask("get_show_next")))
			if (e.getJSONObject("program_channel_data").getString("program_channel_type").equals("regular tv"))
				next.add(key(e));
		waitFor(() -> new HashSet<>(keys(rows(page(act, 1)))).equals(new HashSet<>(next)));
		Fragment tab = act.getSupportFragmentManager().findFragmentByTag(tag);
		// Detaching and reattaching the fragment rebuilds its view; executePendingTransactions
		// runs each step at once.
		act.getSupportFragmentManager().beginTransaction().detach(tab).commit();
		act.getSupportFragmentManager().executePendingTransactions();
		act.getSupportFragmentManager().beginTransaction().attach(tab).commit();
		act.getSupportFragmentManager().executePendingTransactions();
		final ViewGroup items = (ViewGroup) tab.getView().findViewById(R.id.lyItem);
		waitFor(() -> new HashSet<>(keys(rows(tab.getView()))).equals(new HashSet<>(next))
				&& items.getChildAt(items.getChildCount() - 1) instanceof com.garvedex.tvguide.view.LoadMoreView);
		// Just above the footer button sits the ad, so the rebuilt view keeps the order rows, ad,
		// button.
		assertTrue(items.getChildAt(items.getChildCount() - 2) instanceof com.google.android.gms.ads.AdView);
	}

	/** The shows' usual reply (program_channel an id, beside program_channel_data) is loaded with no failure. */
	@Test
	public void showsReplyLoadsWithNoFailure() throws Exception {
		useServer();
		// A bare base activity is enough to host the loader.
		BaseSlidingAct host = Robolectric.buildActivity(BaseSlidingAct.class).create().get();
		final List<String> got = new ArrayList<>();
		com.garvedex.tvguide.loader.AcaraLoader loader = new com.garvedex.tvguide.loader.AcaraLoader(host);
		loader.setListener(new com.garvedex.tvguide.listener.OnLoadListener<AcaraSekarang>() {
			public void onLoadSucces(List<AcaraSekarang> data) {
				got.add("list of " + data.size());
			}
			public void onLoadSucces(AcaraSekarang data) {
			}
			public void onLoadFailed(String response, Throwable t) {
				got.add("failed: " + t);
			}
			public void onLoadFinish() {
			}
		});
		// Success must report the same number of rows as the direct answer holds.
		final String all = "list of " + ask("get_jadwal_acara").length();
		loader.loadJadwalAcara();
		waitFor(() -> got.contains(all));
		// Any failure callback fails the test, even if a success arrived as well.
		for (String g : got)
			assertFalse(g, g.startsWith("failed"));
	}

	/** Each ad slot of the now-on list keeps its own ad, also when handed another slot's recycled ad. */
	@Test
	public void nowOnListAdSlotsKeepTheirOwnAds() {
		// Tests the adapter alone, without a server.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		com.google.android.gms.ads.AdView top = new com.google.android.gms.ads.AdView(a),
				middle = new com.google.android.gms.ads.AdView(a), bottom = new com.google.android.gms.ads.AdView(a);
		com.garvedex.tvguide.adapter.AcaraSekarangAdapter adapter = new com.garvedex.tvguide.adapter.AcaraSekarangAdapter(
				a, top, bottom, middle);
		// Ten rows give a count of 13, so the adapter adds three ad slots.
		adapter.pushData(Collections.nCopies(10, new AcaraSekarang()));
		ListView list = new ListView(a);
		assertEquals(13, adapter.getCount());
		// At positions 2, 7 and 12 the slot's own ad comes back, even when another slot's ad is
		// passed in as convertView.
		assertSame(top, adapter.getView(2, middle, list));
		assertSame(middle, adapter.getView(7, null, list));
		assertSame(bottom, adapter.getView(12, top, list));
	}

	/** Once the home screen is gone, its featured and film carousels stop turning. */
	@Test
	public void homeCarouselsStopTurningWithTheScreen() throws Exception {
		useServer();
		ActivityController<HomeAct> c = Robolectric.buildActivity(HomeAct.class).setup();
		final ViewPager featured = (ViewPager) section(c.get(), R.id.featuredProgramFragmentContainer).findViewById(R.id.viewPager);
		final ViewPager films = (ViewPager) section(c.get(), R.id.filmFragmentContainer).findViewById(R.id.viewPager);
		int featuredCount = ask("get_featured_program").length();
		int filmCount = Math.min(5, ask("get_jadwal_film", "offset", "0", "limit", "10", "current_show", "true").length());
		waitFor(() -> featured.getAdapter().getCount() == featuredCount && films.getAdapter().getCount() == filmCount);
		assertTrue(featured.getAdapter().getCount() > 1);
		// The film carousel is only required to have turned if it has at least two pages.
		waitFor(() -> featured.getCurrentItem() > 0 && (filmCount < 2 || films.getCurrentItem() > 0)); // turning
		c.pause().stop().destroy();
		settle(300);
		// Both indices are joined into one string, so a single assert covers both carousels.
		String shown = featured.getCurrentItem() + " " + films.getCurrentItem();
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end;) { // more than a turn of each
			settle(50);
			assertEquals(shown, featured.getCurrentItem() + " " + films.getCurrentItem());
		}
	}

	/** Runs the main looper until actual() equals expected (45 s at most), else fails showing both. */
	private static void eventually(Callable<Object> actual, Object expected) throws Exception {
		// idleFor advances the main looper by 50 ms; the sleep gives background threads time to
		// answer.
		long end = System.currentTimeMillis() + 45000;
		while (!expected.equals(actual.call()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		// This final comparison supplies the failure message showing both values.
		assertEquals(expected, actual.call());
	}

	/** Posts an action to the replacement server, as the app does, and reads the JSON answer. */
	private static JSONArray ask(String action, String... kv) throws Exception {
		StringBuilder body = new StringBuilder("action=" + action);
		// kv holds key and value pairs; only the values are URL-encoded.
		for (int i = 0; i < kv.length; i += 2)
			body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "/api/catch").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream o = c.getOutputStream()) {
			o.write(body.toString().getBytes("UTF-8"));
		}
		try (InputStream in = c.getInputStream()) {
			// The answer is read as a bare JSON array.
			return new JSONArray(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	private static List<JSONObject> list(JSONArray a) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++)
			l.add(a.getJSONObject(i));
		return l;
	}

	private static List<JSONObject> sorted(JSONArray a, final String key) throws Exception {
		List<JSONObject> l = list(a);
		// optString gives "" for a missing key, so such rows sort first.
		l.sort(Comparator.comparing(o -> o.optString(key)));
		return l;
	}

	/** Rows of the type airing now (start < now < end, today), by start time. */
	private static List<JSONObject> airing(JSONArray a, String type) throws Exception {
		// Times are compared as HH:mm strings, strictly on both sides, so a show starting or
		// ending in this very minute is not counted as airing.
		String now = new SimpleDateFormat("HH:mm").format(new Date());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject e : sorted(a, "program_time"))
			if (e.getJSONObject("program_channel_data").getString("program_channel_type").equals(type)
					&& e.getString("program_date").equals(today) && e.getString("program_time").compareTo(now) < 0
					&& e.getString("program_time_end").compareTo(now) > 0)
				l.add(e);
		return l;
	}

	/** "title|start - end channel", as a schedule row shows it after the date. */
	private static String key(JSONObject e) throws Exception {
		// The form a schedule row shows after its date.
		return e.getString("program_title") + "|" + e.getString("program_time") + " - " + e.getString("program_time_end")
				+ " " + e.getJSONObject("program_channel_data").getString("program_channel_title");
	}

	private static List<String> keys(List<JSONObject> l, boolean withEnd) throws Exception {
		List<String> k = new ArrayList<>();
		for (JSONObject e : l)
			k.add(withEnd ? key(e) : e.getString("program_title") + "|" + e.getString("program_time") + " - "
					+ e.getJSONObject("program_channel_data").getString("program_channel_title"));
		return k;
	}

	private static List<String> keys(List<String[]> rows) {
		List<String> k = new ArrayList<>();
		for (String[] r : rows)
			k.add(r[0] + "|" + r[1].substring(r[1].indexOf(" | ") + 3));
		return k;
	}

	private static void assertTimesAscending(List<String[]> rows) {
		List<String> times = new ArrayList<>();
		for (String k : keys(rows))
			times.add(k.split("\\|")[1].substring(0, 5));
		List<String> asc = new ArrayList<>(times);
		Collections.sort(asc);
		assertEquals(asc, times);
	}

	/** J04's channel window: the last finished show, the one airing now and the next three. */
	private static List<String> window(JSONArray all, String channel) throws Exception {
		// For example, at 20:10 with hourly shows from 18:00 to 24:00 the window is 19:00-20:00
		// (last finished), 20:00-21:00 (airing) and the three starting at 21:00, 22:00 and 23:00.
		String now = new SimpleDateFormat("HH:mm").format(new Date());
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject e : sorted(all, "program_time"))
			if (e.getString("program_channel").equals(channel))
				mine.add(e);
		List<JSONObject> w = new ArrayList<>();
		JSONObject last = null;
		for (JSONObject e : mine)
			if (e.getString("program_time_end").compareTo(now) < 0)
				last = e;
		if (last != null)
			w.add(last);
		for (JSONObject e : mine)
			if (e.getString("program_time").compareTo(now) < 0 && e.getString("program_time_end").compareTo(now) > 0)
				w.add(e);
		int n = 0;
		for (JSONObject e : mine)
			if (e.getString("program_time").compareTo(now) > 0 && n++ < 3)
				w.add(e);
		return keys(w, true);
	}

	private static List<String> children(ExpandableListAdapter a, int g) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < a.getChildrenCount(g); i++) {
			AcaraSekarang s = (AcaraSekarang) a.getChild(g, i);
			// Built in the same form as key, so it can be compared with window.
			l.add(s.getTitle() + "|" + s.getTime() + " - " + s.getTime_end() + " " + s.getChannelTitle());
		}
		return l;
	}

	private static View groupView(ExpandableListView list, int g) {
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
		return list.getChildAt(flat - list.getFirstVisiblePosition());
	}

	private static List<String> channelTitles(String type) throws Exception {
		List<String> l = new ArrayList<>();
		for (JSONObject c : list(ask("get_channel_list", "channel_type", type)))
			l.add(c.getString("program_channel_title"));
		return l;
	}

	private static List<String> titles(Adapter a) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++)
			l.add(((Channel) a.getItem(i)).getTitle());
		return l;
	}

	private static View section(FragmentActivity a, int container) {
		// The view of the fragment hosted in that container.
		return a.getSupportFragmentManager().findFragmentById(container).getView();
	}

	/** The view of a pager tab's fragment (FragmentPagerAdapter tags). */
	private static View page(Activity a, int position) {
		final FragmentActivity fa = (FragmentActivity) a;
		final String tag = "android:switcher:" + R.id.viewPager + ":" + position;
		// Waits until the pager has created the tab's fragment and its view.
		waitFor(() -> fa.getSupportFragmentManager().findFragmentByTag(tag) != null
				&& fa.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
		return fa.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	/** The programme rows of a section or tab list: those with a name and a time line. */
	private static List<View> rowViews(View root) {
		List<View> l = new ArrayList<>();
		ViewGroup items = (ViewGroup) root.findViewById(R.id.lyItem);
		for (int i = 0; i < items.getChildCount(); i++)
			if (items.getChildAt(i).findViewById(R.id.txtProgramName) != null)
				l.add(items.getChildAt(i));
		return l;
	}

	private static List<String[]> rows(View root) {
		List<String[]> l = new ArrayList<>();
		for (View r : rowViews(root))
			l.add(new String[] { text(r, R.id.txtProgramName), text(r, R.id.txtTime) });
		return l;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The activity the screen asked for, checked by class (relative to the app package). */
	private static Intent next(Activity from, String screen) {
		// getNextStartedActivity takes the intent off the queue, so each call sees the next
		// started screen.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started, expected " + screen, i);
		assertEquals("com.garvedex.tvguide." + screen, i.getComponent().getClassName());
		return i;
	}
}
