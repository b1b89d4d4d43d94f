/*
 * These Robolectric tests drive DetailAcaraAct, reached from HomeAct's featured-show carousel,
 * through its header, tabs, sections and programme menu against the test server. Before each test
 * a new member is registered with a direct form post to the server, and loginThroughPrompt signs
 * that member in whenever the screen asks for a login, then hands the result back. The outcome is
 * checked both on screen and on the server side: count and mine read server().data(kind) records
 * filtered by show id ("pdc") and member. Because screens load asynchronously, nearly every step
 * waits with await, which polls with settle for up to 90 seconds. The helpers find, click, rows
 * and list walk view trees to reach text and lists the way a user would.
 */
package com.garvedex.tvguide.jobs;

import static com.garvedex.tvguide.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.HomeAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.acara.MainAcaraFragment;
import com.garvedex.tvguide.fragment.AcaraListFragment;
import com.garvedex.tvguide.fragment.AcaraTerkaitFragment;
import com.garvedex.tvguide.fragment.AktifitasListFragment;
import com.garvedex.tvguide.fragment.BeritaListFragment;
import com.garvedex.tvguide.fragment.FotoListFragment;
import com.garvedex.tvguide.fragment.SelebrityListFragment;
import com.garvedex.tvguide.fragment.UlasanFragment;
import com.garvedex.tvguide.fragment.UlasanListFragment;
import com.garvedex.tvguide.login.LoginDialogAct;
import com.garvedex.tvguide.profile.ProfileAct;
import com.garvedex.tvguide.selebriti.PreviewGalleryAct;
import com.garvedex.tvguide.util.streaming.StreamingPlayerAct;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J06-J08: a show's detail screen, its tabs and its programme menu, reached from HomeAct's featured shows. */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailJobsTest {

	/**
	 * email is set anew by freshMember for every test, while the password stays the same for all
	 * of them.
	 */
	private String email, password = "rahasia9";

	/** A fresh install (no cookie from an earlier test) and a member of this test's own, registered at the server. */
	@Before
	public void freshMember() throws Exception {
		useServer();
		dropServerSession();
		// nanoTime makes every address unique, so registration never collides with a member left
		// by an earlier test on the same server.
		email = "j9-" + System.nanoTime() + "@example.com";
		// The body is a URL-encoded form: "+" is a space in the name, the email is encoded for its
		// "@", and the password needs no encoding.
		JSONObject r = post("action=register_by_form&name=Penonton+J9&gender=l&birth_date=1991-2-3&email="
				+ URLEncoder.encode(email, "UTF-8") + "&password=" + password);
		// An "error" of "0" means the registration was accepted.
		assertEquals("0", r.getString("error"));
	}

	@Test
	public void j06_headerCheckinThroughLoginAlarmAndNontonOnline() throws Exception {
		DetailAcaraAct d = openFeatured("Cinta Abadi");
		// The check-in count is read before the screen can change it, counting every member's
		// check-ins (member null).
		int before = count("checkins", "504", null);
		awaitDetail(d);
		assertEquals("TV Nusantara", text(d, R.id.txtChannelName));
		assertEquals("Cinta Abadi", text(d, R.id.txtProgramName));
		assertEquals(String.valueOf(before), text(d, R.id.txtJumlahPenonton));
		// The time line has a two-digit day, a month word and a four-digit year, then " | " and a
		// start and end time in HH:mm.
		assertTrue(text(d, R.id.txtTime).matches("\\d\\d \\S+ \\d{4} \\| \\d\\d:\\d\\d - \\d\\d:\\d\\d"));
		// stars: total_score / 2 from the server, e.g. 4.5 = four full and a half star
		double stars = post("action=get_tvshow_detail&program_pdc_id=504").getDouble("total_score") / 2;
		int[] ids = { R.id.imgStar1, R.id.imgStar2, R.id.imgStar3, R.id.imgStar4, R.id.imgStar5 };
		// The check runs only for a positive multiple of a half; ceil picks the last lit star, so
		// 4.5 expects imgStar5 half and 4.0 expects imgStar4 full.
		if (stars * 2 == Math.floor(stars * 2) && stars > 0)
			assertEquals(stars % 1 == 0 ? R.drawable.icon_star_full : R.drawable.icon_star_half,
					shadowOf(((android.widget.ImageView) d.findViewById(ids[(int) Math.ceil(stars) - 1])).getDrawable())
							.getCreatedFromResId());

		// check-in with no session: the login prompt, then the tap is replayed and the count goes up by one
		assertTrue(d.findViewById(R.id.btnCheckIn).isEnabled());
		d.findViewById(R.id.btnCheckIn).performClick();
		// 3 is the object_type the check-in asks the login screen for.
		loginThroughPrompt(d, 3, "Please Login to checkin");
		await(() -> count("checkins", "504", memberId()) == 1);
		assertEquals(String.valueOf(before + 1), text(d, R.id.txtJumlahPenonton));
		// Once the check-in is done, the button is disabled.
		assertFalse(d.findViewById(R.id.btnCheckIn).isEnabled());
		settle(500); // the reload after the check-in keeps the server's count
		// The count shown after the reload must match the server's total for show 504.
		assertEquals(String.valueOf(count("checkins", "504", null)), text(d, R.id.txtJumlahPenonton));

		// alarm: the label decides set or unset
		assertEquals("Pasang Alarm", text(d, R.id.btnSetAlarm));
		d.findViewById(R.id.btnSetAlarm).performClick();
		// Setting the alarm both relabels the button and creates exactly one alarm record for this
		// member.
		await(() -> "Hapus Alarm".equals(text(d, R.id.btnSetAlarm)) && count("alarms", "504", memberId()) == 1);
		d.findViewById(R.id.btnSetAlarm).performClick();
		await(() -> "Pasang Alarm".equals(text(d, R.id.btnSetAlarm)) && count("alarms", "504", memberId()) == 0);

		// Nonton Online: channel 1 streams over HLS
		d.findViewById(R.id.btnOnline).performClick();
		// The player starts only after an asynchronous lookup, so the test waits for a started
		// intent.
		await(() -> shadowOf(d).peekNextStartedActivity() != null);
		Intent player = shadowOf(d).getNextStartedActivity();
		assertEquals(StreamingPlayerAct.class.getName(), player.getComponent().getClassName());
		assertEquals("http://127.0.0.1/stream/tv-nusantara.m3u8", player.getStringExtra("stream"));
	}

	@Test
	public void j06_reviewDialogNeedsRatingAndTitleWithReview() throws Exception {
		DetailAcaraAct d = openFeatured("Liga Nusantara Live");
		awaitDetail(d);
		d.findViewById(R.id.btnBeriNilai).performClick();
		// 4 is the object_type used for a review login.
		loginThroughPrompt(d, 4, "Please Login to review");

		// The second tap, now logged in, opens the rating dialog itself.
		d.findViewById(R.id.btnBeriNilai).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText title = dialog.findViewById(R.id.txtTitle), review = dialog.findViewById(R.id.txtReview);
		View send = dialog.findViewById(R.id.rank_dialog_button);
		// The checks run in order: rating first, then review text when a title is given, then
		// title when review text is given.
		send.performClick();
		assertEquals("Rating harus diisi", ((EditText) dialog.findViewById(R.id.txtErrorRating)).getError().toString());
		((RatingBar) dialog.findViewById(R.id.dialog_ratingbar)).setRating(4);
		title.setText("Seru");
		send.performClick();
		assertEquals("Review tidak boleh kosong!", review.getError().toString());
		// A title of only a space counts as empty.
		title.setText(" ");
		review.setText("Komentatornya lucu");
		send.performClick();
		assertEquals("Judul tidak boleh kosong!", title.getError().toString());
		assertTrue(dialog.isShowing());
		// Nothing reaches the server while validation fails.
		assertEquals(0, count("reviews", "505", memberId()));
		title.setText("Seru");
		send.performClick();
		// A valid send closes the dialog and posts the review.
		assertFalse(dialog.isShowing());
		await(() -> count("reviews", "505", memberId()) == 1);
		JSONObject mine = mine("reviews", "505").get(0);
		assertEquals("Seru", mine.getString("title"));
		assertEquals("Komentatornya lucu", mine.getString("description"));
		assertEquals(4, mine.getInt("rating"));

		// title and review both empty: a rating alone is accepted
		d.findViewById(R.id.btnBeriNilai).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		((RatingBar) second.findViewById(R.id.dialog_ratingbar)).setRating(2);
		second.findViewById(R.id.rank_dialog_button).performClick();
		await(() -> count("reviews", "505", memberId()) == 2);
		// Index 1 is the second review of this member in server order, and its title is stored as
		// an empty string.
		assertEquals("", mine("reviews", "505").get(1).getString("title"));
		assertEquals(2, mine("reviews", "505").get(1).getInt("rating"));
	}

	@Test
	public void j06_streamingUnavailableWhenTheChannelHasNoSource() throws Exception {
		DetailAcaraAct d = openFeatured("Rumah Tua"); // on Rajawali TV, which has no stream
		awaitDetail(d);
		d.findViewById(R.id.btnOnline).performClick();
		// shown looks for any AlertDialog with this exact message.
		await(() -> shown("Streaming tidak tersedia untuk channel ini"));
		assertNull(shadowOf(d).getNextStartedActivity());
	}

	@Test
	public void j07_tabsShowDescriptionJudgementReviewsActivitiesNewsCastPhotos() throws Exception {
		DetailAcaraAct d = openFeatured("Cinta Abadi");
		ViewPager pager = d.findViewById(R.id.viewPager);
		// The judgement section exists only after the detail has loaded, so its presence is
		// awaited as well as its text.
		await(() -> d.findViewById(R.id.judgementContainer) != null && viewText(d.findViewById(R.id.judgementContainer)).contains("Membosankan"));
		// The photo section shows two tiles; photoTiles returns -1 until the section exists.
		await(() -> photoTiles(d) == 2);
		await(() -> screenText(d).contains("Bunga Lestari"));
		// description in the NewsTemplate.html page
		MainAcaraFragment main = fragment(d, MainAcaraFragment.class);
		WebView web = main.getView().findViewById(R.id.web);
		// The WebView was loaded with a template page, and the show's description must replace the
		// placeholder.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("Sinetron tentang dua keluarga yang dipersatukan cinta."));
		assertFalse(html.contains("{{{CONTENT}}}"));
		await(() -> viewText(d.findViewById(R.id.judgementContainer)).contains("Seru"));
		await(() -> viewText(d.findViewById(R.id.ulasanContainer)).contains("Seru sekali"));
		await(() -> viewText(d.findViewById(R.id.aktifitasContainer)).contains("Check-in di Cinta Abadi"));
		await(() -> viewText(d.findViewById(R.id.beritaContainer)).contains("Cinta Abadi Raih Rating Tertinggi"));
		await(() -> viewText(d.findViewById(R.id.selebrityContainer)).contains("Adi Pratama"));

		// a member in the activities opens the profile; a photo opens the gallery
		click(d.findViewById(R.id.aktifitasContainer), "Sari Dewi");
		Intent profile = shadowOf(d).getNextStartedActivity();
		assertEquals(ProfileAct.class.getName(), profile.getComponent().getClassName());
		assertEquals("2", profile.getStringExtra("member_id"));
		((ViewGroup) d.findViewById(R.id.fotoContainer).findViewById(R.id.lyItem)).getChildAt(1).performClick();
		Intent gallery = shadowOf(d).getNextStartedActivity();
		assertEquals(PreviewGalleryAct.class.getName(), gallery.getComponent().getClassName());
		assertEquals("504", gallery.getStringExtra("pdc"));
		assertEquals("pdc", gallery.getStringExtra("type"));
		assertEquals(1, gallery.getIntExtra("object_id", -1));

		// each "more" switches to its tab, and each tab lists the show's items
		int[] more = { R.id.selebrityContainer, R.id.ulasanContainer, R.id.beritaContainer, R.id.fotoContainer, R.id.aktifitasContainer };
		@SuppressWarnings("unchecked") Class<? extends Fragment>[] tabs = new Class[] { SelebrityListFragment.class, UlasanListFragment.class, BeritaListFragment.class, FotoListFragment.class, AktifitasListFragment.class };
		String[] shown = { "Bunga Lestari", "Favorit keluarga", "Cinta Abadi Raih Rating Tertinggi", null, "Sari Dewi" };
		for (int i = 0; i < more.length; i++) {
			// Returning to page 0 first keeps the section views on the page in front.
			pager.setCurrentItem(0);
			d.findViewById(more[i]).findViewById(R.id.btnMore).performClick();
			assertEquals(i + 1, pager.getCurrentItem());
			final View tab = fragment(d, tabs[i]).getView();
			final String expect = shown[i];
			settle(100);
			// Photo tabs have no text rows, so a null expectation skips the row check and the grid
			// is counted below instead.
			if (expect != null)
				await(() -> rows(tab).contains(expect));
		}
		android.widget.AdapterView<?> grid = list(fragment(d, FotoListFragment.class).getView());
		// photos counts only Foto items, leaving out any other entries in the grid's adapter.
		await(() -> photos(grid) == 2);

		// judgement: with no session the login prompt, then the choice is stored
		pager.setCurrentItem(0);
		click(d.findViewById(R.id.judgementContainer), "Membosankan");
		// 5 is the object_type for a judgement login.
		loginThroughPrompt(d, 5, "Please Login to judge");
		click(d.findViewById(R.id.judgementContainer), "Membosankan");
		await(() -> mine("judgements", "504").size() == 1);
		// The stored option is the id of "Membosankan", which is 3, the same id
		// j07_sectionsRecreatedBySystemLoadAgain gives it.
		assertEquals("3", mine("judgements", "504").get(0).getString("option"));

		// review from the Ulasan section's button, then the list reloads with it
		d.findViewById(R.id.ulasanContainer).findViewById(R.id.btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((RatingBar) dialog.findViewById(R.id.dialog_ratingbar)).setRating(5);
		((EditText) dialog.findViewById(R.id.txtTitle)).setText("Pemainnya bagus");
		((EditText) dialog.findViewById(R.id.txtReview)).setText("Akting Bunga Lestari memukau.");
		dialog.findViewById(R.id.rank_dialog_button).performClick();
		await(() -> viewText(d.findViewById(R.id.ulasanContainer)).contains("Pemainnya bagus"));
		assertEquals(1, count("reviews", "504", memberId()));
		assertTrue(shown("Ulasan berhasil dikirim"));
	}

	@Test
	public void j08_programmeMenuAddsToMyTvgSetsAlarmAndShares() throws Exception {
		// The controller is kept so the screen can be paused and resumed after the login.
		org.robolectric.android.controller.ActivityController<DetailAcaraAct> c = openFeaturedController("Jejak Sang Pendekar");
		DetailAcaraAct d = c.get();
		awaitDetail(d);
		d.findViewById(R.id.btnBeriNilai).performClick();
		loginThroughPrompt(d, 4, "Please Login to review");
		// With the member now logged in, the right menu and the programme menu must be visible
		// after a pause and resume.
		c.pause().resume();
		assertEquals(View.VISIBLE, d.findViewById(R.id.rightMenuProfileFragmentContainer).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.lyMoviewMenu).getVisibility());
		View menu = d.findViewById(R.id.rightMenuProfileFragmentContainer);
		assertTrue(viewText(menu).contains("Jejak Sang Pendekar"));

		assertEquals("Tambah ke MyTVG", viewText(menu.findViewById(R.id.txtAddToMyTvG)).trim());
		menu.findViewById(R.id.lyAddToMyTvG).performClick();
		// Show 521 is the one whose record is added to and removed from the watchlist.
		await(() -> "Hapus dari MyTVG".equals(viewText(menu.findViewById(R.id.txtAddToMyTvG)).trim()) && count("watchlist", "521", memberId()) == 1);
		assertTrue(shown("Acara berhasil disimpan."));
		menu.findViewById(R.id.lyAddToMyTvG).performClick();
		await(() -> "Tambah ke MyTVG".equals(viewText(menu.findViewById(R.id.txtAddToMyTvG)).trim()) && count("watchlist", "521", memberId()) == 0);
		assertTrue(shown("Acara berhasil dihapus."));

		menu.findViewById(R.id.lyPasangAlarm).performClick();
		await(() -> "Hapus Alarm".equals(viewText(menu.findViewById(R.id.txtPasangAlarm)).trim()) && count("alarms", "521", memberId()) == 1);
		assertTrue(shown("Alarm berhasil pasang."));

		// Sharing goes through a chooser that wraps an ACTION_SEND carrying the show's web
		// address, built from its slug.
		menu.findViewById(R.id.lyShare).performClick();
		Intent chooser = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(server().baseUrl() + "/acara/jejak-sang-pendekar", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Turned (the screen is recreated), the detail shows its description and sections again, and "more" still works. */
	@Test
	public void j07_detailRecreatedOnRotationShowsItsSectionsAgain() throws Exception {
		org.robolectric.android.controller.ActivityController<DetailAcaraAct> c = openFeaturedController("Cinta Abadi");
		// The first load is awaited so that the recreate happens on a fully filled screen.
		await(() -> c.get().findViewById(R.id.judgementContainer) != null
				&& viewText(c.get().findViewById(R.id.judgementContainer)).contains("Membosankan"));
		// recreate destroys the activity and builds a new one from its saved state.
		c.recreate();
		DetailAcaraAct d = c.get();
		await(() -> d.findViewById(R.id.judgementContainer) != null
				&& viewText(d.findViewById(R.id.judgementContainer)).contains("Membosankan")
				&& viewText(d.findViewById(R.id.ulasanContainer)).contains("Seru sekali"));
		await(() -> {
			WebView web = fragment(d, MainAcaraFragment.class).getView().findViewById(R.id.web);
			return shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL().data
					.contains("Sinetron tentang dua keluarga yang dipersatukan cinta.");
		});
		d.findViewById(R.id.ulasanContainer).findViewById(R.id.btnMore).performClick();
		// On this screen Ulasan's "more" leads to page 2, as it does in the tab test.
		assertEquals(2, ((ViewPager) d.findViewById(R.id.viewPager)).getCurrentItem());
	}

	/** Sections the system recreates through their empty constructor still load what they were made for. */
	@Test
	public void j07_sectionsRecreatedBySystemLoadAgain() throws Exception {
		// BaseSlidingAct serves only as a plain host for the sections.
		org.robolectric.android.controller.ActivityController<BaseSlidingAct> c = Robolectric.buildActivity(BaseSlidingAct.class).setup();
		com.garvedex.tvguide.models.Judgement boring = new com.garvedex.tvguide.models.Judgement();
		boring.setId("3");
		boring.setName("Membosankan");
		com.garvedex.tvguide.dao.DetailAcara da = new com.garvedex.tvguide.dao.DetailAcara("504");
		da.addJudge(boring);
		// An empty myJudge stands for no choice made yet.
		da.setMyJudge("");
		c.get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, com.garvedex.tvguide.fragment.JudgmentFragment.newInstance(da))
				.add(android.R.id.content, UlasanFragment.newInstance("504"))
				.add(android.R.id.content, UlasanListFragment.newInstance("pdc", "504", false))
				.add(android.R.id.content, AcaraListFragment.newInstance("news", "3001"))
				.add(android.R.id.content, AcaraTerkaitFragment.newInstance("news", "3001")).commit();
		// After this, the fragment manager rebuilds the five sections through their empty
		// constructors.
		c.recreate();
		BaseSlidingAct host = c.get();
		// what each section shows, or else its name
		java.util.concurrent.Callable<String> missing = () -> (viewText(fragment(host, com.garvedex.tvguide.fragment.JudgmentFragment.class).getView()).contains("Membosankan") ? "" : " judgements")
				+ (viewText(fragment(host, UlasanFragment.class).getView()).contains("Seru sekali") ? "" : " reviews")
				+ (rows(fragment(host, UlasanListFragment.class).getView()).contains("Favorit keluarga") ? "" : " review list")
				+ (rows(fragment(host, AcaraListFragment.class).getView()).contains("Cinta Abadi") ? "" : " show list")
				+ (viewText(fragment(host, AcaraTerkaitFragment.class).getView()).contains("Cinta Abadi") ? "" : " related shows");
		// Polls for up to 60 seconds, then asserts so the failure message lists what is still
		// missing.
		long end = System.currentTimeMillis() + 60000;
		while (!missing.call().isEmpty() && System.currentTimeMillis() < end)
			settle(50);
		assertEquals("", missing.call());
		// Once they have loaded, the lists hide their load-more view.
		for (Class<? extends Fragment> f : java.util.Arrays.asList(UlasanListFragment.class, AcaraListFragment.class))
			assertEquals(View.GONE, fragment(host, f).getView().findViewById(R.id.loadMoreView).getVisibility());
	}

	// ---------------------------------------------------------------- helpers

	/** AppTestSupport.waitFor with more time: the shared 2-core machine runs several builds at once. */
	private static void await(java.util.concurrent.Callable<Boolean> condition) {
		// All waits share a 90-second deadline; a timeout fails with "condition not met in time".
		long end = System.currentTimeMillis() + 90000;
		try {
			// Boolean.TRUE.equals treats a null result as not met yet.
			while (!Boolean.TRUE.equals(condition.call())) {
				assertTrue("condition not met in time", System.currentTimeMillis() < end);
				settle(50);
			}
		} catch (RuntimeException | AssertionError e) {
			// Assertions and runtime exceptions pass through unchanged; only checked exceptions
			// are wrapped.
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The detail from get_tvshow_detail has arrived: only it sets the attendance. */
	private static void awaitDetail(DetailAcaraAct d) {
		// The attendance text is empty until the detail arrives.
		await(() -> text(d, R.id.txtJumlahPenonton).length() > 0);
	}

	private DetailAcaraAct openFeatured(String title) {
		return openFeaturedController(title).get();
	}

	/** HomeAct's featured-show carousel: tap the page of the given show, then start what the app asked for. */
	private org.robolectric.android.controller.ActivityController<DetailAcaraAct> openFeaturedController(String title) {
		HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
		View featured = home.findViewById(R.id.featuredProgramFragmentContainer);
		ViewPager carousel = featured.findViewById(R.id.viewPager);
		// The carousel's adapter is set only after the server answers.
		await(() -> carousel.getAdapter() != null && carousel.getAdapter().getCount() > 0);
		// Moves through the carousel pages until the title appears, since a page's views may not
		// exist until it is shown.
		for (int i = 0; i < carousel.getAdapter().getCount() && find(featured, title) == null; i++) {
			carousel.setCurrentItem(i, false);
			settle(60);
		}
		click(featured, title);
		// The tap only records the intent, so the detail activity is built here from that intent.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(DetailAcaraAct.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(DetailAcaraAct.class, next).setup();
	}

	/** The login prompt the screen asked for: checks its kind, logs in as this test's member and hands the result back. */
	private void loginThroughPrompt(Activity from, int type, String prompt) {
		// Takes the start-for-result request the screen made for LoginDialogAct.
		ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(LoginDialogAct.class.getName(), req.intent.getComponent().getClassName());
		assertEquals(type, req.intent.getIntExtra("object_type", 0));
		LoginDialogAct login = Robolectric.buildActivity(LoginDialogAct.class, req.intent).setup().get();
		assertEquals(prompt, text(login, R.id.txtTitle));
		((TextView) login.findViewById(R.id.txtEmail)).setText(email);
		((TextView) login.findViewById(R.id.txtPassword)).setText(password);
		login.findViewById(R.id.lyLogin).performClick();
		await(login::isFinishing);
		// The shadow also lists the same start among plain started activities, so it is used up
		// here and later checks see only new starts.
		assertEquals(req.intent, shadowOf(from).getNextStartedActivity()); // the same start, listed twice
		// A negative requestCode means no result was asked for, so none is delivered.
		if (req.requestCode >= 0)
			shadowOf(from).receiveResult(req.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		settle(100);
	}

	private static JSONObject post(String form) throws Exception {
		// The "action" field in the form picks the server operation at the one endpoint.
		HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "/tvguide_api/catch").openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(form.getBytes("UTF-8"));
		}
		try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
			// The "\\A" delimiter makes the whole response body a single token.
			return new JSONObject(s.useDelimiter("\\A").next());
		}
	}

	private String memberId() throws Exception {
		// Searches the server's members for this test's email to get its id.
		JSONArray m = server().data("members");
		for (int i = 0; i < m.length(); i++)
			if (email.equals(m.getJSONObject(i).optString("email")))
				return m.getJSONObject(i).getString("id");
		throw new AssertionError("not registered");
	}

	/** Records of a kind for a show, by one member or (null) by all. */
	private static int count(String kind, String pdc, String member) throws Exception {
		JSONArray a = server().data(kind);
		int n = 0;
		// Iterates under the server object's monitor, so writes the server makes while holding the
		// same lock cannot happen mid-loop.
		synchronized (server()) {
			for (int i = 0; i < a.length(); i++)
				if (pdc.equals(a.getJSONObject(i).optString("pdc"))
						&& (member == null || member.equals(a.getJSONObject(i).optString("member"))))
					n++;
		}
		return n;
	}

	private java.util.List<JSONObject> mine(String kind, String pdc) throws Exception {
		java.util.List<JSONObject> l = new java.util.ArrayList<JSONObject>();
		JSONArray a = server().data(kind);
		String me = memberId();
		synchronized (server()) {
			for (int i = 0; i < a.length(); i++)
				if (pdc.equals(a.getJSONObject(i).optString("pdc")) && me.equals(a.getJSONObject(i).optString("member")))
					l.add(a.getJSONObject(i));
		}
		return l;
	}

	/** Whether a message dialog with this text has been shown. */
	private static boolean shown(String message) {
		for (Dialog a : ShadowDialog.getShownDialogs())
			if (a instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) a).getMessage())))
				return true;
		return false;
	}

	private static int photos(android.widget.AdapterView<?> grid) {
		int n = 0;
		// A grid with no adapter counts as zero photos.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++)
			if (grid.getAdapter().getItem(i) instanceof com.garvedex.tvguide.dao.Foto)
				n++;
		return n;
	}

	private static int photoTiles(Activity d) {
		View c = d.findViewById(R.id.fotoContainer);
		View ly = c == null ? null : c.findViewById(R.id.lyItem);
		// -1 means the section or its tile row is not there yet, which is different from an empty
		// row.
		return ly == null ? -1 : ((ViewGroup) ly).getChildCount();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity d, Class<T> c) {
		// Returns the first attached fragment of the class and fails the test when there is none.
		for (Fragment f : d.getSupportFragmentManager().getFragments())
			if (c.isInstance(f))
				return (T) f;
		throw new AssertionError("no " + c.getSimpleName());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static android.widget.AdapterView<?> list(View v) {
		// Depth-first search for the first AdapterView, or null if none.
		if (v instanceof android.widget.AdapterView)
			return (android.widget.AdapterView<?>) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				android.widget.AdapterView<?> l = list(((ViewGroup) v).getChildAt(i));
				if (l != null)
					return l;
			}
		return null;
	}

	/** What a tab's list would show: each row its adapter builds. */
	private static String rows(View tab) {
		android.widget.AdapterView<?> l = list(tab);
		StringBuilder sb = new StringBuilder();
		// getView with a null convertView builds every row afresh, so rows outside the visible
		// area are included too.
		for (int i = 0; l != null && l.getAdapter() != null && i < l.getAdapter().getCount(); i++)
			sb.append(viewText(l.getAdapter().getView(i, null, l)));
		return sb.toString();
	}

	private static TextView find(View v, String s) {
		// Only a TextView whose whole text equals s matches, not a substring.
		if (v instanceof TextView && s.equals(((TextView) v).getText().toString()))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), s);
				if (t != null)
					return t;
			}
		return null;
	}

	/** Taps the text as a user would: the nearest view from it upwards that reacts to a tap. */
	private static void click(View root, String s) {
		View v = find(root, s);
		assertNotNull("\"" + s + "\" not shown", v);
		// Climbs to the nearest ancestor that has a click listener.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}
}
