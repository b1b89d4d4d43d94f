/*
 * Checks the lists that the app's loaders finally hand to their listeners against expectations
 * rebuilt from the seed file or from the stub server's current data. Each test builds loaders on a
 * fresh activity, attaches a Rec that keeps every delivered list, and fires the load calls. It
 * then derives the expected key strings and passes them to expect, which polls the last delivered
 * list until it matches or time runs out. The account tests instead override AccountLoader
 * callbacks and wait on the answers they collect. The parsed seed file is cached in a static field
 * that all tests share and only read.
 */
package com.garvedex.tvguide.loader;

import static com.garvedex.tvguide.AppTestSupport.*;
import static org.junit.Assert.*;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.dao.*;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.listener.OnLoadListener;
import com.garvedex.tvguide.stubserver.StubServer;
import com.garvedex.tvguide.util.PrefUtils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 7: what each loader finally delivers (the re-query after the server's answer is stored),
 * against the replacement server. Expectations come from stubs/server/seed.json, or, for records
 * other tests may write, from what the server holds at that moment.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

	/**
	 * Rebuilt for every test; loaders take it as their host, and PrefUtils keeps credentials and
	 * the session on it.
	 */
	private BaseSlidingAct host;
	/**
	 * Filled lazily by seed() on first use, then reused by later tests in the same class, since
	 * nothing writes to it.
	 */
	private static JSONObject seedJson;

	/** No server session kept from an earlier test; the app's own activity hosts the loaders. */
	@Before
	public void startHost() throws Exception {
		useServer();
		// f.get(null) shows that client is a static field, so its cookie store survives across
		// tests; clearing it keeps a login from an earlier test from giving this one a server
		// session.
		Field f = TVGuideClient.class.getDeclaredField("client");
		f.setAccessible(true);
		((DefaultHttpClient) ((com.loopj.android.http.AsyncHttpClient) f.get(null)).getHttpClient()).getCookieStore()
				.clear();
		// Only create() is run; the activity is never started or resumed.
		host = Robolectric.buildActivity(BaseSlidingAct.class).create().get();
	}

	@Test
	public void scheduleLoaders() throws Exception {
		Channel c3 = new Channel();
		c3.setId("3");
		// Each Rec gets its own loader, so lists from different requests never land in the same
		// recorder.
		Rec<AcaraSekarang> byChannel = new Rec<>(), onNow = new Rec<>();
		Rec<Channel> streams = new Rec<>();
		Rec<FeatureProgram> featured = new Rec<>();
		Rec<JadwalBola> matches = new Rec<>();
		Rec<RecommendedShow> recommended = new Rec<>();
		on(new AcaraLoader(host), byChannel).loadAcaraByChannel(c3, 0);
		// Zero-padded HH:mm, so plain string comparison against slot times gives the time order.
		String now = new SimpleDateFormat("HH:mm").format(new Date());
		on(new AcaraLoader(host), onNow).loadAcaraSekarang(true);
		on(new ChannelLoader(host), streams).loadListChannel(true, true);
		on(new FeatureProgramLoader(host), featured).loadListFeatureProgram();
		on(new JadwalBolaLoader(host), matches).loadJadwalBola();
		on(new RecommendedLoader(host), recommended).loadRecommended();

		List<String> exp = new ArrayList<>();
		// layout() rebuilds today's rotation for channel 3; each slot becomes "start-end show",
		// e.g. "00:00-01:30 504".
		for (String[] e : layout(find("channels", "3")))
			exp.add(e[0] + "-" + e[1] + " " + e[2]);
		// Order is checked (false), so the loader must deliver the slots in the server's running
		// order.
		expect("episodes of channel 3 today", byChannel, a -> a.getTime() + "-" + a.getTime_end() + " " + a.getPdc(), false, exp);

		exp = new ArrayList<>();
		List<String> streaming = new ArrayList<>();
		// Only pay channels count. A slot is on now only if it strictly contains now: at 20:00 a
		// slot 20:00-21:00 is left out, because its compareTo gives 0, not less.
		for (JSONObject ch : seed("channels"))
			if (ch.getString("type").equals("paid tv")) {
				for (String[] e : layout(ch))
					if (e[0].compareTo(now) < 0 && e[1].compareTo(now) > 0)
						exp.add(ch.getString("id") + " " + e[2]);
				// Streams are collected for every pay channel that has one, whatever is airing at
				// the moment.
				if (ch.has("stream"))
					streaming.add(ch.getString("id") + " " + ch.getString("stream"));
			}
		expect("shows on now, pay TV", onNow, a -> a.getChannelId() + " " + a.getPdc(), true, exp);
		expect("streaming pay channels", streams, c -> c.getId() + " " + c.getUrlStreaming(), true, streaming);

		exp = new ArrayList<>();
		for (JSONObject s : seed("shows"))
			if (s.optBoolean("featured"))
				exp.add(s.getString("id") + " " + channelOf(s.getString("id")).getString("title"));
		expect("featured programmes", featured, p -> p.getPdc() + " " + p.getChannelTitle(), true, exp);

		exp = new ArrayList<>(); // date first: the sorted list is the soonest-first order
		for (JSONObject m : seed("matches"))
			exp.add(LocalDate.now().plusDays(m.getInt("days_ahead")) + " " + m.getString("time") + " "
					+ m.getString("league") + " " + m.getString("club1") + "-" + m.getString("club2"));
		Collections.sort(exp);
		SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The loader's channel value is compared with the seed's league field.
		expect("matches", matches, j -> dt.format(j.getDate()) + " " + j.getChannel() + " " + j.getClub1() + "-" + j.getClub2(),
				false, exp);

		// The score is the mean of positive ratings in the live reviews, doubled and rounded to
		// one decimal: ratings 3, 4, 4 give 11/3 = 3.667, times 20 = 73.3, rounded 73, so 7.3.
		// Ratings of 0 or missing are skipped, and so are shows no channel carries.
		final Map<String, Double> score = new HashMap<>();
		List<String> rated = new ArrayList<>();
		for (JSONObject s : seed("shows")) {
			double sum = 0, n = 0;
			for (JSONObject r : live("reviews"))
				if (r.getString("pdc").equals(s.getString("id")) && r.optDouble("rating", 0) > 0) {
					sum += r.getDouble("rating");
					n++;
				}
			if (n > 0 && channelOf(s.getString("id")) != null) {
				score.put(s.getString("id"), Math.round(20.0 * sum / n) / 10.0);
				rated.add(s.getString("id"));
			}
		}
		// Highest score first; Collections.sort is stable, so equal scores keep their seed order.
		Collections.sort(rated, (a, b) -> Double.compare(score.get(b), score.get(a)));
		exp = new ArrayList<>();
		// Math.min keeps subList valid when fewer than six shows have ratings.
		for (String id : rated.subList(0, Math.min(6, rated.size())))
			exp.add(id + " " + score.get(id));
		expect("recommended shows", recommended, r -> r.getPdc() + " " + r.getTotal_score(), true, exp);
	}

	@Test
	public void filmAndCategoryLoaders() throws Exception {
		Rec<Category> movieCats = new Rec<>(), sportCats = new Rec<>(), topCats = new Rec<>();
		Rec<Film> dramas = new Rec<>(), ofCelebrity = new Rec<>();
		on(new CategoryLoader(host), movieCats).loadMovieCategory();
		// The argument is the parent id; the no-argument form below is checked against parent "0".
		on(new CategoryLoader(host), sportCats).loadNewsCategory("15");
		on(new CategoryLoader(host), topCats).loadNewsCategory();
		on(new FilmLoader(host), dramas).loadListFilmByCategory("32", 0);
		on(new FilmLoader(host), ofCelebrity).loadAcaraTerkaitBySelebrity("703");

		Function<Category, String> cat = c -> c.getId() + " " + c.getTitle() + " " + c.getCount();
		// A null parent takes every movie category; each count is the number of shows whose
		// movie_categories contain its id.
		expect("movie categories", movieCats, cat, true, categories("movie_categories", "shows", "movie_categories", null));
		expect("news categories under 15", sportCats, cat, true, categories("news_categories", "news", "categories", "15"));
		expect("top news categories", topCats, cat, true, categories("news_categories", "news", "categories", "0"));

		List<String> exp = new ArrayList<>();
		for (JSONObject s : seed("shows"))
			if (strs(s.optJSONArray("movie_categories")).contains("32"))
				exp.add(s.getString("id"));
		expect("films of category 32", dramas, Film::getId, true, exp);
		exp = new ArrayList<>();
		for (JSONObject l : objs(find("celebrities", "703").getJSONArray("shows")))
			exp.add(l.getString("pdc"));
		expect("shows of celebrity 703", ofCelebrity, Film::getId, true, exp);
	}

	@Test
	public void newsCommentAndPhotoLoaders() throws Exception {
		Rec<Berita> sport = new Rec<>(), aboutCelebrity = new Rec<>();
		Rec<Comment> comments = new Rec<>();
		Rec<Foto> photos = new Rec<>();
		// Page 0 of both news lists.
		on(new NewsLoader(host), sport).loadBeritaByCategory("15", 0);
		on(new NewsLoader(host), aboutCelebrity).loadBeritaByCelebrity("702", 0);
		on(new CommentLoader(host), comments).loadComment("news", "3001");
		on(new FotoLoader(host), photos).loadFotoByPDC("504");

		List<JSONObject> news = new ArrayList<>();
		for (JSONObject n : seed("news"))
			if (strs(n.optJSONArray("categories")).contains("15"))
				news.add(n);
		// Ascending hours_ago is newest first, and the first ten items make up one page.
		news.sort(Comparator.comparingDouble(n -> n.optDouble("hours_ago")));
		List<String> exp = new ArrayList<>();
		for (JSONObject n : news.subList(0, Math.min(10, news.size())))
			exp.add(n.getString("id"));
		expect("news of category 15, newest first", sport, Berita::getId, false, exp);

		exp = new ArrayList<>();
		for (JSONObject n : seed("news"))
			if (strs(n.optJSONArray("celebrities")).contains("702"))
				exp.add(n.getString("id"));
		expect("news about celebrity 702", aboutCelebrity, Berita::getId, true, exp);

		exp = new ArrayList<>(); // ids and the app's order are text: a later id sorts after
		// Read from the live server, because comments can be written during the run.
		for (JSONObject c : live("comments"))
			if (c.optString("object_type").equals("news") && c.optString("object_id").equals("3001"))
				exp.add(c.getString("id") + " " + find("members", c.getString("member")).getString("name"));
		// As text, "10" sorts before "9", so this reverse order is the app's text order and not a
		// numeric one.
		exp.sort(Collections.reverseOrder());
		expect("comments on news 3001, last first", comments, c -> c.getId() + " " + c.getMemberName(), false, exp);

		exp = new ArrayList<>();
		for (JSONObject p : seed("photos"))
			if (p.optString("pdc").equals("504"))
				exp.add(p.getString("id") + " " + p.getString("title"));
		expect("photos of show 504", photos, p -> p.getId() + " " + p.getTitle(), true, exp);
	}

	@Test
	public void celebrityLoaders() throws Exception {
		Rec<Selebrity> women = new Rec<>(), cast = new Rec<>(), inFocus = new Rec<>();
		Rec<Profesi> professions = new Rec<>();
		Rec<Zodiak> signs = new Rec<>();
		Rec<Video> videos = new Rec<>();
		// The gender value is passed exactly as the seed stores it.
		on(new SelebrityLoader(host), women).loadSelebrityByGender("Wanita", 0);
		on(new SelebrityLoader(host), cast).loadSelebrityByPDC("504", 0);
		on(new SelebrityLoader(host), inFocus).loadSelebrityInfocus();
		on(new ProfessionsLoader(host), professions).loadProfesi();
		on(new ZodiakLoader(host), signs).loadZodiak();
		on(new VideoLoader(host), videos).loadVideoBySelebrity("702", 0);

		List<String> female = new ArrayList<>(), in504 = new ArrayList<>(), focus = new ArrayList<>();
		for (JSONObject c : seed("celebrities")) {
			if (c.getString("gender").equals("Wanita"))
				female.add(c.getString("id"));
			// optJSONArray gives null when a celebrity has no shows, and objs turns that into an
			// empty list.
			for (JSONObject l : objs(c.optJSONArray("shows")))
				if (l.getString("pdc").equals("504"))
					in504.add(c.getString("id"));
			if (c.optBoolean("infocus"))
				focus.add(c.getString("id"));
		}
		// Reverse text order of the ids, the same kind of comparison used for comments.
		focus.sort(Collections.reverseOrder());
		expect("women", women, Selebrity::getId, true, female);
		expect("cast of show 504", cast, Selebrity::getId, true, in504);
		expect("celebrities in focus, highest id first", inFocus, Selebrity::getId, false, focus);

		List<String> exp = new ArrayList<>();
		for (JSONObject p : seed("professions"))
			exp.add(p.getString("id") + " " + p.getString("name"));
		expect("professions", professions, p -> p.getId() + " " + p.getProfesi(), true, exp);
		// The twelve signs are a fixed list here, not read from the seed.
		expect("zodiac signs", signs, Zodiak::getZodiak, true, Arrays.asList("Aries", "Taurus", "Gemini", "Cancer", "Leo",
				"Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"));
		exp = new ArrayList<>();
		for (JSONObject v : seed("videos"))
			if (v.getString("celebrity").equals("702"))
				exp.add(v.getString("id") + " " + v.getString("youtube"));
		expect("videos of celebrity 702", videos, v -> v.getId() + " " + v.getVideo(), true, exp);
	}

	@Test
	public void memberContentLoaders() throws Exception {
		Rec<Aktifitas> activities = new Rec<>();
		Rec<Ulasan> ofShow = new Rec<>(), byMember = new Rec<>();
		Rec<WatchList> watchlist = new Rec<>();
		// These expectations all use live data, since activities, reviews and the watchlist can
		// change during the run.
		on(new AktifitasLoader(host), activities).loadAktifitasByUserId("1");
		on(new UlasanLoader(host), ofShow).loadUlasanByPdc("522");
		on(new UlasanLoader(host), byMember).loadUlasanByMemberId("2");
		on(new WatchlistLoader(host), watchlist).loadWatchList("1");

		List<String> exp = new ArrayList<>();
		for (JSONObject a : live("activities"))
			if (a.optString("member").equals("1"))
				exp.add(a.getString("id") + " " + a.getString("pdc"));
		expect("activities of member 1", activities, a -> a.getId() + " " + a.getProgramId(), true, exp);

		List<String> show = new ArrayList<>(), member = new ArrayList<>();
		for (JSONObject r : live("reviews"))
			if (!(r.optString("title").isEmpty() && r.optString("description").isEmpty())) {
				if (r.getString("pdc").equals("522"))
					show.add(r.getString("id") + " " + r.getString("member"));
				if (r.getString("member").equals("2"))
					member.add(r.getString("id") + " " + r.getString("pdc"));
			}
		// The expectation below lists every review by member 2, so it only holds while they fit in
		// one page of ten.
		assertTrue("member 2 has at most one page of reviews", member.size() <= 10);
		expect("reviews of show 522", ofShow, u -> u.getReviewId() + " " + u.getMemberId(), true, show);
		expect("reviews by member 2", byMember, u -> u.getReviewId() + " " + u.getProgramPdc(), true, member);

		exp = new ArrayList<>();
		for (JSONObject w : live("watchlist"))
			if (w.optString("member").equals("1"))
				exp.add(w.getString("id") + " " + w.getString("pdc"));
		expect("watchlist of member 1", watchlist, w -> w.getActivityId() + " " + w.getProgramPdcId(), true, exp);
	}

	@Test
	public void sessionIsRenewedWithStoredCredentials() throws Exception {
		// Credentials are stored but no login is made, so the client must log in by itself when
		// the server asks.
		PrefUtils.setUsername(host, "budi@example.com");
		PrefUtils.setPassword(host, "rahasia123");
		assertNull(PrefUtils.getSession(host)); // no session: the server refuses get_notifications
		final List<List<Notification>> got = new ArrayList<>();
		// Only the notification callback is overridden; each delivery is kept whole.
		new AccountLoader(host) {
			@Override
			public void onNotificationComplete(ArrayList<Notification> n) {
				got.add(n);
			}
		}.getNotification();
		waitFor(() -> got.size() >= 2); // the stored rows, then the re-query after the answer
		// The extra wait lets any later delivery arrive before the last one is read.
		settle(500);
		List<String> exp = new ArrayList<>(), shown = new ArrayList<>();
		for (JSONObject n : live("notifications"))
			if (n.getString("member").equals("1"))
				exp.add(n.getString("id") + " " + n.getString("message"));
		// Only the last delivery is compared, with both sides sorted so order does not matter.
		for (Notification n : got.get(got.size() - 1))
			shown.add(n.getId() + " " + n.getMessage());
		Collections.sort(exp);
		Collections.sort(shown);
		assertEquals(exp, shown);
		assertFalse(PrefUtils.getSession(host).isEmpty()); // set by the client's own login
	}

	@Test
	public void withoutCredentialsTheCallerGetsTheLoginRequest() throws Exception {
		// Counted first, to show that the refused request wrote nothing.
		int before = live("watchlist").size();
		final List<String> answers = new ArrayList<>();
		new AccountLoader(host) {
			@Override
			public void onComplete(boolean ok, String message) {
				answers.add(ok + " " + message);
			}
		}.addToMyTVG("pdc", "510", false);
		waitFor(() -> !answers.isEmpty());
		settle(500);
		// Exactly one answer is expected, carrying the server's login-required message.
		assertEquals(Arrays.asList("false " + StubServer.LOGIN_REQUIRED), answers);
		assertEquals(before, live("watchlist").size());
		String session = PrefUtils.getSession(host);
		// Both a missing session and an empty one count as not logged in.
		assertTrue(session == null || session.isEmpty());
	}

	@Test
	public void writtenCommentIsReadBack() throws Exception {
		final List<String> answers = new ArrayList<>();
		AccountLoader account = new AccountLoader(host) {
			@Override
			public void onComplete(boolean ok, String message) {
				// trim turns an empty message into plain "true", which the login check below
				// relies on.
				answers.add((ok + " " + message).trim());
			}
		};
		account.login("andi@example.com", "andi123");
		// Commenting needs the session this login sets, so the second call waits for the first
		// answer.
		waitFor(() -> answers.size() == 1);
		assertEquals("true", answers.get(0));
		// nanoTime makes the text unique, so the read-back can only match the comment written in
		// this run.
		String text = "Ditulis oleh uji j7b " + System.nanoTime();
		account.beriKomentar("news", "3008", text);
		waitFor(() -> answers.size() == 2);
		assertEquals("true Komentar berhasil dikirim", answers.get(1));

		Rec<Comment> comments = new Rec<>();
		on(new CommentLoader(host), comments).loadComment("news", "3008");
		List<String> exp = new ArrayList<>();
		for (JSONObject c : live("comments"))
			if (c.optString("object_type").equals("news") && c.optString("object_id").equals("3008"))
				exp.add(c.getString("id"));
		exp.sort(Collections.reverseOrder());
		expect("comments on news 3008", comments, Comment::getId, false, exp);
		// The first item of the last delivery has the highest id in text order, which should be
		// the comment just written.
		Comment first = comments.lists.get(comments.lists.size() - 1).get(0);
		assertEquals(text + " / Andi Wijaya", first.getContent() + " / " + first.getMemberName());
	}

	// ---------------------------------------------------------------- helpers

	/** Keeps every list a loader delivers. */
	static class Rec<T> implements OnLoadListener<T> {
		/**
		 * One entry per onLoadSucces(List) call, in delivery order; expect and keys only read the
		 * last one.
		 */
		final List<List<T>> lists = new ArrayList<>();

		@Override
		public void onLoadSucces(List<T> data) {
			// Copied on delivery, so the record keeps the list exactly as it was handed over.
			lists.add(new ArrayList<>(data));
		}

		/**
		 * Single-item, failure and finish callbacks record nothing, so a failed load shows up only
		 * as a timeout in expect.
		 */
		@Override
		public void onLoadSucces(T data) {
		}

		@Override
		public void onLoadFailed(String response, Throwable t) {
		}

		@Override
		public void onLoadFinish() {
		}
	}

	/**
	 * Returns the loader typed as its own class, so the load call can be chained on the same line.
	 */
	private static <T, L extends BaseLoader<T>> L on(L loader, Rec<T> rec) {
		loader.setListener(rec);
		return loader;
	}

	/** Waits until the last list delivered matches, then 500 ms more for any later list, and checks again. */
	private static <T> void expect(String what, Rec<T> rec, Function<T, String> key, boolean anyOrder, List<String> exp) {
		// An empty expectation is refused, because a loader that delivered an empty list would
		// otherwise pass without any content being checked.
		assertFalse(what + ": nothing expected", exp.isEmpty());
		List<String> want = new ArrayList<>(exp);
		if (anyOrder)
			Collections.sort(want);
		// Polls every 100 ms for up to 20 s; the loop ends early once the last list matches.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && !want.equals(keys(rec, key, anyOrder)))
			settle(100);
		// After a match, waits 500 ms more and asserts again, so a later delivery such as the
		// re-query must match too.
		settle(500);
		assertEquals(what, want, keys(rec, key, anyOrder));
	}

	private static <T> List<String> keys(Rec<T> rec, Function<T, String> key, boolean anyOrder) {
		// null while nothing has arrived; it never equals want, so expect keeps waiting.
		if (rec.lists.isEmpty())
			return null;
		List<String> l = new ArrayList<>();
		for (T t : rec.lists.get(rec.lists.size() - 1))
			l.add(t == null ? null : key.apply(t));
		if (anyOrder)
			Collections.sort(l, Comparator.nullsFirst(Comparator.naturalOrder()));
		return l;
	}

	/** "id title count" of the categories with that parent (null: all), count = items of kind in it. */
	private static List<String> categories(String kind, String items, String field, String parent) throws Exception {
		// With parent "15", only categories whose parent field is "15" are kept, and each one
		// counts the items whose field array holds its id.
		List<String> l = new ArrayList<>();
		for (JSONObject c : seed(kind))
			if (parent == null || c.getString("parent").equals(parent)) {
				int n = 0;
				for (JSONObject x : seed(items))
					if (strs(x.optJSONArray(field)).contains(c.getString("id")))
						n++;
				l.add(c.getString("id") + " " + c.getString("title") + " " + n);
			}
		return l;
	}

	private static List<JSONObject> seed(String kind) throws Exception {
		if (seedJson == null)
			seedJson = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
		return objs(seedJson.getJSONArray(kind));
	}

	private static List<JSONObject> live(String kind) {
		// Reads the server's data at call time, so the result reflects any writes made earlier in
		// the run.
		return objs(server().data(kind));
	}

	private static JSONObject find(String kind, String id) throws Exception {
		// Members come from the live server, every other kind from the seed; the result is null
		// when no id matches.
		for (JSONObject x : kind.equals("members") ? live(kind) : seed(kind))
			if (x.getString("id").equals(id))
				return x;
		return null;
	}

	private static List<JSONObject> objs(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		// A null array gives an empty list; optJSONObject gives null for entries that are not
		// objects.
		for (int i = 0; a != null && i < a.length(); i++)
			l.add(a.optJSONObject(i));
		return l;
	}

	private static List<String> strs(JSONArray a) {
		List<String> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++)
			l.add(a.optString(i));
		return l;
	}

	/** The first channel carrying the show. */
	private static JSONObject channelOf(String pdc) throws Exception {
		for (JSONObject ch : seed("channels"))
			if (strs(ch.getJSONArray("shows")).contains(pdc))
				return ch;
		return null;
	}

	/**
	 * Today's slots of a channel as the server lays them out: its shows back to back from its start
	 * minute (0 unless set), the rotation starting at day-of-year mod the number of shows, the last
	 * slot cut at 24:00. Each slot is {start, end, show id}.
	 */
	private static List<String[]> layout(JSONObject ch) throws Exception {
		List<String> shows = strs(ch.getJSONArray("shows"));
		List<String[]> l = new ArrayList<>();
		// The rotation start: with 3 shows on day 100 of the year, 100 % 3 = 1, so the second show
		// runs first.
		int i = LocalDate.now().getDayOfYear() % shows.size();
		for (int m = ch.optInt("start", 0); m < 1440; i++) {
			String id = shows.get(i % shows.size());
			// The cap at 1440 cuts the last slot at midnight, and the loop stops there.
			int end = Math.min(m + find("shows", id).getInt("duration"), 1440);
			// Zero-padded so the slots compare as text with now; minute 1440 is written as
			// "24:00".
			l.add(new String[] { String.format("%02d:%02d", m / 60, m % 60), String.format("%02d:%02d", end / 60, end % 60), id });
			m = end;
		}
		return l;
	}
}
