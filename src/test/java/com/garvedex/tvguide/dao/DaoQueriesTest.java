/*
 * Runs the query shapes that the loaders use against a greenDAO database opened with
 * DevOpenHelper, the way the app opens it. Before each test the named database is deleted and a
 * new master and session are created, so rows never carry over from one test to the next. Most
 * tests insert a few rows that each stand on one side of a filter and then check which ids come
 * back, and in what order. The sport test instead goes through AcaraLoader itself, using the app's
 * own DAO session.
 */
package com.garvedex.tvguide.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.TVGuideApp;
import com.garvedex.tvguide.loader.AcaraLoader;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The DAO queries the loaders rest on, run on a database opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoQueriesTest {

	/**
	 * A separate database name, so these tests never touch the database the app itself uses.
	 */
	private static final String DB_NAME = "dao-queries-test-db";

	private DaoMaster master;
	private DaoSession session;

	@Before
	public void openDatabase() {
		Context context = RuntimeEnvironment.getApplication();
		// Deleting first means every test starts on empty tables.
		context.deleteDatabase(DB_NAME);
		master = new DaoMaster(new DaoMaster.DevOpenHelper(context, DB_NAME, null).getWritableDatabase());
		// The session keeps an identity scope, which is why the replace test opens a second
		// session without one.
		session = master.newSession();
	}

	private static AcaraSekarang acara(String id, String date, String time, String timeEnd, String channelType) {
		AcaraSekarang a = new AcaraSekarang();
		a.setId(id);
		a.setDate(date);
		a.setTime(time);
		a.setTime_end(timeEnd);
		a.setChannelType(channelType);
		return a;
	}

	private static List<String> ids(List<AcaraSekarang> list) {
		List<String> ids = new ArrayList<String>();
		for (AcaraSekarang a : list) {
			ids.add(a.getId());
		}
		return ids;
	}

	/** Where-clause of AcaraLoader.loadAcaraSekarang: date == today, time < now < time_end, channel type. */
	@Test
	public void nowOnAirKeepsTodaysRunningShowsOfTheChannelType() {
		// The date and time are fixed, so the result does not depend on when the test runs.
		String hari = "2026-12-14";
		String jam = "12:00";
		AcaraSekarangDao dao = session.getAcaraSekarangDao();
		// Each row tests one side of the filter: "regular" fails on channel type, "later" starts
		// at 12:30, which is not before 12:00, "ended" stops at 11:00, "yesterday" has another
		// date, and "long" runs 09:00-12:15.
		dao.insertOrReplace(acara("running", hari, "11:30", "12:30", "paid tv"));
		dao.insertOrReplace(acara("regular", hari, "11:30", "12:30", "regular tv"));
		dao.insertOrReplace(acara("later", hari, "12:30", "13:00", "paid tv"));
		dao.insertOrReplace(acara("ended", hari, "10:00", "11:00", "paid tv"));
		dao.insertOrReplace(acara("yesterday", "2026-12-13", "11:30", "12:30", "paid tv"));
		dao.insertOrReplace(acara("long", hari, "09:00", "12:15", "paid tv"));

		boolean paidTv = true;
		// Times are compared as text, which works because they are zero-padded HH:mm: "09:00" <
		// "12:00" < "12:15" holds letter by letter.
		List<AcaraSekarang> now = dao.queryBuilder()
				.where(AcaraSekarangDao.Properties.Date.eq(hari),
						AcaraSekarangDao.Properties.Time.lt(jam),
						AcaraSekarangDao.Properties.Time_end.gt(jam),
						AcaraSekarangDao.Properties.ChannelType.eq(paidTv ? "paid tv" : "regular tv"))
				.orderAsc(AcaraSekarangDao.Properties.Time)
				.build().list();

		// Ordered by start time, "09:00" comes before "11:30", so "long" precedes "running".
		assertEquals(java.util.Arrays.asList("long", "running"), ids(now));
	}

	/** AcaraLoader.loadAcaraSport's stored shows: category 43 itself, not 430 or 431. */
	@Test
	public void sportShowsAreThoseOfCategory43Only() {
		// The app is pointed at the replacement server before the activity that hosts the loader
		// is created.
		com.garvedex.tvguide.AppTestSupport.useServer();
		// create() is enough here, since the test only needs the activity's application and a
		// context for the loader.
		BaseSlidingAct host = Robolectric.buildActivity(BaseSlidingAct.class).create().get();
		Calendar later = Calendar.getInstance();
		later.add(Calendar.MINUTE, 5);
		// Skips the test when now + 5 minutes lands in 00:00-00:04, which means it has crossed
		// into the next day: at 23:58, for example, later is 00:03 and its date would be tomorrow.
		Assume.assumeTrue(later.get(Calendar.HOUR_OF_DAY) > 0 || later.get(Calendar.MINUTE) >= 5); // not past midnight
		AcaraSekarangDao dao = ((TVGuideApp) host.getApplication()).getDaoSession().getAcaraSekarangDao();
		// Only "C4DC43D" holds the block "C43D"; "C430D" and "C2DC431D" hold 43 only as part of a
		// longer id.
		String[][] rows = { { "sport", "C4DC43D" }, { "c430", "C430D" }, { "c431", "C2DC431D" } };
		for (String[] row : rows) {
			// Rows are dated with later's own date and start five minutes ahead, ending at 23:59.
			AcaraSekarang a = acara(row[0], new SimpleDateFormat("yyyy-MM-dd").format(later.getTime()),
					new SimpleDateFormat("HH:mm").format(later.getTime()), "23:59", "regular tv");
			a.setCategories(row[1]);
			dao.insertOrReplace(a);
		}
		final List<List<AcaraSekarang>> got = new ArrayList<List<AcaraSekarang>>();
		// The override records each result it is given, and the check reads the first one.
		new AcaraLoader(host) {
			@Override
			protected void onLoadSucces(List<AcaraSekarang> listData) {
				got.add(listData);
			}
		}.loadAcaraSport();
		assertEquals(java.util.Arrays.asList("sport"), ids(got.get(0)));
	}

	/** FilmLoader.loadListFilmByCategory's filter: the "C<id>D" blocks keep id 1 from matching 12. */
	@Test
	public void categoryLikeMatchesWholeIdsOnly() {
		FilmDao dao = session.getFilmDao();
		// Row "d" has no categories; a NULL column never matches LIKE, so it is in neither result.
		String[][] rows = { { "a", "C1DC12D" }, { "b", "C12D" }, { "c", "C2D" }, { "d", null } };
		for (String[] row : rows) {
			Film f = new Film();
			f.setId(row[0]);
			f.setCategories(row[1]);
			dao.insertOrReplace(f);
		}

		// "%C1D%" only matches "a": in "C12D" the "1" is followed by "2", not by "D".
		assertEquals(1, dao.queryBuilder().where(FilmDao.Properties.Categories.like("%C" + "1" + "D%"))
				.build().list().size());
		List<Film> twelve = dao.queryBuilder().where(FilmDao.Properties.Categories.like("%C" + "12" + "D%"))
				.orderAsc(FilmDao.Properties.Id).build().list();
		assertEquals(2, twelve.size());
		assertEquals("a", twelve.get(0).getId());
		assertEquals("b", twelve.get(1).getId());
	}

	/** DetailAcara is keyed by program_pdc_id: storing the detail again replaces the row. */
	@Test
	public void insertOrReplaceReplacesRowWithSameStringKey() {
		// Both objects use the key "100", so the second insertOrReplace hits the same row.
		DetailAcara first = new DetailAcara("100");
		first.setProgram_pdc_title("Lama");
		session.getDetailAcaraDao().insertOrReplace(first);
		DetailAcara second = new DetailAcara("100");
		second.setProgram_pdc_title("Baru");
		session.getDetailAcaraDao().insertOrReplace(second);

		// A session without identity scope reads the rows back from the database.
		DaoSession fresh = master.newSession(IdentityScopeType.None);
		List<DetailAcara> rows = fresh.getDetailAcaraDao().queryBuilder()
				.where(DetailAcaraDao.Properties.Program_pdc_id.eq("100")).build().list();
		// One row with the newer title shows that the second write replaced the first instead of
		// adding a row.
		assertEquals(1, rows.size());
		assertEquals("Baru", rows.get(0).getProgram_pdc_title());
	}

	/** JadwalBolaLoader's re-query: matches after now, earliest first (date stored as a long). */
	@Test
	public void jadwalBolaAfterNowInDateOrder() {
		// One "now" is used both for the rows and for the bound, so the match an hour in the past
		// is always excluded.
		long now = System.currentTimeMillis();
		JadwalBolaDao dao = session.getJadwalBolaDao();
		dao.insertOrReplace(new JadwalBola("Liga", "A", "B", "20:00", "Sabtu", new Date(now + 7200000)));
		dao.insertOrReplace(new JadwalBola("Liga", "C", "D", "19:00", "Sabtu", new Date(now - 3600000)));
		dao.insertOrReplace(new JadwalBola("Liga", "E", "F", "21:00", "Sabtu", new Date(now + 3600000)));

		Date d = new Date(now);
		// gt keeps E (+1 h) and A (+2 h) and drops C (−1 h); ascending order by date puts E first.
		List<JadwalBola> list = dao.queryBuilder().where(JadwalBolaDao.Properties.Date.gt(d))
				.orderAsc(JadwalBolaDao.Properties.Date).build().list();

		assertEquals(2, list.size());
		assertEquals("E", list.get(0).getClub1());
		assertEquals("A", list.get(1).getClub1());
	}
}
