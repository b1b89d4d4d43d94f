/*
 * Robolectric tests drive the celebrity hub, the celebrity detail screen, the photo gallery, the
 * celebrity video list and the streaming list against a local test server. They assert what each
 * screen shows and which activity each click starts. Every test calls useServer first, then builds
 * activities or fragments and polls their view trees with waitFor, waitLong or expect, because the
 * app loads its data asynchronously. Some tests edit the server's in-memory data through
 * server().data and restore it in a finally block, so later tests see the original records. The
 * helpers at the end read text out of view trees, click by text or by dialog item, and tell photos
 * apart by the colour of their top-left pixel.
 */
package com.garvedex.tvguide.jobs;

import static com.garvedex.tvguide.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.HomeAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.pageradapter.FotoPagerAdapter;
import com.garvedex.tvguide.dao.Foto;
import com.garvedex.tvguide.fragment.FotoPreviewFragment;
import com.garvedex.tvguide.fragment.FotoTerkaitFragment;
import com.garvedex.tvguide.fragment.VideoTerkaitFragment;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.fragment.SelebrityBeritaListFragment;
import com.garvedex.tvguide.fragment.SelebrityListFragment;
import com.garvedex.tvguide.fragment.SelebrityTerkaitFragment;
import com.garvedex.tvguide.selebriti.DetailSelebritiAct;
import com.garvedex.tvguide.selebriti.PreviewGalleryAct;
import com.garvedex.tvguide.selebriti.SelebritiAct;
import com.garvedex.tvguide.util.streaming.ListStreamingAct;
import com.garvedex.tvguide.util.streaming.StreamingPlayerAct;
import com.garvedex.tvguide.util.streaming.VideoPlayerAct;
import com.garvedex.tvguide.view.LoadMoreView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 12: celebrity hub and detail, photo gallery, celebrity videos, live streaming (J15-J19). */
@RunWith(RobolectricTestRunner.class)
public class CelebrityJobsTest {

