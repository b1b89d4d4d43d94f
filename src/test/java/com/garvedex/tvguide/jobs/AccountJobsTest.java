/*
 * Drives the account flows through real activities against the replacement server: email and
 * Facebook login, password reset, registration, the login prompt, member and own profiles, profile
 * editing, the account panel, logout, the programme menu, navigation and session renewal. Screens
 * are opened by clicking their links and built with startNext, and message dialogs are awaited by
 * their exact text. Results are checked against the server's own data ("members", "follows",
 * "activities"), the stored preferences and the local DAO tables. Tests that change a member
 * register their own member under a unique email, so the seed members stay as they are. Each test
 * starts without a server cookie and ends without a Facebook session.
 */
package com.garvedex.tvguide.jobs;

import static com.garvedex.tvguide.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.garvedex.tvguide.HomeAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.TVGuideApp;
import com.garvedex.tvguide.dao.Account;
import com.garvedex.tvguide.dao.Aktifitas;
import com.garvedex.tvguide.dao.DaoSession;
import com.garvedex.tvguide.dao.DetailAcara;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.dao.RecommendedShow;
import com.garvedex.tvguide.fragment.ProfileFragment;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.loader.AktifitasLoader;
import com.garvedex.tvguide.login.ForgotPasswordAct;
import com.garvedex.tvguide.login.LoginAct;
import com.garvedex.tvguide.login.LoginDialogAct;
import com.garvedex.tvguide.login.RegisterAct;
import com.garvedex.tvguide.profile.EditProfileAct;
import com.garvedex.tvguide.profile.MainProfilFragment;
import com.garvedex.tvguide.profile.ProfileAct;
import com.garvedex.tvguide.profile.RecommendedShowListFragment;
import com.garvedex.tvguide.profile.WatchListFragment;
import com.garvedex.tvguide.stubserver.StubServer;
import com.garvedex.tvguide.util.PrefUtils;
import com.garvedex.tvguide.view.LoadMoreView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Issue 13: J22-J30 and J32, the account jobs, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/** As in a new app process: no server session cookie is kept from an earlier test. */
	@Before
	public void noServerSession() {
		dropServerSession();
	}

	@After
	public void noFacebookSession() {
		// Some tests set an active Facebook session; clearing it keeps a later test's Facebook
		// button from finding it.
		Session.setActiveSession(null);
	}

	// J22, J25 login and reset

	@Test
	public void emailLoginFromTheAccountPanelStoresTheSessionAndShowsTheProfilePanel() {
		// The activity is only built here; setup runs after useServer, so its first requests
		// already go to the replacement server.
		ActivityController<HomeAct> home = Robolectric.buildActivity(HomeAct.class);
		useServer();
		home.setup();
		Activity login = openLogin(home.get());
		submitLogin(login, "budi@example.com", "rahasia123");
		// The login screen finishes on success; the stored values are only checked after that.
		waitFor(() -> login.isFinishing());
		assertFalse(PrefUtils.getSession(login).isEmpty());
		assertEquals("budi@example.com", PrefUtils.getUsername(login));
		assertEquals("rahasia123", PrefUtils.getPassword(login));
		// requested matches the logged request line exactly, so this only passes when the code
		// requested this HTTPS address.
		assertTrue(requested("https://tvguide.co.id/tvguide_api/catch")); // the password went over HTTPS
		// Pausing and resuming makes home read the new login state and switch its right-hand
		// panels.
		home.pause().resume(); // back on the screen that opened the login
		assertEquals(View.VISIBLE, home.get().findViewById(R.id.rightMenuProfileFragmentContainer).getVisibility());
		assertEquals(View.GONE, home.get().findViewById(R.id.rightMenuLoginFragmentContainer).getVisibility());
	}

	@Test
	public void wrongPasswordShowsTheLoginFailureAndKeepsTheScreen() {
		Activity login = openLogin(home());
		submitLogin(login, "budi@example.com", "salah");
		// The text has to match the app's message character for character.
		alert("Login gagal. Sialhkan cek kembali username dan password anda.");
		assertFalse(login.isFinishing());
		// Nothing was ever stored in this test's fresh preferences, so the session reads as null;
		// after a logout it reads as "" instead.
		assertNull(PrefUtils.getSession(login));
	}

	@Test
	public void forgotPasswordSendsTheResetAndCloses() {
		Activity forgot = forgot("budi@example.com");
		// The reset screen finishes only after its confirmation dialog has been dismissed.
		clickOk(alert("Silahkan cek email untuk melakukan pergantian password."));
		assertTrue(forgot.isFinishing());
	}

	/** The login screen's reset link, an email typed and sent. */
	private static Activity forgot(String email) {
		Activity login = openLogin(home());
		login.findViewById(R.id.txtReset).performClick();
		Activity forgot = startNext(login);
		((TextView) forgot.findViewById(R.id.txtEmail)).setText(email);
		forgot.findViewById(R.id.lyResetPassword).performClick();
		return forgot;
	}

	@Test
	public void forgotPasswordShowsTheServerErrorForAnUnknownEmailAndBackOnlyCloses() {
		Activity forgot = forgot("siapa@example.com");
		AlertDialog error = alert("Email tidak terdaftar");
		clickOk(error);
		// Dismissing the server's error keeps the form open so the email can be corrected.
		assertFalse(forgot.isFinishing());
		forgot.findViewById(R.id.btnBack).performClick();
		settle(300);
		assertTrue(forgot.isFinishing());
		// The latest dialog is still the error, so no success message came after the back press.
		assertSame(error, ShadowAlertDialog.getLatestAlertDialog()); // no reset was sent
	}

	// J23, J24 Facebook and register

	@Test
	public void facebookLoginOfAKnownTokenOpensTheOwnProfileAndKeepsHome() {
		// The server knows this token as member 2, Sari Dewi.
		Session.setActiveSession(new Session("fb-token-sari", SessionState.OPENED));
		Activity home = home();
		rightMenu(home, R.id.rightMenuLoginFragmentContainer).findViewById(R.id.lyLoginByFb).performClick();
		// peek leaves the intent in place, so startNext can still consume it below.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals("2", shadowOf(home).peekNextStartedActivity().getStringExtra("member_id"));
		assertEquals("fb-token-sari", PrefUtils.getFbToken(home));
		Activity profile = startNext(home);
		assertEquals(ProfileAct.class, profile.getClass());
		waitForText(profile, "Sari Dewi");
		assertFalse(home.isFinishing());
	}

	@Test
	public void facebookLoginOfANewTokenRegistersThroughThePrefilledForm() throws Exception {
		// The server does not know this token, so the app opens the registration form filled in
		// from the Facebook data.
		Session.setActiveSession(new Session("fb-token-baru", SessionState.OPENED));
		Activity home = home();
		rightMenu(home, R.id.rightMenuLoginFragmentContainer).findViewById(R.id.lyLoginByFb).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Activity reg = startNext(home);
		assertEquals(RegisterAct.class, reg.getClass());
		TextView email = reg.findViewById(R.id.txtEmail);
		assertEquals("rina@example.com", email.getText().toString());
		// The email comes from Facebook and cannot be edited.
		assertFalse(email.isEnabled());
		assertEquals("Rina Putri", text(reg, R.id.txtUsername));
		assertTrue(((RadioButton) reg.findViewById(R.id.radioFemale)).isChecked());
		// The form shows the date as "12 Apr 1995"; the server stores the same date as
		// "1995-04-12".
		assertEquals("12 Apr 1995", text(reg, R.id.btnTglLahir));
		reg.findViewById(R.id.lyRegister).performClick();
		clickOk(alert("Pendaftaran berhasil"));
		assertTrue(reg.isFinishing());
		JSONObject m = member("rina@example.com");
		assertEquals("fb-token-baru", m.getString("facebook_token"));
		assertEquals("1995-04-12", m.getString("birth_date"));
		// The female radio button is sent as "p".
		assertEquals("p", m.getString("gender"));
		assertFalse(PrefUtils.getSession(reg).isEmpty());
	}

	@Test
	public void registerByFormSendsTheFormAvatarAndOptIns() throws Exception {
		Activity home = home(), reg;
		rightMenu(home, R.id.rightMenuLoginFragmentContainer).findViewById(R.id.lyRegister).performClick();
		reg = startNext(home);
		String email = uniqueEmail();
		fillForm(reg, "Dewi Form", email, "kunci77", "kunci77");
		((RadioButton) reg.findViewById(R.id.radioFemale)).setChecked(true);
		((CheckBox) reg.findViewById(R.id.checkNews)).setChecked(true);
		((CheckBox) reg.findViewById(R.id.checkOffer)).setChecked(false);
		// The month is zero-based: 5 picks June, so the server stores "1992-06-09".
		pickDate(reg, 1992, 5, 9);
		reg.findViewById(R.id.imgAvatar).performClick();
		// Item 1 of the avatar chooser is the gallery, which starts a GET_CONTENT pick for a
		// result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Galeri
		ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		Uri photo = Uri.parse("content://j13.photos/1");
		// The content resolver answers the picked Uri with these five bytes, and the member's
		// avatar is expected below as "file:5".
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo,
				new ByteArrayInputStream(new byte[] { 1, 2, 3, 4, 5 }));
		// The picked Uri comes back through onActivityResult, as if the gallery had answered.
		shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		reg.findViewById(R.id.lyRegister).performClick();
		clickOk(alert("Pendaftaran berhasil"));
		assertTrue(reg.isFinishing());
		JSONObject m = member(email);
		assertEquals("Dewi Form", m.getString("name"));
		assertEquals("kunci77", m.getString("password"));
		assertEquals("p", m.getString("gender"));
		assertEquals("1992-06-09", m.getString("birth_date"));
		// The two opt-ins are recorded differently: a checked news box as "true", an unchecked
		// offer box as "no".
		assertEquals("true", m.getString("tvguide_news"));
		assertEquals("no", m.getString("tvguide_offer"));
		assertEquals("file:5", m.getString("avatar"));
	}

	@Test
	public void registerChecksShowTheLastErrorAndTheServerError() throws Exception {
		Activity login = openLogin(home());
		login.findViewById(R.id.lyRegister).performClick(); // the login screen's link
		Activity reg = startNext(login);
		// No date has been picked yet, so the date-of-birth error comes first.
		fillForm(reg, "Cek", "cek@example.com", "a", "a");
		reg.findViewById(R.id.lyRegister).performClick();
		clickOk(alert(reg.getString(R.string.error_dob)));
		pickDate(reg, 1990, 0, 1);
		// "ab@c" passes the date check and now fails only on the email.
		fillForm(reg, "Cek", "ab@c", "a", "a");
		reg.findViewById(R.id.lyRegister).performClick();
		clickOk(alert(reg.getString(R.string.error_email)));
		fillForm(reg, "Cek", "bukan-email", "a", "b"); // bad email and mismatch: only the last is shown
		reg.findViewById(R.id.lyRegister).performClick();
		clickOk(alert(reg.getString(R.string.error_password)));
		// The count taken before the duplicate email attempt shows that the refused registration
		// added no member.
		int members = server().data("members").length();
		fillForm(reg, "Cek", "budi@example.com", "a", "a");
		reg.findViewById(R.id.lyRegister).performClick();
		clickOk(alert("Email sudah terdaftar"));
		assertFalse(reg.isFinishing());
		assertEquals(members, server().data("members").length());
	}

	@Test
	public void facebookResultsReachTheSessionOnTheLoginRegisterAndPromptScreens() {
		final List<String> got = new ArrayList<String>();
		// The override records which screen passed the result on, instead of running the real
		// Facebook handling.
		Session.setActiveSession(new Session("fb-token-sari", SessionState.OPENED) {
			@Override
			public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
				got.add(activity.getClass().getSimpleName());
				return true;
			}
		});
		Activity home = home();
		Intent prompt = new Intent(home, LoginDialogAct.class).putExtra("object_type", LoginDialogAct.CHECKIN);
		// as the Facebook permission screen answers each of them
		Robolectric.buildActivity(LoginAct.class).setup().get().onActivityResult(64206, Activity.RESULT_OK, new Intent());
		Robolectric.buildActivity(LoginDialogAct.class, prompt).setup().get().onActivityResult(64206, Activity.RESULT_OK, new Intent());
		Robolectric.buildActivity(RegisterAct.class).setup().get().onActivityResult(64206, Activity.RESULT_OK, new Intent());
		Robolectric.buildActivity(ForgotPasswordAct.class).setup().get().onActivityResult(64206, Activity.RESULT_OK, new Intent());
		// The names are in call order, so each of the four screens handed its result to the
		// session exactly once.
		assertEquals("[LoginAct, LoginDialogAct, RegisterAct, ForgotPasswordAct]", got.toString());
	}

	// J26 login prompt

	@Test
	public void loginPromptForCheckinReturnsOk() {
		Activity caller = home();
		// as DetailAcaraAct asks for it when a check-in needs a login
		Intent prompt = new Intent(caller, LoginDialogAct.class).putExtra("object_type", LoginDialogAct.CHECKIN);
		Activity dialog = Robolectric.buildActivity(LoginDialogAct.class, prompt).setup().get();
		// The title follows the CHECKIN object type the caller put in the intent.
		assertEquals("Please Login to checkin", text(dialog, R.id.txtTitle));
		submitLogin(dialog, "budi@example.com", "rahasia123");
		waitFor(() -> dialog.isFinishing());
		// The caller reads RESULT_OK together with the "result" extra "ok".
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		assertEquals("ok", shadowOf(dialog).getResultIntent().getStringExtra("result"));
		assertFalse(PrefUtils.getSession(dialog).isEmpty());
	}

	// J27 member profile

	@Test
	public void memberProfilesShowTheirTabsAndFollowingCanBeUndone() throws Exception {
		// A member of its own, so following and unfollowing never change the seed members' lists.
		String email = newMember("Mira Ikut");
		Activity home = loginAndReturn(email);
		String me = PrefUtils.getUserId(home);
		// another member, as a member row opens it
		Activity budi = Robolectric.buildActivity(ProfileAct.class,
				new Intent(home, ProfileAct.class).putExtra("member_id", "1")).setup().get();
		waitForText(budi, "Budi Santoso");
		// Another member's profile has six tabs; the own profile below adds Recommended Shows as
		// its second tab.
		assertEquals("[Profil, Aktifitas, Watchlist, Followers, Following, Ulasan]", titles(budi).toString());
		for (String s : new String[] { "Sari Dewi", "Andi Wijaya", "Cinta Abadi", "Laga yang keren",
				"Memberi ulasan untuk Jejak Sang Pendekar" })
			waitForText(budi, s);
		// The spinner's animation is cleared once the watchlist has loaded.
		assertNull("watchlist spinner still running", spinnerUnder(budi, "DAFTAR TONTONAN").getAnimation());
		Button follow = budi.findViewById(R.id.btnFollow);
		assertEquals(View.VISIBLE, follow.getVisibility());
		follow.performClick();
		// The follow only counts once the server's "follows" data holds the pair.
		waitFor(() -> follows(me, "1"));

		rightMenu(home, R.id.rightMenuProfileFragmentContainer).findViewById(R.id.lyProfile).performClick();
		Activity own = startNext(home);
		// The panel's profile link opens the profile of the logged-in member's own id.
		assertEquals(me, own.getIntent().getStringExtra("member_id"));
		waitForText(own, "Mira Ikut");
		assertEquals("[Profil, Recommended Shows, Aktifitas, Watchlist, Followers, Following, Ulasan]",
				titles(own).toString());
		waitFor(() -> viewText(own.findViewById(R.id.recomendedContainer)).contains("Cinta Abadi")); // carousel
		waitForText(own, "Budi Santoso"); // the Following tab
		View row = rowOf(own, "Budi Santoso");
		View unfollow = row.findViewById(R.id.btnFollow);
		assertEquals(View.VISIBLE, unfollow.getVisibility());
		unfollow.performClick();
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation names the member who is about to be unfollowed.
		assertEquals("are you sure you want to unfollow Budi Santoso ?", String.valueOf(shadowOf(sure).getMessage()));
		sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !follows(me, "1"));
		settle(200);
		// After the server has dropped the follow, the row leaves the Following list.
		assertNull(rowOf(own, "Budi Santoso"));
	}

	@Test
	public void memberActivitiesAreOrderedByTheirTwentyFourHourTime() throws Exception {
		// newMember returns the email; the server's member record for it gives the id.
		String id = member(newMember("Nia Siang")).getString("id");
		// Two reviews at 12:30 and 08:30 on the same day; with a 12-hour reading they would not
		// sort the same way as with a 24-hour one.
		for (String[] a : new String[][] { { "9801", "12" }, { "9802", "8" } })
			server().data("activities").put(new JSONObject().put("id", a[0]).put("member", id).put("pdc", "504")
					.put("table_name", "review").put("act_info", "Ulasan " + a[0]).put("time", java.time.LocalDateTime
							.of(2020, 1, 2, Integer.parseInt(a[1]), 30).atZone(java.time.ZoneId.systemDefault())
							.toInstant().toEpochMilli()));
		final List<String> order = new ArrayList<String>();
		final int[] calls = { 0 };
		new AktifitasLoader(home()) {
			@Override
			protected void onLoadSucces(List<Aktifitas> list) {
				// Each call replaces the list, so only the last answer's order is checked.
				order.clear();
				for (Aktifitas a : list)
					order.add(a.getId());
				calls[0]++;
			}
		}.loadAktifitasByUserId(id);
		waitFor(() -> calls[0] == 3); // cached, parsed, stored
		assertEquals("[9801, 9802]", order.toString()); // newest first: 12:30, then 08:30
	}

	@Test
	public void ownProfileCarouselStarsAndListsHoldAcrossATouchCancelAndRecreation() throws Exception {
		Activity home = loginAndReturn("budi@example.com", "rahasia123");
		// The timers that already run are noted, so the carousel's own ones can be told apart
		// later.
		List<Thread> before = timers();
		final ActivityController<ProfileAct> c = Robolectric.buildActivity(ProfileAct.class,
				new Intent(home, ProfileAct.class).putExtra("member_id", PrefUtils.getUserId(home))).setup();
		// The screen has loaded once the watchlist shows two rows and the header shows the name.
		waitFor(() -> watchlistRows(c.get()) == 2 && "Budi Santoso".equals(profileName(c.get())));

		// a touch that the parent takes over ends in a cancel: the carousel still advances
		final ViewPager carousel = c.get().findViewById(R.id.recomendedContainer).findViewById(R.id.viewPager);
		waitFor(() -> carousel.getAdapter().getCount() > 1);
		View.OnTouchListener touch = shadowOf(carousel).getOnTouchListener();
		long t = SystemClock.uptimeMillis();
		touch.onTouch(carousel, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// DOWN followed by CANCEL, with no UP, is what a parent that takes over the touch sends.
		touch.onTouch(carousel, MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 5, 5, 0));
		final int at = carousel.getCurrentItem();
		// Any change of page shows that the automatic advance resumed after the cancel.
		waitFor(() -> carousel.getCurrentItem() != at);

		// a row reused for the lowest score shows no star above that score
		final ListView list = fragment(c.get(), RecommendedShowListFragment.class).getView().findViewById(R.id.list);
		waitFor(() -> list.getAdapter().getCount() > 1);
		int hi = 0, lo = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// hi and lo end as the indexes of the highest and lowest scores.
			hi = score(list, i) > score(list, hi) ? i : hi;
			lo = score(list, i) < score(list, lo) ? i : lo;
		}
		// Filled stars are score / 2 rounded up: a score of 5.0 gives 3, a score of 9.0 gives 5.
		int filled = (int) Math.ceil(score(list, lo) / 2);
		assertTrue(Math.ceil(score(list, hi) / 2) > filled);
		// The row built for the highest score is passed as convertView for the lowest, so any
		// stars left over from the reuse would show.
		View row = list.getAdapter().getView(lo, list.getAdapter().getView(hi, null, list), list);
		int[] stars = { R.id.imgStar1, R.id.imgStar2, R.id.imgStar3, R.id.imgStar4, R.id.imgStar5 };
		for (int s = filled; s < 5; s++)
			assertNull(((ImageView) row.findViewById(stars[s])).getDrawable());

		List<Thread> carouselTimers = timers();
		carouselTimers.removeAll(before);
		// Timers that are new since the screen opened belong to its carousel; there has to be at
		// least one.
		assertFalse(carouselTimers.isEmpty());
		// recreate takes the screen down and up again with the same intent.
		c.recreate(); // as after a rotation
		waitFor(() -> watchlistRows(c.get()) == 2 && "Budi Santoso".equals(profileName(c.get())));
		// The rebuilt screen holds a single carousel, not one from each instance.
		assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.recomendedContainer)).getChildCount()); // one carousel
		fragment(c.get(), MainProfilFragment.class).getView().findViewById(R.id.lyAktifitas).performClick(); // the host's pager
		// Page 2 is Aktifitas in the own profile's tab order.
		assertEquals(2, ((ViewPager) c.get().findViewById(R.id.viewPager)).getCurrentItem());
		for (Thread timer : carouselTimers) { // the closed screen's carousel stopped with it
			// Each old timer gets up to 5 s to end before its thread is checked.
			timer.join(5000);
			assertFalse(timer.isAlive());
		}
		// Closing the screen stops the new carousel's timers too.
		c.pause().stop().destroy();
	}

	// J28 edit profile

	@Test
	public void editProfileIsPrefilledAndSavesTheNewPasswordAfterTheOldOne() throws Exception {
		String email = newMember("Edo Ubah");
		Activity home = loginAndReturn(email);
		Activity edit = openEdit(home);
		TextView mail = edit.findViewById(R.id.txtEmail);
		assertEquals(email, mail.getText().toString());
		assertFalse(mail.isEnabled());
		// newMember registers with gender "l", shown as the male radio button.
		assertTrue(((RadioButton) edit.findViewById(R.id.radioMale)).isChecked());
		// The stored birth date "1991-2-3" is shown as "03 Feb 1991".
		assertEquals("03 Feb 1991", text(edit, R.id.btnTglLahir));
		TextView pw = edit.findViewById(R.id.txtNewPassword);
		type(edit, R.id.txtPassword, "salah");
		// The new-password field stays disabled until the old password typed matches the stored
		// one.
		assertFalse(pw.isEnabled());
		type(edit, R.id.txtPassword, "pw12345");
		assertTrue(pw.isEnabled());
		pw.setText("baru999");
		type(edit, R.id.txtConfirmPassword, "baru999");
		type(edit, R.id.txtUsername, "Edo Baru");
		((CheckBox) edit.findViewById(R.id.checkOffer)).setChecked(true);
		edit.findViewById(R.id.lyRegister).performClick();
		clickOk(alert("Profil berhasil diperbarui"));
		assertTrue(edit.isFinishing());
		JSONObject m = member(email);
		assertEquals("Edo Baru", m.getString("name"));
		assertEquals("baru999", m.getString("password"));
		assertEquals("true", m.getString("tvguide_offer"));
		// The stored password follows the change, so a later session renewal logs in with the new
		// one.
		assertEquals("baru999", PrefUtils.getPassword(edit));
	}

	@Test
	public void editProfileRejectsAMismatchAndKeepsTheOldPasswordWhenTheUpdateFails() throws Exception {
		String email = newMember("Fani Gagal");
		Activity edit = openEdit(loginAndReturn(email));
		type(edit, R.id.txtPassword, "pw12345");
		type(edit, R.id.txtNewPassword, "baru1");
		type(edit, R.id.txtConfirmPassword, "baru2");
		edit.findViewById(R.id.lyRegister).performClick();
		// A new password that differs from its confirmation is refused on the screen, before
		// anything is sent.
		clickOk(alert(edit.getString(R.string.error_password)));
		type(edit, R.id.txtConfirmPassword, "baru1");
		type(edit, R.id.txtUsername, ""); // the server refuses a profile without a name
		edit.findViewById(R.id.lyRegister).performClick();
		clickOk(alert("Nama dan email harus diisi"));
		assertFalse(edit.isFinishing());
		// A refused update keeps the old password both in the preferences and on the server.
		assertEquals("pw12345", PrefUtils.getPassword(edit));
		assertEquals("pw12345", member(email).getString("password"));
	}

	// J29, J30 account panel, logout

	@Test
	public void accountPanelShowsTheNameNotificationsAndLinks() {
		loginAndReturn("budi@example.com", "rahasia123");
		Activity home = home(); // a screen opened while logged in
		View panel = rightMenu(home, R.id.rightMenuProfileFragmentContainer);
		final android.widget.ListView list = panel.findViewById(R.id.list);
		// The account panel's list is ready once it holds the member's two notifications.
		waitFor(() -> list.getAdapter().getCount() == 2);
		String shown = viewText(panel);
		for (int i = 0; i < 2; i++) // the rows the menu's list shows when opened
			shown += viewText(list.getAdapter().getView(i, null, list));
		assertTrue(shown, shown.contains("Andi Wijaya mulai mengikuti anda."));
		assertTrue(shown, shown.contains("Budi Santoso"));
		assertTrue(shown, shown.contains("Cinta Abadi akan tayang 15 menit lagi."));
		// Both notifications are also stored in the local notification table.
		assertEquals(2, dao(home).getNotificationDao().count());
		panel.findViewById(R.id.lyProfile).performClick();
		// getNextStartedActivity consumes each intent, so the second check only sees the edit
		// screen.
		assertEquals(ProfileAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		panel.findViewById(R.id.lyEditProfile).performClick();
		assertEquals(EditProfileAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutAfterConfirmClearsTheSessionAndLinksAndShowsTheLoginPanel() {
		Activity home = loginAndReturn("budi@example.com", "rahasia123");
		rightMenu(home, R.id.rightMenuProfileFragmentContainer).findViewById(R.id.lyProfile).performClick();
		Activity profile = startNext(home);
		for (String t : new String[] { "Sari Dewi", "Andi Wijaya", "Cinta Abadi", "Laga yang keren" })
			waitForText(profile, t); // its lists keep their links
		// Time for the profile's lists to store their links before they are counted.
		settle(1000);
		// links counts the rows in the Terkait table.
		assertTrue(links(home) > 0);
		profile.finish(); // back to home
		home.findViewById(R.id.rightMenuProfileFragmentContainer).findViewById(R.id.lyLogout).performClick();
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure want to log out?", String.valueOf(shadowOf(sure).getMessage()));
		sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(100);
		for (String v : new String[] { PrefUtils.getSession(home), PrefUtils.getUsername(home), PrefUtils.getPassword(home),
				PrefUtils.getFbToken(home), PrefUtils.getUserId(home) })
			assertEquals("", v);
		// The Terkait rows are cleared together with the session.
		assertEquals(0, links(home));
		assertEquals(View.VISIBLE, home.findViewById(R.id.rightMenuLoginFragmentContainer).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.rightMenuProfileFragmentContainer).getVisibility());
	}

	@Test
	public void aRefusedProgrammeMenuToggleKeepsTheStoredState() {
		Activity home = loginAndReturn("budi@example.com", "rahasia123");
		ProfileFragment menu = (ProfileFragment) ((FragmentActivity) home).getSupportFragmentManager()
				.findFragmentById(R.id.rightMenuProfileFragmentContainer);
		DetailAcara da = new DetailAcara("999"); // a show that the server no longer has
		dao(home).getDetailAcaraDao().insertOrReplace(da);
		Film show = new Film();
		show.setTitle("Acara Lama");
		// The menu is pointed at a show whose key the server no longer knows.
		menu.setDetailAcara(da, show);
		menu.getView().findViewById(R.id.lyAddToMyTvG).performClick();
		clickOk(alert("Acara tidak ditemukan"));
		// The label keeps its "add" text, since the server refused the toggle.
		assertEquals("Tambah ke MyTVG", text(home, R.id.txtAddToMyTvG));
		// The stored flag stays false, just as the label does.
		assertFalse(dao(home).getDetailAcaraDao().load("999").getAlready_save_mytvguide());
	}

	// J02 navigation shell

	@Test
	public void navigationAddsAnyOtherFragmentToTheHomeContainerAndRemovesItOnLeaving() {
		HomeAct home = (HomeAct) home();
		Fragment first = new Fragment(), second = new Fragment();
		home.navigateToFragment(first);
		settle(100);
		assertTrue(first.isAdded());
		home.navigateToFragment(second);
		settle(100);
		// Moving to a second fragment removes the first from the home container.
		assertFalse(first.isAdded());
		assertTrue(second.isAdded());
	}

	// J32 session renewal

	@Test
	public void aLostSessionIsRenewedWithTheStoredTokenOrPasswordAndTheRequestReplayed() throws Exception {
		// nanoTime makes the token and email unique, since all tests share the one server for the
		// whole JVM.
		String token = "fb-token-j13-" + System.nanoTime(), fbEmail = uniqueEmail();
		newFacebookMember(token, fbEmail);
		Session.setActiveSession(new Session(token, SessionState.OPENED));
		Activity home = home();
		rightMenu(home, R.id.rightMenuLoginFragmentContainer).findViewById(R.id.lyLoginByFb).performClick();
		// The Facebook login is complete once a user id is stored.
		waitFor(() -> !PrefUtils.getUserId(home).isEmpty());
		String old = PrefUtils.getSession(home);
		// Without its cookie the server no longer knows the session, so the next account request
		// has to renew it.
		dropServerSession();
		member(fbEmail).put("name", "Nama Dari Server"); // changed elsewhere: only the replayed answer has it
		Activity edit = openEdit(home); // get_my_profile, renewed with login_by_fb
		waitFor(() -> "Nama Dari Server".equals(text(edit, R.id.txtUsername)));
		// Renewal stored a new session value.
		assertNotEquals(old, PrefUtils.getSession(home));

		String email = newMember("Rudi Ulang");
		Activity home2 = loginAndReturn(email);
		old = PrefUtils.getSession(home2);
		dropServerSession();
		member(email).put("name", "Rudi Dari Server");
		Activity edit2 = openEdit(home2); // renewed with login and the stored password
		waitFor(() -> "Rudi Dari Server".equals(text(edit2, R.id.txtUsername)));
		assertNotEquals(old, PrefUtils.getSession(home2));
	}

	@Test
	public void aFailedRenewalStillAnswersTheCaller() {
		Activity home = home(); // nothing stored to log in with
		dropServerSession();
		final String[] got = { null };
		new AccountLoader(home) {
			@Override
			public void onComplete(boolean ok, String message) {
				got[0] = ok + " " + message;
			}
		}.addToMyTVG("pdc", "504", false); // as ProfileFragment's menu sends it
		waitFor(() -> got[0] != null);
		// The caller is still answered, with ok false and the server's login-required message.
		assertEquals("false " + StubServer.LOGIN_REQUIRED, got[0]);
	}

	// helpers

	private static Activity home() {
		// The server setting is applied before the screen is built and set up.
		useServer();
		return Robolectric.buildActivity(HomeAct.class).setup().get();
	}

	private static View rightMenu(Activity home, int container) {
		// The fragment in the container gives the panel's root view; the login and profile panels
		// sit in separate containers.
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(container).getView();
	}

	/** The account panel's Login entry. */
	private static Activity openLogin(Activity home) {
		rightMenu(home, R.id.rightMenuLoginFragmentContainer).findViewById(R.id.lyLogin).performClick();
		Activity login = startNext(home);
		assertEquals(LoginAct.class, login.getClass());
		return login;
	}

	private static void submitLogin(Activity login, String email, String password) {
		type(login, R.id.txtEmail, email);
		type(login, R.id.txtPassword, password);
		login.findViewById(R.id.lyLogin).performClick();
	}

	private static Activity loginAndReturn(String email) {
		// pw12345 is the password that newMember registers with.
		return loginAndReturn(email, "pw12345");
	}

	/** Logs in through the login screen and returns to the home screen that opened it. */
	private static Activity loginAndReturn(String email, String password) {
		// Built before and set up after useServer, as in the first login test.
		ActivityController<HomeAct> home = Robolectric.buildActivity(HomeAct.class);
		useServer();
		home.setup();
		Activity login = openLogin(home.get());
		submitLogin(login, email, password);
		waitFor(() -> login.isFinishing());
		home.pause().resume(); // loads the profile, which stores the user id
		// The user id is stored only after the resumed home screen has loaded the profile.
		waitFor(() -> !PrefUtils.getUserId(login).isEmpty());
		return home.get();
	}

	private static Activity openEdit(Activity home) {
		rightMenu(home, R.id.rightMenuProfileFragmentContainer).findViewById(R.id.lyEditProfile).performClick();
		Activity edit = startNext(home);
		assertEquals(EditProfileAct.class, edit.getClass());
		return edit;
	}

	/** A member of this test's own, registered as RegisterAct does it (form, password pw12345). */
	private static String newMember(String name) throws Exception {
		final String email = uniqueEmail();
		Account a = new Account();
		a.setName(name);
		a.setEmail(email);
		a.setPassword("pw12345");
		a.setGender("l");
		a.setBirth_date("1991-2-3");
		a.setTvguide_news(false);
		a.setTvguide_offer(false);
		new AccountLoader(home()).register(a, false, false);
		// The member counts as registered once the server's data holds its email.
		waitFor(() -> member(email) != null);
		return email;
	}

	/** A Facebook member of this test's own: its token logs in (need_to_register, then register_by_fb). */
	private static void newFacebookMember(String token, final String email) throws Exception {
		final boolean[] asked = { false };
		Activity a = home();
		new AccountLoader(a) {
			@Override
			protected void onLoadSucces(Account data) {
				asked[0] = true;
			}
		}.loginByFacebook(token);
		// The server has answered the Facebook login once onLoadSucces runs; only then is the
		// registration sent.
		waitFor(() -> asked[0]);
		Account m = new Account();
		m.setName("Fajar Fb");
		m.setEmail(email);
		m.setPassword("");
		m.setGender("l");
		m.setBirth_date("1993-4-5");
		m.setTvguide_news(false);
		m.setTvguide_offer(false);
		new AccountLoader(a).register(m, false, true);
		waitFor(() -> member(email) != null);
		// The server has stored the token on the new member, so later logins with this token find
		// it.
		assertEquals(token, member(email).getString("facebook_token"));
	}

	private static String uniqueEmail() {
		// nanoTime differs from call to call, so repeated registrations in the same JVM never
		// reuse an email.
		return "j13." + System.nanoTime() + "@example.com";
	}

	private static void fillForm(Activity reg, String name, String email, String pw, String confirm) {
		type(reg, R.id.txtUsername, name);
		type(reg, R.id.txtEmail, email);
		type(reg, R.id.txtPassword, pw);
		type(reg, R.id.txtConfirmPassword, confirm);
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void pickDate(Activity reg, int year, int month, int day) {
		reg.findViewById(R.id.btnTglLahir).performClick();
		// The click has just opened the date picker, so it is the latest dialog.
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, as Calendar does.
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(100);
	}

	/** Waits for the message dialog (not a progress dialog) with this text. */
	private static AlertDialog alert(final String message) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// Each round runs the looper for 50 ms, so answers and dialogs from worker threads get
			// shown.
			settle(50);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// Progress dialogs and dialogs that are no longer showing are skipped, so a spinner
			// that is still open never matches.
			if (d != null && !(d instanceof ProgressDialog) && d.isShowing()
					&& message.equals(String.valueOf(shadowOf(d).getMessage())))
				return d;
		}
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// fail throws, so the null below is never returned.
		fail("no dialog \"" + message + "\"; latest: " + (d == null ? null : shadowOf(d).getMessage()));
		return null;
	}

	private static void clickOk(AlertDialog d) {
		// These message dialogs close on their negative button, which is the one clicked here; the
		// short settle lets the close and its follow-up work run.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle(100);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static List<String> titles(Activity profile) {
		ViewPager pager = profile.findViewById(R.id.viewPager);
		List<String> l = new ArrayList<String>();
		// The pager's adapter supplies the tab titles in page order.
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
			l.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
		return l;
	}

	/** The list row (a direct child of a ListView) showing this text, or null. */
	private static View rowOf(Activity a, String shown) {
		for (View v : views(a.getWindow().getDecorView()))
			if (v.getParent() instanceof android.widget.ListView && viewText(v).contains(shown))
				return v;
		return null;
	}

	/** The image of the loading view next to the section with this title. */
	private static ImageView spinnerUnder(Activity a, String sectionTitle) {
		for (View v : views(a.getWindow().getDecorView()))
			if (v instanceof LoadMoreView && viewText((View) v.getParent()).contains(sectionTitle))
				for (View x : views(v))
					if (x instanceof ImageView)
						return (ImageView) x;
		throw new AssertionError("no loading view under " + sectionTitle);
	}

	private static List<View> views(View v) {
		// Pre-order, and unlike viewText it also includes views that are not visible.
		List<View> out = new ArrayList<View>();
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(views(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	/** Whether a request to this URL, as the code names it, was made. */
	private static boolean requested(String url) {
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("TVGuide"))
			if (("MakeRequest:" + url).equals(l.msg))
				return true;
		return false;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
		for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && f.isAdded())
				return (T) f;
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static int watchlistRows(Activity profile) {
		return ((ListView) fragment(profile, WatchListFragment.class).getView().findViewById(R.id.list)).getAdapter()
				.getCount();
	}

	/** The header's name. */
	private static String profileName(Activity profile) {
		return ((TextView) fragment(profile, MainProfilFragment.class).getView().findViewById(R.id.txtTitle)).getText()
				.toString();
	}

	private static double score(ListView list, int i) {
		return ((RecommendedShow) list.getAdapter().getItem(i)).getTotal_score();
	}

	private static int links(Activity a) {
		// Counts the Terkait rows in the app's own database through its DAO session.
		android.database.Cursor c = dao(a).getDatabase().rawQuery("SELECT COUNT(*) FROM Terkait", null);
		// COUNT(*) always returns one row, so moveToFirst always has a row to move to.
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	private static DaoSession dao(Activity a) {
		return ((TVGuideApp) a.getApplication()).getDaoSession();
	}

	private static JSONObject member(String email) throws Exception {
		JSONArray a = server().data("members");
		for (int i = 0; i < a.length(); i++)
			if (email.equalsIgnoreCase(a.getJSONObject(i).optString("email")))
				return a.getJSONObject(i);
		return null;
	}

	private static boolean follows(String from, String to) throws Exception {
		JSONArray a = server().data("follows");
		for (int i = 0; i < a.length(); i++)
			if (from.equals(a.getJSONObject(i).optString("from")) && to.equals(a.getJSONObject(i).optString("to")))
				return true;
		return false;
	}

}