	/**
	 * One request straight to the server first: its first answer in a JVM can take longer than the
	 * app's 10 s timeout on a busy machine, and a timed-out load is never retried by the app.
	 */
	@Before
	public void warmServer() throws Exception {
		// Posts one form-encoded request for celebrity 703, the celebrity most tests here open, so
		// the slow first answer is paid before any app load starts its own timeout.
		HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "/api/catch").openConnection();
		c.setDoOutput(true);
		// Two minutes, far above the app's 10 s, so a slow first answer delays the warm-up instead
		// of failing it.
		c.setReadTimeout(120000);
		try (OutputStream out = c.getOutputStream()) {
			out.write("action=get_celebrities_detail&celebrity_id=703".getBytes("UTF-8"));
		}
		// Reading the body until read returns -1 waits for the whole answer to arrive; the bytes
		// themselves are discarded.
		try (InputStream in = c.getInputStream()) {
			while (in.read() >= 0)
				;
		}
	}

	@Test
	public void j15HubShowsInFocusBirthdaysNewsAndDirectoryWithLoadMore() {
		useServer();
		// setup() takes the activity through create, start and resume, so its views exist and its
		// first loads have been started.
		Activity home = Robolectric.buildActivity(HomeAct.class).setup().get();
		home.findViewById(R.id.btnSelebriti).performClick();
		settle(400);
		Activity hub = startNext(home);
		assertTrue(hub instanceof SelebritiAct);
		ViewPager pager = (ViewPager) hub.findViewById(R.id.viewPager);
		// Page 0 is the hub's main page; page() fetches the view of the fragment the pager adapter
		// holds for that position.
		View main = page(pager, 0);
		// In-focus carousel: the celebrities marked in focus, newest id first.
		final ViewPager focus = (ViewPager) main.findViewById(R.id.viewPager);
		expect(() -> names(focus), "Fitri Handayani", "Cahyo Nugroho", "Bunga Lestari", "Adi Pratama");
		// Today's birthdays: month and day of today, whatever the year.
		final View birthdays = main.findViewById(R.id.birthDaySelebrityFragmentContainer);
		// Sorted because only the set of birthday celebrities is checked, not their order.
		expect(() -> sorted(names(birthdays)), "Bunga Lestari", "Joko Susilo");
		// Celebrity news (category 14), all five of them.
		waitForText(hub, "Penyanyi Muda Rilis Album Baru");
		// waitLong, not waitFor, because the news section can be the slowest to load on a cold
		// test run.
		waitLong(() -> viewText(main).contains("Gaya Para Bintang di Karpet Merah"));
		// Direktori: 10 celebrities, newest id first; load-more appends the last two once.
		clickText(hub.findViewById(R.id.pagerIndicator), "Direktori");
		// Clicking the Direktori tab must select page index 2.
		assertEquals(2, pager.getCurrentItem());
		View dir = page(pager, 2);
		final View list = dir.findViewById(R.id.lyItem);
		expect(() -> names(list), "Andika Putra", "Kartika Sari", "Joko Susilo", "Irfan Hakim", "Hana Wulandari",
				"Gilang Ramadhan", "Fitri Handayani", "Eka Saputra", "Dewi Anggraini", "Cahyo Nugroho");
		// Load-more must fetch the second page and append it to the first.
		dir.findViewById(R.id.loadMoreView).performClick();
		// Twelve rows in all: ten from the first page and the two left on the second. Because
		// expect compares whole lists, a doubled append would fail.
		expect(() -> names(list), "Andika Putra", "Kartika Sari", "Joko Susilo", "Irfan Hakim", "Hana Wulandari",
				"Gilang Ramadhan", "Fitri Handayani", "Eka Saputra", "Dewi Anggraini", "Cahyo Nugroho", "Bunga Lestari",
				"Adi Pratama");
		// A row opens the celebrity's detail with the celebrity itself.
		clickText(list, "Hana Wulandari");
		Activity detail = startNext(hub);
		assertTrue(detail instanceof DetailSelebritiAct);
		// The detail title shows the same celebrity that was tapped, so the row's own celebrity
		// reached the detail.
		assertEquals("Hana Wulandari", ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
	}

	@Test
	public void j16DetailByIdShowsHeaderTabsShareAndDirectoryLink() throws Exception {
		useServer();
		// As search and tag results open it: only the celebrity id.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailSelebritiAct.class).putExtra("object_id", "703");
		Activity detail = Robolectric.buildActivity(DetailSelebritiAct.class, open).setup().get();
		waitForText(detail, "Cahyo Nugroho");
		// The birth date is shown as day, English month name and four-digit year.
		assertEquals("15 August 1985", ((TextView) detail.findViewById(R.id.txtTime)).getText().toString());
		String tabs = viewText(detail.findViewById(R.id.pagerIndicator));
		for (String tab : new String[] { "Main", "Foto", "Acara Terkait", "Video Terkait", "Berita" })
			assertTrue(tabs, tabs.contains(tab));
		// Related shows, video and news of this celebrity.
		waitForText(detail, "Kejar Waktu");
		waitForText(detail, "Cuplikan Jejak Sang Pendekar");
		waitForText(detail, "Jejak Sang Pendekar Tembus Sejuta Penonton");
		// News that belongs to another celebrity must not appear, so the news tab is filtered to
		// this celebrity.
		assertFalse(screenText(detail).contains("Daftar Pemenang Festival Film"));

		detail.findViewById(R.id.btnShare).performClick();
		// Share starts a chooser; the ACTION_SEND intent sits inside it under EXTRA_INTENT.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Cahyo Nugroho", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text ends with the celebrity's slug path on the site.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/selebriti/cahyo-nugroho"));

		detail.findViewById(R.id.btnDirektori).performClick();
		Activity hub = startNext(detail);
		assertTrue(hub instanceof SelebritiAct);
		// The directory button opens the hub directly on page index 2.
		assertEquals(2, ((ViewPager) hub.findViewById(R.id.viewPager)).getCurrentItem());
	}

	@Test
	public void j17GalleryZoomsChosenPhotoGridPicksAnotherMenuTogglesInfo() throws Exception {
		useServer();
		Activity detail = openDetail("703");
		clickText(detail.findViewById(R.id.pagerIndicator), "Foto");
		// Page 1 is the Foto tab.
		final AbsListView grid = (AbsListView) page((ViewPager) detail.findViewById(R.id.viewPager), 1)
				.findViewById(R.id.grid);
		// photoCount counts only Foto items in the adapter, so any other rows the grid holds are
		// not counted.
		waitFor(() -> photoCount(grid) == 2);
		// Position 1 taps the second photo, so the gallery must open on the tapped photo, not on
		// the first.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Activity gallery = startNext(detail);
		assertTrue(gallery instanceof PreviewGalleryAct);
		final ImageView photo = (ImageView) gallery.findViewById(R.id.normal_image);
		// Each photo is identified by the top-left pixel of its image on the server. The
		// assertNotEquals makes sure the two colours can be told apart at all.
		final int second = colour(photoUrl("807")), first = colour(photoUrl("804"));
		assertNotEquals(first, second);
		waitFor(() -> shown(photo) == second);
		// The grid in the drawer picks another photo.
		AbsListView galleryGrid = (AbsListView) gallery.findViewById(R.id.grid);
		galleryGrid.performItemClick(galleryGrid.getChildAt(0), 0, 0);
		waitFor(() -> shown(photo) == first);
		// MENU slides the information away and back.
		final View info = gallery.findViewById(R.id.lyDesc);
		// The information panel starts in place, not translated.
		assertEquals(0f, info.getTranslationY(), 0.1f);
		menu(gallery);
		// The first MENU press slides the panel down, to a positive translationY.
		waitFor(() -> info.getTranslationY() > 0);
		// Lets the slide finish before the second press, so the second press toggles from the
		// moved position.
		settle(300);
		menu(gallery);
		waitFor(() -> info.getTranslationY() == 0);
		// Opened without extras, the gallery shows no photo and stays open.
		Activity bare = Robolectric.buildActivity(PreviewGalleryAct.class).setup().get();
		settle(300);
		assertEquals(0, ((AbsListView) bare.findViewById(R.id.grid)).getCount());
		assertFalse(bare.isFinishing());
	}

	@Test
	public void j18CelebrityVideosPageAndOpenThePlayer() {
		useServer();
		Activity detail = openDetail("703");
		clickText(detail.findViewById(R.id.pagerIndicator), "Video Terkait");
		// Page 3 is the Video Terkait tab.
		View videos = page((ViewPager) detail.findViewById(R.id.viewPager), 3);
		final AbsListView list = (AbsListView) videos.findViewById(R.id.list);
		waitFor(() -> texts(list).contains("Cuplikan Jejak Sang Pendekar"));
		// The next page is empty: the footer goes, the list keeps its one video.
		View more = null;
		// The load-more footer is found among the list's children by its LoadMoreView type.
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i) instanceof LoadMoreView)
				more = list.getChildAt(i);
		final View footer = more;
		footer.performClick();
		// An empty next page must hide the footer, while the one video already listed stays.
		waitFor(() -> footer.getVisibility() == View.GONE);
		assertEquals(1, videoCount(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity player = startNext(detail);
		assertTrue(player instanceof VideoPlayerAct);
		// The player receives the video's YouTube id under the "youtube" extra.
		assertEquals("YE7VzlLtp-4", player.getIntent().getStringExtra("youtube"));
	}

	@Test
	public void j19StreamingListsRegularChannelsWithStreamAndPicksThePlayer() {
		useServer();
		Activity home = Robolectric.buildActivity(HomeAct.class).setup().get();
		home.findViewById(R.id.btnStreaming).performClick();
		settle(400);
		Activity streaming = startNext(home);
		assertTrue(streaming instanceof ListStreamingAct);
		final View list = streaming.findViewById(R.id.lyFilm);
		// Only the channels that carry a stream are listed, in the server's order.
		expect(() -> texts(list), "TV Nusantara", "Garuda TV");
		clickText(list, "Garuda TV");
		Activity youtube = startNext(streaming);
		assertTrue(youtube instanceof VideoPlayerAct);
		// A channel whose stream is a YouTube link opens VideoPlayerAct with that link.
		assertTrue(youtube.getIntent().getStringExtra("youtube").contains("youtube.com"));
		clickText(list, "TV Nusantara");
		Activity other = startNext(streaming);
		assertTrue(other instanceof StreamingPlayerAct);
		// Any other stream opens StreamingPlayerAct with the raw stream URL under the "stream"
		// extra.
		assertEquals("http://127.0.0.1/stream/tv-nusantara.m3u8", other.getIntent().getStringExtra("stream"));
	}

	// ------------------------------------------------------------------ rules and error paths

	@Test
	public void recreatedDetailStillLoadsPhotoAndVideoTabs() {
		useServer();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailSelebritiAct.class).putExtra("object_id", "703");
		ActivityController<DetailSelebritiAct> c = Robolectric.buildActivity(DetailSelebritiAct.class, open).setup();
		// The Foto tab appears only once the detail has loaded, so this waits for the first load
		// to finish.
		waitLong(() -> viewText(c.get().findViewById(R.id.pagerIndicator)).contains("Foto"));
		// As after a rotation: the tabs' fragments come back through their empty constructors.
		c.recreate();
		FragmentManager fm = c.get().getSupportFragmentManager();
		// FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id plus the
		// item id. Here the item id is taken as the position, so 1 is the Foto tab and 3 is the
		// video tab.
		String tab = "android:switcher:" + R.id.viewPager + ":";
		final AbsListView grid = (AbsListView) fm.findFragmentByTag(tab + 1).getView().findViewById(R.id.grid);
		final AbsListView videos = (AbsListView) fm.findFragmentByTag(tab + 3).getView().findViewById(R.id.list);
		waitLong(() -> photoCount(grid) == 2 && videoCount(videos) == 1);
	}

	@Test
	public void photoAndVideoSectionsRecreatedBySystemShowTheirItemsAgain() throws Exception {
		useServer();
		// BaseSlidingAct serves only as a bare host; the fragments go straight into
		// android.R.id.content, outside any pager.
		ActivityController<BaseSlidingAct> c = Robolectric.buildActivity(BaseSlidingAct.class).setup();
		c.get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, FotoTerkaitFragment.newInstance("selebrity", "703"))
				.add(android.R.id.content, VideoTerkaitFragment.newInstance("selebrity", "703"))
				.add(android.R.id.content, FotoPreviewFragment.newInstance(foto("807"))).commit();
		// After recreation each restored fragment must load its content again by itself.
		c.recreate();
		BaseSlidingAct host = c.get();
		final int photo = colour(photoUrl("807"));
		waitLong(() -> ((ViewGroup) view(host, FotoTerkaitFragment.class).findViewById(R.id.lyItem)).getChildCount() == 2
				&& texts(view(host, VideoTerkaitFragment.class)).contains("Cuplikan Jejak Sang Pendekar")
				&& shown((ImageView) view(host, FotoPreviewFragment.class).findViewById(R.id.normal_image)) == photo);
	}

	@Test
	public void photoPagerShowsTheNewPhotosAfterAPush() throws Exception {
		useServer();
		BaseSlidingAct host = Robolectric.buildActivity(BaseSlidingAct.class).setup().get();
		// The pager needs an id because FragmentPagerAdapter builds its fragment tags from it.
		ViewPager pager = new ViewPager(host);
		pager.setId(R.id.viewPager);
		((ViewGroup) host.findViewById(android.R.id.content)).addView(pager);
		FotoPagerAdapter adapter = new FotoPagerAdapter(host.getSupportFragmentManager(), pager);
		pager.setAdapter(adapter);
		// Each push hands the adapter a fresh one-photo list.
		adapter.push(new ArrayList<Foto>(Arrays.asList(foto("804"))));
		final int first = colour(photoUrl("804")), second = colour(photoUrl("807"));
		waitLong(() -> pager.getChildCount() == 1
				&& shown((ImageView) pager.getChildAt(0).findViewById(R.id.normal_image)) == first);
		// The second push must replace the shown photo. The pager still has one child, but that
		// child must now show the new image, not the old one.
		adapter.push(new ArrayList<Foto>(Arrays.asList(foto("807"))));
		waitLong(() -> pager.getChildCount() == 1
				&& shown((ImageView) pager.getChildAt(0).findViewById(R.id.normal_image)) == second);
	}

	@Test
	public void directoryFiltersListOnlyMatchingCelebrities() {
		useServer();
		// The "directory" extra opens the hub directly on the directory page.
		Activity hub = Robolectric.buildActivity(SelebritiAct.class,
				new Intent(RuntimeEnvironment.getApplication(), SelebritiAct.class).putExtra("directory", true)).setup().get();
		View dir = page((ViewPager) hub.findViewById(R.id.viewPager), 2);
		final View list = dir.findViewById(R.id.lyItem);
		View filter = dir.findViewById(R.id.filterView);
		// The unfiltered first page holds ten celebrities.
		waitFor(() -> names(list).size() == 10);

		// Each choice replaces the previous filter rather than narrowing it. After "Wanita",
		// "Aries" returns only men.
		choose(filter, "Jenis Kelamin", "Wanita");
		expect(() -> sorted(names(list)), "Bunga Lestari", "Dewi Anggraini", "Fitri Handayani", "Hana Wulandari",
				"Kartika Sari");
		choose(filter, "Zodiak", "Aries");
		expect(() -> sorted(names(list)), "Adi Pratama", "Gilang Ramadhan");
		choose(filter, "Urutan", "A");
		expect(() -> sorted(names(list)), "Adi Pratama", "Andika Putra");
		choose(filter, "Profesi", "Atlet");
		expect(() -> sorted(names(list)), "Irfan Hakim", "Joko Susilo");
		// Load-more on a filter adds nothing that is already there.
		dir.findViewById(R.id.loadMoreView).performClick();
		settle(500);
		expect(() -> sorted(names(list)), "Irfan Hakim", "Joko Susilo");
		// Another filter whose chooser is left, then load-more: the profession's choice index is not reused.
		choose(filter, "Jenis Kelamin", null);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		dir.findViewById(R.id.loadMoreView).performClick();
		settle(500);
		// No Filter after paging lists the first page again, alone.
		choose(filter, "No Filter", null);
		expect(() -> names(list), "Andika Putra", "Kartika Sari", "Joko Susilo", "Irfan Hakim", "Hana Wulandari",
				"Gilang Ramadhan", "Fitri Handayani", "Eka Saputra", "Dewi Anggraini", "Cahyo Nugroho");
		// Birth date: month and day of the picked date.
		choose(filter, "Tanggal Lahir", null);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 3 is April, day 2. The year 1970 is ignored because
		// only the month and day are matched.
		picker.updateDate(1970, 3, 2);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		expect(() -> sorted(names(list)), "Adi Pratama");
	}

	@Test
	public void directoryKeepsTheServersOrderWhenIdsDifferInLength() throws Exception {
		useServer();
		// The toString round-trip copies the record, so the edits below do not touch the original
		// sixth celebrity.
		JSONObject extra = new JSONObject(server().data("celebrities").getJSONObject(5).toString());
		// Id "99" is shorter than the others. Compared as strings "99" would sort above "703", but
		// as a number it is the lowest, so it must come last.
		extra.put("id", "99").put("name", "Zaenal Arif").put("slug", "zaenal-arif").put("infocus", false);
		server().data("celebrities").put(extra);
		try {
			Activity hub = Robolectric.buildActivity(SelebritiAct.class,
					new Intent(RuntimeEnvironment.getApplication(), SelebritiAct.class).putExtra("directory", true)).setup().get();
			View dir = page((ViewPager) hub.findViewById(R.id.viewPager), 2);
			final View list = dir.findViewById(R.id.lyItem);
			waitLong(() -> names(list).size() == 10);
			// Id 99 is the lowest, so it comes last, on the second page.
			dir.findViewById(R.id.loadMoreView).performClick();
			expect(() -> names(list), "Andika Putra", "Kartika Sari", "Joko Susilo", "Irfan Hakim", "Hana Wulandari",
					"Gilang Ramadhan", "Fitri Handayani", "Eka Saputra", "Dewi Anggraini", "Cahyo Nugroho", "Bunga Lestari",
					"Adi Pratama", "Zaenal Arif");
		} finally {
			// The extra record was appended, so removing the last entry restores the data.
			server().data("celebrities").remove(server().data("celebrities").length() - 1);
		}
	}

	@Test
	public void hubNewsTabPlacesBothBannersOnAShortPage() {
		useServer();
		Activity hub = Robolectric.buildActivity(SelebritiAct.class).setup().get();
		View news = page((ViewPager) hub.findViewById(R.id.viewPager), 1);
		final ViewGroup rows = (ViewGroup) news.findViewById(R.id.lyItem);
		waitLong(() -> viewText(rows).contains("Penyanyi Muda Rilis Album Baru"));
		settle(300);
		// Five news of category 14: the top banner after three rows, the middle one after the short page.
		int ads = 0;
		for (int i = 0; i < rows.getChildCount(); i++)
			if (rows.getChildAt(i) instanceof com.google.android.gms.ads.AdView)
				ads++;
		assertEquals(2, ads);
	}

	@Test
	public void hubLeftStopsTheInFocusCarouselTimer() {
		useServer();
		// The timer threads that already exist are recorded so that only the threads this hub
		// starts are checked later.
		List<Thread> before = timers();
		ActivityController<SelebritiAct> hub = Robolectric.buildActivity(SelebritiAct.class).setup();
		// The carousel has started its timer once a new timer thread shows up.
		waitFor(() -> timers().size() > before.size());
		hub.pause().stop().destroy();
		List<Thread> after = timers();
		// Keeps only the threads started during this test.
		after.removeAll(before);
		for (Thread t : after)
			try {
				// Each thread gets up to 2 s to end after destroy; a thread still alive afterwards
				// fails the test by its name.
				t.join(2000);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		for (Thread t : after)
			assertFalse(t.getName(), t.isAlive());
	}

	@Test
	public void hubAndDetailComeBackWhenRecreated() {
		useServer();
		ActivityController<SelebritiAct> hub = Robolectric.buildActivity(SelebritiAct.class).setup();
		waitForText(hub.get(), "Penyanyi Muda Rilis Album Baru");
		hub.recreate();
		final View news = view(hub.get(), SelebrityBeritaListFragment.class);
		waitLong(() -> viewText(news).contains("Penyanyi Muda Rilis Album Baru"));
		// After recreation the sections must be attached to the pages' fragments and not to the
		// activity's own manager.
		onlyPages(hub.get());
		view(hub.get(), com.garvedex.tvguide.selebriti.SelebritiMainFragment.class)
				.findViewById(R.id.newsSelebrityFragmentContainer).findViewById(R.id.btnMore).performClick(); // the host's pager
		assertEquals(1, ((ViewPager) hub.get().findViewById(R.id.viewPager)).getCurrentItem());

		Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailSelebritiAct.class).putExtra("object_id", "703");
		ActivityController<DetailSelebritiAct> detail = Robolectric.buildActivity(DetailSelebritiAct.class, open).setup();
		waitForText(detail.get(), "Kejar Waktu");
		detail.recreate();
		final View main = view(detail.get(), com.garvedex.tvguide.selebriti.SelebrityDetailMainFragment.class);
		waitLong(() -> viewText(main).contains("Kejar Waktu"));
		onlyPages(detail.get());
		main.findViewById(R.id.acaraTvFragmentContainer).findViewById(R.id.btnMore).performClick(); // the host's pager
		// The related-shows "more" button switches the detail's pager to page 2.
		assertEquals(2, ((ViewPager) detail.get().findViewById(R.id.viewPager)).getCurrentItem());
	}

	@Test
	public void relatedCelebritiesComeBackWhenRecreatedAndRebindTheirRoles() throws Exception {
		useServer();
		// The first show entry of the second celebrity record; its role fields are edited in place
		// and restored in finally.
		JSONObject bunga = server().data("celebrities").getJSONObject(1).getJSONArray("shows").getJSONObject(0);
		String role = bunga.getString("played_as"), desc = bunga.getString("description_character");
		// The string "false" stands for an empty role and description in this data.
		bunga.put("played_as", "false").put("description_character", "false");
		try {
			ActivityController<DetailSelebritiAct> host = Robolectric.buildActivity(DetailSelebritiAct.class).setup();
			host.get().getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, SelebrityListFragment.newInstance("pdc", "504"))
					.add(android.R.id.content, SelebrityTerkaitFragment.newInstance("pdc", "504")).commit();
			// Waits until the other celebrity's role line is shown, so the list has bound a role
			// before recreation.
			waitFor(() -> screenText(host.get()).contains("berperan sebagai Raka"));
			host.recreate();
			final AbsListView list = (AbsListView) view(host.get(), SelebrityListFragment.class).findViewById(R.id.list);
			waitLong(() -> names(list).size() == 2);
			waitFor(() -> names(view(host.get(), SelebrityTerkaitFragment.class)).size() == 2);
			// A row of Adi (Raka) rebound to Bunga, whose role and description are the "false" marker.
			View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
			assertEquals(Arrays.asList("Bunga Lestari"), names(row));
			assertFalse(texts(row).toString(), texts(row).toString().contains("Raka"));
		} finally {
			bunga.put("played_as", role).put("description_character", desc);
		}
	}

	@Test
	public void celebrityWithoutBirthDateCrossesAParcel() {
		// The first celebrity has no birth date, which the parcel must carry as null.
		Selebrity first = new Selebrity("701"), second = new Selebrity("702");
		second.setName("Bunga Lestari");
		second.setBirth_date(new Date(700000000000L));
		Parcel p = Parcel.obtain();
		p.writeTypedList(Arrays.asList(first, second));
		// Rewinds the parcel so the typed list is read from the start.
		p.setDataPosition(0);
		List<Selebrity> back = p.createTypedArrayList(Selebrity.CREATOR);
		p.recycle();
		// The null date comes back as null, and the reading stays aligned, so the second
		// celebrity's name and date come back intact.
		assertNull(back.get(0).getBirth_date());
		assertEquals("Bunga Lestari", back.get(1).getName());
		assertEquals(new Date(700000000000L), back.get(1).getBirth_date());
	}

	@Test
	public void streamingListWithoutStreamsShowsNoChannel() throws Exception {
		useServer();
		List<JSONObject> saved = new ArrayList<JSONObject>();
		// Saves a copy of each channel and strips its stream, so no channel qualifies for the
		// list.
		for (int i = 0; i < server().data("channels").length(); i++) {
			JSONObject ch = server().data("channels").getJSONObject(i);
			saved.add(new JSONObject(ch.toString()));
			ch.remove("stream");
		}
		try {
			Activity streaming = Robolectric.buildActivity(ListStreamingAct.class).setup().get();
			final View list = streaming.findViewById(R.id.lyFilm);
			// Waits a fixed 1.5 s, because an empty list gives nothing to poll for.
			settle(1500);
			assertEquals(Collections.emptyList(), texts(list));
		} finally {
			// Puts each saved copy back at its original index.
			for (int i = 0; i < saved.size(); i++)
				server().data("channels").put(i, saved.get(i));
		}
	}

	// ------------------------------------------------------------------ helpers

	private static Activity openDetail(String id) {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailSelebritiAct.class).putExtra("object_id", id);
		Activity detail = Robolectric.buildActivity(DetailSelebritiAct.class, open).setup().get();
		// The Foto tab appears only after the detail has loaded, so callers get a loaded screen.
		waitLong(() -> viewText(detail.findViewById(R.id.pagerIndicator)).contains("Foto"));
		return detail;
	}

	/** The sections inside the pager's pages belong to the pages, not to the activity's own manager. */
	private static void onlyPages(BaseSlidingAct a) {
		View pager = a.findViewById(R.id.viewPager);
		// The fragments that the pager adapter tags are the pages themselves. Any other fragment
		// whose container id lies inside the pager must have been added by a page, not by the
		// activity.
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (f != null && !String.valueOf(f.getTag()).startsWith("android:switcher:"))
				assertFalse(f.toString(), f.getId() != 0 && pager.findViewById(f.getId()) != null);
	}

	/** Picks a filter in the Direktori's filter dialog, then (if given) the choice in its own dialog. */
	private static void choose(View filter, String kind, String choice) {
		// Opens the filter dialog, picks the filter kind, then picks the choice from that kind's
		// own dialog.
		filter.performClick();
		clickItem(kind);
		if (choice != null)
			clickItem(choice);
	}

	private static void clickItem(String item) {
		// Acts on the most recent AlertDialog, so the dialog for this step must already be
		// showing.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] items = shadowOf(d).getItems();
		for (int i = 0; i < items.length; i++)
			if (items[i].toString().equals(item)) {
				shadowOf(d).clickOnItem(i);
				// A short settle lets the click's follow-up, such as the next dialog or a reload,
				// start.
				settle(50);
				return;
			}
		// Lists the offered items, so a misspelt or missing choice is easy to see.
		fail(item + " not in " + Arrays.toString(items));
	}

	private static View page(ViewPager pager, int i) {
		// Asks the adapter's getItem for position i and returns that fragment's view, which is
		// null while the fragment has none.
		return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	private static void expect(Callable<List<String>> shown, String... want) {
		final List<String> w = Arrays.asList(want);
		try {
			// Polls until the shown list equals the wanted one. A timeout is swallowed so that the
			// assertion below reports both lists.
			waitLong(() -> shown.call().equals(w));
			// After a match it waits a little longer and checks again, which catches a late second
			// append or reload.
			settle(300);
		} catch (AssertionError e) {
			// reported below with what is shown
		}
		try {
			assertEquals(w, shown.call());
		} catch (Exception e) {
			// Wraps checked exceptions from the callable; an AssertionError from assertEquals is
			// not an Exception and propagates unchanged.
			throw new IllegalStateException(e);
		}
	}

	/** AppTestSupport.waitFor, given up to a minute: the first screen of a test JVM on a busy machine is slow. */
	private static void waitLong(Callable<Boolean> condition) {
		// Up to three rounds of waitFor; the third failure is rethrown.
		for (int i = 0;; i++)
			try {
				waitFor(condition);
				return;
			} catch (AssertionError e) {
				if (i == 2)
					throw e;
			}
	}

	private static List<String> sorted(List<String> l) {
		// Sorts the list in place and returns that same list.
		Collections.sort(l);
		return l;
	}

	private static List<String> names(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, R.id.txtSelebrityName, out);
		return out;
	}

	private static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, 0, out);
		return out;
	}

	private static void collect(View v, int id, List<String> out) {
		// Views that are invisible or gone are skipped together with their children, so hidden
		// rows and footers never count.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// An id of 0 collects every non-empty TextView; otherwise only TextViews with that id are
		// collected.
		if (v instanceof TextView && (id == 0 || v.getId() == id) && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), id, out);
	}

	private static String viewText(View root) {
		return texts(root).toString();
	}

	private static void clickText(View root, String text) {
		View v = findText(root, text);
		if (v == null)
			fail("\"" + text + "\" not shown in " + texts(root));
		// Climbs from the matched text to the nearest ancestor with a click listener, never above
		// root, because rows usually listen on a container rather than on the text.
		while (!v.hasOnClickListeners() && v.getParent() instanceof View && v != root)
			v = (View) v.getParent();
		v.performClick();
		settle(100);
	}

	private static int photoCount(AbsListView grid) {
		int n = 0;
		// Counts the adapter's items rather than its child views, so rows scrolled out of view
		// still count.
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (grid.getAdapter().getItem(i) instanceof com.garvedex.tvguide.dao.Foto)
				n++;
		return n;
	}

	private static int videoCount(AbsListView list) {
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof com.garvedex.tvguide.dao.Video)
				n++;
		return n;
	}

	private static String photoUrl(String id) {
		return server().baseUrl() + "/img/photo_" + id + ".png";
	}

	private static int colour(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Decodes the server image and returns its top-left pixel, which the tests use as that
			// photo's identity.
			return BitmapFactory.decodeStream(in).getPixel(0, 0);
		}
	}

	private static int shown(ImageView v) {
		// Returns 0 while no bitmap is shown, so comparisons against a real photo colour keep
		// polling.
		if (!(v.getDrawable() instanceof BitmapDrawable))
			return 0;
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		return b == null ? 0 : b.getPixel(0, 0);
	}

	private static Foto foto(String id) {
		Foto f = new Foto();
		f.setId(id);
		// Both thumbnail sizes point at the same image, so whichever size a view loads shows the
		// same colour.
		f.setThumb315(photoUrl(id));
		f.setThumb630(photoUrl(id));
		return f;
	}

	private static View view(BaseSlidingAct host, Class<?> type) {
		// Returns the view of the first fragment of that class in the activity's manager, or null
		// when there is none.
		for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return f.getView();
		return null;
	}

	private static void menu(Activity a) {
		// A down and an up event together make one full MENU key press.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
	}
}
