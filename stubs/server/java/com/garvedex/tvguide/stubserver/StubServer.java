/*
 * Stands in for the app's backend: every loader posts an "action" (form-urlencoded, multipart when
 * an avatar is sent) to a URL ending in /catch. This server answers each action the app reaches in
 * the JSON shape its parsing code reads, computed from the request and from a seed data file
 * (stubs/server/seed.json), and keeps what the app writes (members, sessions, comments, reviews,
 * watchlist, alarms, follows, judgements, check-ins) in memory for its life. Schedules are laid out
 * for the requested day around the current date and time. Images are solid-colour PNGs served
 * from /img/. Start: StubServer.start(port, seedPath) (port 0 = a free one) or main(port, seed).
 */
package com.garvedex.tvguide.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {
	public static final String LOGIN_REQUIRED = "Maaf, anda harus login terlebih dahulu untuk melakukan aksi ini";
	private static final String COOKIE = "TVGSESSID";
	private static final Set<String> BOUND = new HashSet<String>(Arrays.asList("get_notifications", "get_my_profile",
			"update_my_profile", "follow", "unfollow", "save_to_mytvguide", "delete_from_mytvguide", "set_alarm",
			"unset_alarm", "add_comment", "add_review", "add_judgement", "checkin", "get_watchlist"));
	private static final String[] ZODIAC = { "Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
			"Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn" };
	private static final int[] ZODIAC_START = { 20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22 };
	private static final String[] HARI = { "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu" };
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final HttpServer http;
	private final ExecutorService pool;
	private final JSONObject db;
	private final Map<String, String> sessions = new HashMap<String, String>(); // cookie -> member id
	private final Map<String, String> fbPending = new HashMap<String, String>(); // cookie -> facebook token
	private int seq = 9001;
	private String host; // Host of the request being answered, for image URLs

	private StubServer(int port, String seedPath) throws IOException {
		try {
			db = new JSONObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
			long now = System.currentTimeMillis();
			for (String kind : keys(db))
				for (JSONObject r : objs(db.optJSONArray(kind)))
					if (r.has("hours_ago"))
						r.put("time", now - (long) (r.getDouble("hours_ago") * 3600000L));
			for (String kind : new String[] { "members", "follows", "reviews", "comments", "activities", "watchlist",
					"alarms", "checkins", "judgements", "notifications", "devices" })
				if (!db.has(kind))
					db.put(kind, new JSONArray());
			for (JSONObject c : all("celebrities")) {
				String b = c.optString("birth_date");
				if (b.startsWith("today:"))
					c.put("birth_date", LocalDate.now().withYear(Integer.parseInt(b.substring(6))).format(DAY));
			}
		} catch (JSONException e) {
			throw new IOException("bad seed " + seedPath, e);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool();
		http.setExecutor(pool);
		// Every path reaches handle, which answers only /img/ and paths ending in /catch. Anything
		// else, including the web_url and object_url pages built further down, gets a 404 JSON
		// body.
		http.createContext("/", this::handle);
		http.start();
	}

	public static StubServer start(int port, String seedPath) throws IOException {
		return new StubServer(port, seedPath);
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The live records of one kind (seed plus what the app wrote): members, reviews, comments... */
	public synchronized JSONArray data(String kind) {
		return db.optJSONArray(kind);
	}

	public static void main(String[] args) throws IOException {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
				args.length > 1 ? args[1] : "stubs/server/seed.json");
		System.out.println("Stub server on " + s.baseUrl());
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		int code = 200;
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			if (path.startsWith("/img/")) {
				body = png(path.hashCode());
				type = "image/png";
			} else if (path.endsWith("/catch")) {
				Map<String, String> p = params(ex);
				String sid = cookie(ex);
				Object out;
				synchronized (this) {
					String h = ex.getRequestHeaders().getFirst("Host");
					host = h != null ? h : "127.0.0.1:" + http.getAddress().getPort();
					String[] newSid = { null };
					out = dispatch(p.get("action") == null ? "" : p.get("action"), p, sid, newSid);
					if (newSid[0] != null)
						ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + newSid[0] + "; Path=/");
				}
				body = out.toString().getBytes(StandardCharsets.UTF_8);
			} else {
				code = 404;
				body = "{\"error_desc\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			body = ("{\"error_desc\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	private static String cookie(HttpExchange ex) {
		List<String> hs = ex.getRequestHeaders().get("Cookie");
		if (hs != null)
			for (String h : hs)
				for (String c : h.split(";")) {
					String[] kv = c.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals(COOKIE))
						return kv[1];
				}
		return null;
	}

	/** Query string plus the body: form-urlencoded, or multipart (text fields read, files accepted). */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		form(ex.getRequestURI().getRawQuery(), p);
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			bo.write(buf, 0, n);
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
		if (ct != null && ct.startsWith("multipart/") && bm.find()) {
			String body = new String(bo.toByteArray(), StandardCharsets.ISO_8859_1);
			for (String part : body.split(Pattern.quote("--" + bm.group(1)))) {
				int h = part.indexOf("\r\n\r\n");
				if (h < 0)
					continue;
				String head = part.substring(0, h), val = part.substring(h + 4);
				if (val.endsWith("\r\n"))
					val = val.substring(0, val.length() - 2);
				Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
				if (!nm.find())
					continue;
				if (head.contains("filename="))
					p.put(nm.group(1), "file:" + val.length()); // the upload is accepted, not kept
				else
					p.put(nm.group(1), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		} else
			form(new String(bo.toByteArray(), StandardCharsets.UTF_8), p);
		return p;
	}

	private static void form(String s, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty())
			return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
			p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}

	/** A 16x16 solid-colour PNG, the colour taken from seed (the image path's hash). */
	private static byte[] png(int seed) throws IOException {
		int w = 16;
		byte[] raw = new byte[w * (1 + w * 3)];
		for (int y = 0; y < w; y++)
			for (int x = 0; x < w; x++)
				for (int c = 0; c < 3; c++)
					raw[y * (1 + w * 3) + 1 + x * 3 + c] = (byte) (64 + ((seed >> (c * 8)) & 0x7f));
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] z = new byte[raw.length + 64];
		int zn = d.deflate(z);
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bo);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream ih = new DataOutputStream(ihdr);
		ih.writeInt(w);
		ih.writeInt(w);
		ih.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", ihdr.toByteArray());
		chunk(out, "IDAT", Arrays.copyOf(z, zn));
		chunk(out, "IEND", new byte[0]);
		return bo.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		out.writeInt(data.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.writeInt((int) crc.getValue());
	}

	// ---------------------------------------------------------------- dispatcher

	private Object dispatch(String action, Map<String, String> p, String sid, String[] newSid) throws Exception {
		String me = sid == null ? null : sessions.get(sid);
		if (BOUND.contains(action) && me == null)
			return o("error_desc", LOGIN_REQUIRED);
		JSONObject m = me == null ? null : find("members", me);
		LocalDate today = LocalDate.now();
		String now = hm(LocalTime.now());
		switch (action) {
		// ---- schedule (shape P)
		case "get_episode_by_channel": {
			JSONObject ch = find("channels", p.get("channel_id"));
			JSONArray a = new JSONArray();
			if (ch != null)
				for (Ep e : episodes(ch, date(p.get("date"), today)))
					a.put(P(e));
			return a;
		}
		case "get_jadwal_acara":
			return Ps(episodes(today, e -> true));
		case "get_episode_list": {
			final String from = p.containsKey("start_time") ? p.get("start_time") : "00:00";
			final List<String> cats = Arrays.asList(opt(p, "category_ids", "").split(","));
			return Ps(episodes(date(p.get("date"), today), e -> e.time().compareTo(from) > 0
					&& (cats.get(0).isEmpty() || !Collections.disjoint(cats, strs(e.show.optJSONArray("categories"))))));
		}
		case "get_show_now":
			return Ps(episodes(today, e -> e.time().compareTo(now) < 0 && e.end().compareTo(now) > 0));
		case "get_show_next": {
			JSONArray a = new JSONArray();
			for (JSONObject ch : all("channels")) {
				Ep e = next(ch, null);
				if (e != null)
					a.put(P(e));
			}
			return a;
		}
		case "get_featured_program": {
			JSONArray a = new JSONArray();
			for (JSONObject s : all("shows"))
				if (s.optBoolean("featured")) {
					Ep e = next(channelOf(s.getString("id")), s.getString("id"));
					if (e == null)
						continue;
					JSONObject j = P(e);
					j.remove("program_channel_data");
					j.put("program_channel_detail", o("program_channel_title", e.ch.getString("title"),
							"program_channel_image", img("channel_" + e.ch.getString("id"))));
					a.put(j);
				}
			return a;
		}
		case "get_streaming_source": {
			JSONObject ch = find("channels", p.get("program_channel_id"));
			if (ch == null || !ch.has("stream"))
				return o("error_desc", "Streaming tidak tersedia untuk channel ini");
			return o("source", ch.getString("stream"), "type", ch.optString("stream_type", "hls"));
		}
		case "get_tvshow_detail":
		case "get_episode_detail": {
			String pdc = p.get("program_pdc_id");
			if (action.equals("get_episode_detail") && p.get("episode_id") != null) {
				Ep e = episode(p.get("episode_id"));
				pdc = e == null ? null : e.show.getString("id");
			}
			JSONObject s = find("shows", pdc);
			return s == null ? o("error_desc", "Acara tidak ditemukan") : detail(s, me);
		}
		case "get_channel_list": {
			JSONArray a = new JSONArray();
			for (JSONObject ch : all("channels"))
				if (!p.containsKey("channel_type") || ch.getString("type").equals(p.get("channel_type"))) {
					JSONObject j = o("program_channel_id", ch.getString("id"), "program_channel_name", ch.getString("name"),
							"program_channel_title", ch.getString("title"), "program_channel_image",
							img("channel_" + ch.getString("id")));
					if (ch.has("stream"))
						j.put("stream", o("source", ch.getString("stream")));
					a.put(j);
				}
			return a;
		}
		case "get_recommended_show": {
			List<JSONObject> shows = all("shows", s -> score(s.optString("id")) > 0);
			Collections.sort(shows, Comparator.comparingDouble(s -> -score(s.optString("id"))));
			JSONArray a = new JSONArray();
			for (JSONObject s : shows) {
				Ep e = next(channelOf(s.getString("id")), s.getString("id"));
				if (e != null && a.length() < 6)
					a.put(o("program_id", e.id, "program_name", s.getString("name"), "program_title", s.getString("title"),
							"program_image", url("show_" + s.getString("id")), "program_date", e.date.format(DAY),
							"program_time", e.time(), "program_time_end", e.end(), "total_score", score(s.getString("id")),
							"program_pdc", s.getString("id")));
			}
			return o("recommended_shows", a);
		}
		// ---- films (shapes F, JF)
		case "get_featured_movie":
			return Fs(all("shows", s -> s.optBoolean("movie") && s.optBoolean("featured")));
		case "get_list_movie": {
			final String cat = p.get("movie_category_id");
			List<JSONObject> l = all("shows", s -> s.optBoolean("movie")
					&& (cat == null || strs(s.optJSONArray("movie_categories")).contains(cat)));
			Collections.sort(l, Comparator.comparing((JSONObject s) -> s.optString("id")).reversed());
			return Fs(page(l, p));
		}
		case "get_jadwal_film":
		case "get_jadwal_film_prev": {
			final boolean prev = action.endsWith("_prev");
			final String cut = hm(Math.max(0, LocalTime.now().toSecondOfDay() / 60 - 90));
			List<Ep> l = episodes(today, e -> e.show.optBoolean("movie")
					&& (prev ? e.time().compareTo(cut) < 0 : e.time().compareTo(cut) > 0));
			if (prev)
				Collections.reverse(l);
			JSONArray a = new JSONArray();
			for (Ep e : page(l, p))
				a.put(o("program_id", e.id, "program_title", e.show.getString("title"), "program_name",
						e.show.getString("name"), "channel", o("program_channel_id", e.ch.getString("id"),
								"program_channel_title", e.ch.getString("title")),
						"program_pdc", e.show.getString("id"), "program_date", e.date.format(DAY), "program_time", e.time(),
						"program_time_end", e.end(), "program_image", img("show_" + e.show.getString("id"))));
			return prev ? o("data", a) : a;
		}
		case "get_celebrities_related_tvshow": {
			final JSONObject c = find("celebrities", p.get("celebrity_id"));
			final List<String> ids = new ArrayList<String>();
			if (c != null)
				for (JSONObject l : objs(c.optJSONArray("shows")))
					ids.add(l.getString("pdc"));
			return Fs(all("shows", s -> ids.contains(s.optString("id"))));
		}
		case "get_news_related_tvshow": {
			JSONObject n = find("news", p.get("news_id"));
			final List<String> ids = n == null ? new ArrayList<String>() : strs(n.optJSONArray("shows"));
			return Fs(all("shows", s -> ids.contains(s.optString("id"))));
		}
		case "get_movie_categories": {
			JSONArray a = new JSONArray();
			for (final JSONObject c : all("movie_categories"))
				a.put(o("movie_category_id", c.getString("id"), "movie_category_name", c.getString("name"),
						"movie_category_title", c.getString("title"), "movie_category_description",
						c.optString("description"), "movie_category_image", url("moviecat_" + c.getString("id")),
						"movie_category_count", all("shows", s -> strs(s.optJSONArray("movie_categories"))
								.contains(c.optString("id"))).size()));
			return a;
		}
		case "get_schedule_match": {
			JSONArray a = new JSONArray();
			for (JSONObject g : all("matches")) {
				LocalDate d = today.plusDays(g.getInt("days_ahead"));
				a.put(o("league", g.getString("league"), "club1", g.getString("club1"), "club2", g.getString("club2"),
						"days", HARI[d.getDayOfWeek().getValue() - 1], "date",
						d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "time", g.getString("time")));
			}
			return a;
		}
		// ---- news (shape N)
		case "get_category_news_list": {
			final String parent = opt(p, "parent_category", "0");
			JSONArray a = new JSONArray();
			for (final JSONObject c : all("news_categories", c -> c.optString("parent").equals(parent)))
				a.put(o("news_category_id", c.getString("id"), "news_category_name", c.getString("name"),
						"news_category_title", c.getString("title"), "news_category_description",
						c.optString("description"), "news_category_count", all("news", n -> strs(
								n.optJSONArray("categories")).contains(c.optString("id"))).size(),
						"parent_category", parent));
			return a;
		}
		case "get_news_list": {
			final String cat = p.get("category_id");
			return Ns(page(news(n -> cat == null || strs(n.optJSONArray("categories")).contains(cat)), p));
		}
		case "get_headlines":
			return Ns(news(n -> n.optBoolean("headline")));
		case "get_news_detail": {
			JSONObject n = find("news", p.get("news_id"));
			return n == null ? o("error_desc", "Berita tidak ditemukan") : N(n);
		}
		case "get_tvshow_related_news": {
			final String pdc = p.get("program_pdc_id");
			return Ns(page(news(n -> strs(n.optJSONArray("shows")).contains(pdc)), p));
		}
		case "get_celebrities_related_news": {
			final String id = p.get("celebrity_id");
			return Ns(page(news(n -> strs(n.optJSONArray("celebrities")).contains(id)), p));
		}
		case "get_news_related_news": {
			final JSONObject me2 = find("news", p.get("news_id"));
			final List<String> cats = me2 == null ? new ArrayList<String>() : strs(me2.optJSONArray("categories"));
			return Ns(page(news(n -> n != me2 && !Collections.disjoint(cats, strs(n.optJSONArray("categories")))), p));
		}
		case "get_news_related_news_group": {
			JSONObject n = find("news", p.get("news_id"));
			JSONObject g = n == null ? null : n.has("items") ? n : find("news", n.optString("group"));
			final List<String> ids = g == null ? new ArrayList<String>() : strs(g.optJSONArray("items"));
			final String self = p.get("news_id");
			return Ns(page(news(x -> ids.contains(x.optString("id")) && !x.optString("id").equals(self)), p));
		}
		case "get_news_group_detail": {
			JSONObject g = find("news", p.get("news_group_id"));
			if (g == null || !g.has("items"))
				return o("error_desc", "Grup berita tidak ditemukan");
			JSONArray items = new JSONArray();
			for (String id : strs(g.optJSONArray("items"))) {
				JSONObject n = find("news", id);
				if (n != null)
					items.put(o("news_id", id, "news_description", n.getString("description"), "news_title",
							n.getString("title"), "news_image", img("news_" + id)));
			}
			return o("news_group_id", g.getString("id"), "news_group_name", g.getString("name"), "news_group_title",
					g.getString("title"), "news_group_description", g.getString("description"), "news_group_image",
					img("news_" + g.getString("id")), "item_news", items);
		}
		// ---- photos, videos
		case "get_celebrities_related_photos":
			return photos("celebrity", p.get("celebrity_id"));
		case "get_tvshow_related_photos":
			return photos("pdc", p.get("program_pdc_id"));
		case "get_news_related_photos":
			return photos("news", p.get("news_id"));
		case "get_celebrities_related_videos": {
			final String id = p.get("celebrity_id");
			JSONArray a = new JSONArray();
			for (JSONObject v : page(all("videos", v -> v.optString("celebrity").equals(id)), p))
				a.put(o("id", v.getString("id"), "title", v.getString("title"), "description", v.optString("description"),
						"thumbnails", o("default", o("url", url("video_" + v.getString("id")))), "video_detail",
						v.getString("youtube")));
			return a;
		}
		// ---- celebrities (shape S)
		case "get_celebrities_list":
		case "get_celebrities_infocus": {
			final boolean focus = action.endsWith("infocus");
			List<JSONObject> l = all("celebrities", c -> !focus || c.optBoolean("infocus"));
			Collections.sort(l, Comparator.comparingInt((JSONObject c) -> c.optInt("id")));
			if (!"ASC".equalsIgnoreCase(p.get("order")))
				Collections.reverse(l);
			return Ss(page(l, p), null);
		}
		case "get_celebrities_detail": {
			JSONObject c = find("celebrities", p.get("celebrity_id"));
			return c == null ? o("error_desc", "Selebriti tidak ditemukan") : S(c, null);
		}
		case "get_tvshow_related_celebrities": {
			final String pdc = p.get("program_pdc_id");
			return Ss(page(all("celebrities", c -> link(c, pdc) != null), p), pdc);
		}
		case "get_news_related_celebrities": {
			JSONObject n = find("news", p.get("news_id"));
			final List<String> ids = n == null ? new ArrayList<String>() : strs(n.optJSONArray("celebrities"));
			return Ss(page(all("celebrities", c -> ids.contains(c.optString("id"))), p), null);
		}
		case "celebrity_birthday_today": {
			final String md = today.format(DateTimeFormatter.ofPattern("MM-dd"));
			JSONArray a = new JSONArray();
			for (JSONObject c : all("celebrities", c -> c.optString("birth_date").endsWith(md))) {
				JSONObject s = S(c, null);
				a.put(o("celebrity_id", s.get("celebrity_id"), "celebrity_name", s.get("celebrity_name"),
						"celebrity_image_profile", s.get("celebrity_image_profile"), "celebrity_description",
						s.get("celebrity_description"), "count_news", s.get("count_news"), "count_photos",
						s.get("count_photos"), "count_tvshows", s.get("count_tvshows"), "count_videos",
						s.get("count_videos"), "celebrity_slug", c.getString("slug"), "birth_date", s.get("birth_date")));
			}
			return a;
		}
		case "filter_celebrities": {
			final String by = opt(p, "search_by", "");
			Predicate<JSONObject> f;
			if (by.equals("profesi")) {
				final String id = p.get("profession_id");
				f = c -> strs(c.optJSONArray("professions")).contains(id);
			} else if (by.equals("zodiak")) {
				final String z = p.get("zodiak");
				f = c -> zodiac(c.optString("birth_date")).equalsIgnoreCase(z);
			} else if (by.equals("jenis-kelamin")) {
				final String g = p.get("gender");
				f = c -> c.optString("gender").equalsIgnoreCase(g);
			} else if (by.equals("tanggal-lahir")) {
				final String md = String.format("-%02d-%02d", Integer.parseInt(opt(p, "bln_lahir", "0")) + 1,
						Integer.parseInt(opt(p, "tgl_lahir", "1")));
				f = c -> c.optString("birth_date").endsWith(md);
			} else
				f = c -> false;
			return Ss(page(all("celebrities", f), p), null);
		}
		case "get_celebrities_alphabetic": {
			final String l = opt(p, "alphabet", "A").toLowerCase(Locale.ROOT);
			List<JSONObject> cs = all("celebrities", c -> c.optString("name").toLowerCase(Locale.ROOT).startsWith(l));
			Collections.sort(cs, Comparator.comparing((JSONObject c) -> c.optString("name")));
			return Ss(page(cs, p), null);
		}
		case "get_professions": {
			JSONArray a = new JSONArray();
			for (JSONObject pr : all("professions"))
				a.put(o("profession_id", pr.getString("id"), "profession_name", pr.getString("name")));
			return a;
		}
		case "get_zodiac":
			return new JSONArray(Arrays.asList(ZODIAC).subList(3, 12)).put("Capricorn").put("Aquarius").put("Pisces");
		// ---- reviews, comments, activities, watchlist
		case "get_tvshow_reviews":
			return reviews("pdc", p.get("program_pdc_id"));
		case "get_member_review":
			return reviews("member", p.get("member_id"));
		case "get_comments": {
			final String t = p.get("object_type"), id = p.get("object_id");
			List<JSONObject> l = all("comments", c -> c.optString("object_type").equals(t)
					&& c.optString("object_id").equals(id));
			Collections.sort(l, Comparator.comparingInt((JSONObject c) -> -c.optInt("id")));
			JSONArray a = new JSONArray();
			for (JSONObject c : l) {
				JSONObject u = find("members", c.getString("member"));
				a.put(o("content", c.getString("content"), "comment_id", c.getString("id"), "parent_id",
						c.optString("parent", "0"), "object_type", t, "object_id", id, "member_id", c.getString("member"),
						"date", dt(c), "detail_member", o("name", u == null ? "" : u.getString("name"), "meta_data",
								o("image_avatar", o("full_image", url("member_" + c.getString("member")))))));
			}
			return a;
		}
		case "get_tvshow_activities":
			return activities("pdc", p.get("program_pdc_id"));
		case "get_member_activity":
			return activities("member", p.get("member_id"));
		case "get_user_watchlist":
		case "get_watchlist": {
			final String uid = action.equals("get_watchlist") ? me : p.get("user_id");
			JSONArray a = new JSONArray();
			for (JSONObject w : all("watchlist", w -> w.optString("member").equals(uid))) {
				JSONObject s = find("shows", w.getString("pdc"));
				if (s != null)
					a.put(o("activity_id", w.getString("id"), "member_id", uid, "object_id", s.getString("id"),
							"activity_type", "mytvguide", "program_pdc_id", s.getString("id"), "program_pdc_name",
							s.getString("name"), "program_pdc_title", s.getString("title"), "program_pdc_categories",
							cd(s.optJSONArray(s.optBoolean("movie") ? "movie_categories" : "categories")),
							"program_pdc_channel", chId(s.getString("id")), "program_pdc_description",
							s.getString("description"), "program_pdc_image", url("show_" + s.getString("id")), "date",
							LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(w.getLong("time")),
									ZoneId.systemDefault()).format(DAY)));
			}
			return o("data", a);
		}
		// ---- search
		case "search":
		case "get_object_in_tags":
			return search(action.equals("search") ? p : null, p.get("tag_id"), opt(p, "searchtext", ""));
		// ---- account
		case "login": {
			JSONObject u = first("members", x -> x.optString("email").equalsIgnoreCase(opt(p, "email", ""))
					&& x.has("password") && x.optString("password").equals(p.get("password")));
			if (u == null)
				return o("login_success", false);
			return o("login_success", true, "session_id", session(u.getString("id"), newSid));
		}
		// The Facebook token is only matched against seeded members and facebook_profiles and is
		// never checked with Facebook. Any non-empty token that no member holds starts a
		// registration, and its profile fields come back empty when no seeded profile carries that
		// token.
		case "login_by_fb": {
			final String tok = opt(p, "facebook_token", "");
			JSONObject u = tok.isEmpty() ? null : first("members", x -> x.optString("facebook_token").equals(tok));
			if (u != null)
				return o("login_success", true, "session_id", session(u.getString("id"), newSid), "email",
						u.getString("email"));
			if (tok.isEmpty())
				return o("error_desc", "Login facebook gagal");
			String s = session(null, newSid);
			fbPending.put(s, tok);
			JSONObject f = first("facebook_profiles", x -> x.optString("token").equals(tok));
			return o("need_to_register", true, "email", f == null ? "" : f.getString("email"), "gender",
					f == null ? "" : f.getString("gender"), "birthday", f == null ? "" : f.getString("birthday"),
					"avatar", url("fb_" + Math.abs(tok.hashCode())), "fullname", f == null ? "" : f.getString("fullname"));
		}
		case "register_by_form":
		case "register_by_fb":
		case "update_my_profile": {
			boolean upd = action.equals("update_my_profile");
			final String email = opt(p, "email", "").trim();
			if ((!upd && email.isEmpty()) || opt(p, "name", "").trim().isEmpty())
				return o("error", "1", "error_desc", "Nama dan email harus diisi");
			JSONObject other = first("members", x -> x.optString("email").equalsIgnoreCase(email));
			if (other != null && other != m && !email.isEmpty())
				return o("error", "1", "error_desc", "Email sudah terdaftar");
			if (!upd && action.equals("register_by_form") && opt(p, "password", "").isEmpty())
				return o("error", "1", "error_desc", "Kata sandi harus diisi");
			JSONObject u = upd ? m : o("id", String.valueOf(seq++));
			for (String k : new String[] { "name", "email", "gender", "birth_date", "password" })
				if (p.containsKey(k) && !p.get(k).isEmpty())
					u.put(k, k.equals("birth_date") ? ymd(p.get(k)) : p.get(k));
			u.put("tvguide_news", p.containsKey("tvguide_news") ? "true" : "no");
			u.put("tvguide_offer", p.containsKey("tvguide_offer") ? "true" : "no");
			// A multipart avatar arrives here as the marker "file:<length>" from params, never as
			// the picture. Member image URLs are built from the member id alone, so they always
			// serve a generated colour square whatever was uploaded.
			if (p.containsKey("avatar"))
				u.put("avatar", p.get("avatar"));
			if (upd)
				return o("error", "0", "success_desc", "Profil berhasil diperbarui");
			if (sid != null && fbPending.containsKey(sid))
				u.put("facebook_token", fbPending.remove(sid));
			db.getJSONArray("members").put(u);
			return o("error", "0", "success_desc", "Pendaftaran berhasil", "session_id",
					session(u.getString("id"), newSid));
		}
		// Only checks that the email is registered. No mail is sent and the stored password stays
		// as it was, although the reply says a new one was sent.
		case "reset_password":
			return first("members", x -> x.optString("email").equalsIgnoreCase(opt(p, "email", ""))) != null
					? o("success", "Kata sandi baru telah dikirim ke email anda")
					: o("error_desc", "Email tidak terdaftar");
		// Devices are stored but nothing here sends to them, and no action adds to notifications,
		// so get_notifications returns only seeded entries.
		case "register_android_device":
			db.getJSONArray("devices").put(o("member", opt(p, "member_id", ""), "device", opt(p, "device_id", "")));
			return o("success", "Perangkat terdaftar");
		case "get_my_profile":
			return o("member_id", me, "email", m.getString("email"), "name", m.getString("name"), "total_followers",
					follows("to", me).size(), "total_following", follows("from", me).size(), "total_activities",
					all("activities", a -> a.optString("member").equals(me)).size(), "meta_data",
					o("gender", m.optString("gender"), "birth_date", m.optString("birth_date"), "image_avatar",
							url("member_" + me), "tvguide_news", m.optString("tvguide_news", "no"), "tvguide_offer",
							m.optString("tvguide_offer", "no")));
		case "get_member_data": {
			final String id = p.get("get_value");
			JSONObject u = find("members", id);
			if (u == null)
				return o("error_desc", "Member tidak ditemukan");
			return o("member_id", id, "email", u.getString("email"), "name", u.getString("name"), "total_activities",
					all("activities", a -> a.optString("member").equals(id)).size(), "total_followers",
					follows("to", id).size(), "total_following", follows("from", id).size(), "already_following",
					following(me, id), "meta_data", o("image_avatar", url("member_" + id)));
		}
		case "get_followers":
		case "get_following": {
			boolean fol = action.equals("get_followers");
			JSONArray a = new JSONArray();
			for (JSONObject f : follows(fol ? "to" : "from", p.get("member_id"))) {
				JSONObject u = find("members", f.getString(fol ? "from" : "to"));
				if (u != null)
					a.put(o("image_avatar", url("member_" + u.getString("id")), "email", u.getString("email"), "name",
							u.getString("name"), "member_id", u.getString("id"), "already_following",
							following(me, u.getString("id"))));
			}
			return a;
		}
		case "follow":
		case "unfollow": {
			final String id = opt(p, "member_id", "");
			if (find("members", id) == null || id.equals(me))
				return o("error_desc", "Member tidak valid");
			remove("follows", f -> f.optString("from").equals(me) && f.optString("to").equals(id));
			if (action.equals("follow"))
				db.getJSONArray("follows").put(o("from", me, "to", id));
			return o("success", action.equals("follow") ? "Berhasil mengikuti" : "Berhenti mengikuti");
		}
		case "get_notifications": {
			JSONArray a = new JSONArray();
			for (JSONObject n : all("notifications", n -> n.optString("member").equals(me)))
				a.put(o("id_notification", n.getString("id"), "date", dt(n), "message", n.getString("message"), "status",
						n.optString("status", "0")));
			return a;
		}
		case "save_to_mytvguide":
		case "delete_from_mytvguide":
		case "set_alarm":
		case "unset_alarm":
		case "checkin":
		case "add_judgement":
		case "add_review": {
			final String pdc = opt(p, "object_id", "");
			JSONObject s = find("shows", pdc);
			if (s == null)
				return o("error_desc", "Acara tidak ditemukan");
			return write(action, s, me, p);
		}
		// Every stored comment gets parent "0", so get_comments never returns a reply nested under
		// another comment.
		case "add_comment": {
			if (opt(p, "comment", "").trim().isEmpty())
				return o("error_desc", "Komentar tidak boleh kosong");
			db.getJSONArray("comments").put(o("id", String.valueOf(seq++), "member", me, "object_type",
					opt(p, "object_type", ""), "object_id", opt(p, "object_id", ""), "content", p.get("comment"),
					"parent", "0", "time", System.currentTimeMillis()));
			return o("message", "Komentar berhasil dikirim");
		}
		default:
			return o("error_desc", "Aksi tidak dikenal: " + action);
		}
	}

	/** The watchlist, alarm, check-in, judgement and review writes on one show (pdc). */
	private Object write(String action, JSONObject s, final String me, Map<String, String> p) throws JSONException {
		final String pdc = s.getString("id");
		Predicate<JSONObject> mine = x -> x.optString("member").equals(me) && x.optString("pdc").equals(pdc);
		String kind = action.contains("mytvguide") ? "watchlist" : action.contains("alarm") ? "alarms"
				: action.equals("checkin") ? "checkins" : action.equals("add_judgement") ? "judgements" : "reviews";
		boolean add = !action.startsWith("delete") && !action.startsWith("unset");
		boolean had = first(kind, mine) != null;
		long now = System.currentTimeMillis();
		String title = s.getString("title");
		switch (kind) {
		case "watchlist":
		case "alarms":
			if (add == had)
				return o("error_desc", add ? "Acara sudah ada di daftar anda" : "Acara tidak ada di daftar anda");
			if (add) {
				db.getJSONArray(kind).put(o("id", String.valueOf(seq++), "member", me, "pdc", pdc, "time", now));
				if (kind.equals("watchlist"))
					activity(me, pdc, "mytvguide", "Menambahkan " + title + " ke MyTVGuide");
			} else
				remove(kind, mine);
			return o("success", add ? "Berhasil disimpan" : "Berhasil dihapus");
		case "checkins":
			if (!had) {
				db.getJSONArray(kind).put(o("member", me, "pdc", pdc, "time", now));
				activity(me, pdc, "checkin", "Check-in di " + title);
			}
			return o("success", "Check-in berhasil", "message", "Check-in berhasil");
		case "judgements":
			if (find("judgement_options", p.get("judgement_option_id")) == null)
				return o("error_desc", "Pilihan tidak valid");
			remove(kind, mine);
			db.getJSONArray(kind).put(o("member", me, "pdc", pdc, "option", p.get("judgement_option_id")));
			return o("success", "Penilaian tersimpan");
		default:
			double rating = Double.parseDouble(opt(p, "rating_point", "0"));
			if (!p.containsKey("review_title") && !p.containsKey("review_description") && had) {
				List<JSONObject> l = all(kind, mine);
				l.get(l.size() - 1).put("rating", rating);
			} else {
				db.getJSONArray(kind).put(o("id", String.valueOf(seq++), "member", me, "pdc", pdc, "title",
						opt(p, "review_title", ""), "description", opt(p, "review_description", ""), "rating", rating,
						"time", now));
				activity(me, pdc, "review", "Memberi ulasan untuk " + title);
			}
			return o("message", "Ulasan berhasil dikirim");
		}
	}

	private void activity(String me, String pdc, String table, String info) throws JSONException {
		db.getJSONArray("activities").put(o("id", String.valueOf(seq++), "member", me, "pdc", pdc, "table_name", table,
				"act_info", info, "time", System.currentTimeMillis()));
	}

	private String session(String member, String[] newSid) {
		String s = UUID.randomUUID().toString().replace("-", "");
		if (member != null)
			sessions.put(s, member);
		newSid[0] = s;
		return s;
	}

	// ---------------------------------------------------------------- schedule

	/** One scheduled episode of a show on a channel on a day, start/end in minutes. */
	private static final class Ep {
		String id;
		JSONObject ch, show;
		LocalDate date;
		int start, end;

		String time() {
			return hm(start);
		}

		String end() {
			return hm(end);
		}
	}

	/**
	 * Lays a channel's shows out back to back from its start minute to the end of the day, the
	 * rotation shifted by the day so days differ. Episode id: yyyyMMdd + channel + slot.
	 */
	private List<Ep> episodes(JSONObject ch, LocalDate day) throws JSONException {
		List<Ep> l = new ArrayList<Ep>();
		JSONArray shows = ch.getJSONArray("shows");
		int n = shows.length(), i = day.getDayOfYear() % n, slot = 0;
		for (int m = ch.optInt("start", 0); m < 1440; slot++, i++) {
			Ep e = new Ep();
			e.ch = ch;
			e.show = find("shows", shows.getString(i % n));
			e.date = day;
			e.start = m;
			m = e.end = Math.min(m + e.show.getInt("duration"), 1440); // the last one ends "24:00"
			e.id = day.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%02d%02d", ch.getInt("id"), slot);
			l.add(e);
		}
		return l;
	}

	private List<Ep> episodes(LocalDate day, Predicate<Ep> f) throws JSONException {
		List<Ep> l = new ArrayList<Ep>();
		for (JSONObject ch : all("channels"))
			for (Ep e : episodes(ch, day))
				if (f.test(e))
					l.add(e);
		Collections.sort(l, Comparator.comparing((Ep e) -> e.time()).thenComparing(e -> e.ch.optInt("id")));
		return l;
	}

	private Ep episode(String id) throws JSONException {
		if (id == null || id.length() != 12)
			return null;
		JSONObject ch = find("channels", String.valueOf(Integer.parseInt(id.substring(8, 10))));
		if (ch != null)
			for (Ep e : episodes(ch, LocalDate.parse(id.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE)))
				if (e.id.equals(id))
					return e;
		return null;
	}

	/** The channel's (or that show's on it) next episode: today after now, else the first tomorrow. */
	private Ep next(JSONObject ch, String pdc) throws JSONException {
		if (ch == null)
			return null;
		String now = hm(LocalTime.now());
		for (int d = 0; d < 2; d++)
			for (Ep e : episodes(ch, LocalDate.now().plusDays(d)))
				if ((d > 0 || e.time().compareTo(now) > 0) && (pdc == null || e.show.optString("id").equals(pdc)))
					return e;
		return null;
	}

	private JSONObject channelOf(String pdc) {
		return first("channels", c -> strs(c.optJSONArray("shows")).contains(pdc));
	}

	private String chId(String pdc) {
		JSONObject c = channelOf(pdc);
		return c == null ? "" : c.optString("id");
	}

	// ---------------------------------------------------------------- shapes

	private JSONObject P(Ep e) throws JSONException {
		JSONObject s = e.show, ch = e.ch;
		JSONArray cats = new JSONArray();
		for (String c : strs(s.optJSONArray("categories")))
			cats.put(o("program_category_id", c));
		return o("program_id", e.id, "program_title", s.getString("title"), "program_name", s.getString("name"),
				"program_content", s.getString("description"), "program_date", e.date.format(DAY), "is_movie",
				s.optBoolean("movie") ? "1" : "0", "program_user_clicks", s.optInt("clicks"), "program_time", e.time(),
				"program_time_end", e.end(), "program_pilihan", s.optBoolean("featured") ? "1" : "0", "program_pdc",
				s.getString("id"), "program_image", img("show_" + s.getString("id")), "program_categories", cats,
				"program_channel", ch.getString("id"), "program_channel_data", o("program_channel_title",
						ch.getString("title"), "program_channel_type", ch.getString("type"), "program_channel_image",
						img("channel_" + ch.getString("id"))));
	}

	private JSONArray Ps(List<Ep> l) throws JSONException {
		JSONArray a = new JSONArray();
		for (Ep e : l)
			a.put(P(e));
		return a;
	}

	private JSONArray Fs(List<JSONObject> shows) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject s : shows) {
			JSONArray cats = new JSONArray();
			for (String c : strs(s.optJSONArray("movie_categories")))
				cats.put(o("movie_category_id", c));
			a.put(o("program_pdc_id", s.getString("id"), "program_pdc_title", s.getString("title"), "program_pdc_name",
					s.getString("name"), "program_pdc_channel", chId(s.getString("id")), "program_pdc_description",
					s.getString("description"), "program_pdc_image", img("show_" + s.getString("id")),
					"movie_categories", cats));
		}
		return a;
	}

	private JSONObject detail(JSONObject s, final String me) throws JSONException {
		final String pdc = s.getString("id");
		Predicate<JSONObject> mine = x -> me != null && x.optString("member").equals(me) && x.optString("pdc").equals(pdc);
		List<JSONObject> js = all("judgements", x -> x.optString("pdc").equals(pdc));
		JSONArray data = new JSONArray();
		for (JSONObject opt : all("judgement_options")) {
			int n = 0;
			for (JSONObject j : js)
				if (j.optString("option").equals(opt.optString("id")))
					n++;
			data.put(o("judgement_option_id", opt.getString("id"), "judgement_option_name", opt.getString("name"),
					"count_judgement", n, "percentage", js.isEmpty() ? 0 : Math.round(100.0 * n / js.size())));
		}
		JSONObject my = first("judgements", mine);
		JSONObject ch = channelOf(pdc);
		return o("program_channel_detail", o("program_channel_title", ch == null ? "" : ch.getString("title")),
				"program_pdc_description", s.getString("description"), "program_pdc_id", pdc, "program_pdc_name",
				s.getString("name"), "program_pdc_title", s.getString("title"), "program_pdc_image", url("show_" + pdc),
				"program_pdc_count", s.optInt("clicks"), "is_movie", s.optBoolean("movie") ? "1" : "0",
				"already_setting_alarm", first("alarms", mine) != null, "already_save_mytvguide",
				first("watchlist", mine) != null, "already_attend", first("checkins", mine) != null, "total_score",
				score(pdc), "total_attendance", all("checkins", x -> x.optString("pdc").equals(pdc)).size(), "web_url",
				"http://" + host + "/acara/" + s.getString("name"), "judgement",
				o("judgement_given_to", my == null ? "" : my.getString("option"), "data", data), "tags", tags("tvshow", pdc));
	}

	/** Average rating (0..5) of the show's reviews, doubled: the app shows total_score / 2 stars. */
	private double score(String pdc) {
		double sum = 0;
		int n = 0;
		for (JSONObject r : all("reviews", x -> x.optString("pdc").equals(pdc) && x.optDouble("rating", 0) > 0)) {
			sum += r.optDouble("rating");
			n++;
		}
		return n == 0 ? 0 : Math.round(20.0 * sum / n) / 10.0;
	}

	private List<JSONObject> news(Predicate<JSONObject> f) {
		List<JSONObject> l = all("news", f);
		Collections.sort(l, Comparator.comparingLong((JSONObject n) -> -n.optLong("time")));
		return l;
	}

	private JSONObject N(final JSONObject n) throws JSONException {
		final String id = n.getString("id");
		return o("news_id", id, "news_name", n.getString("name"), "news_title", n.getString("title"), "news_description",
				n.getString("description"), "news_date", dt(n), "news_image", img("news_" + id), "in_group",
				n.optString("group", "0"), "news_category", new JSONArray(strs(n.optJSONArray("categories"))), "web_url",
				"http://" + host + "/berita/" + n.getString("name"), "tags", tags("news", id), "total_comment",
				String.valueOf(all("comments", c -> c.optString("object_type").equals("news")
						&& c.optString("object_id").equals(id)).size()),
				"is_group", n.has("items") ? "yes" : "no");
	}

	private JSONArray Ns(List<JSONObject> l) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject n : l)
			a.put(N(n));
		return a;
	}

	private JSONArray tags(String object, String id) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject t : all("tags")) {
			JSONArray objs = t.getJSONArray("objects");
			for (int i = 0; i < objs.length(); i++)
				if (objs.getJSONArray(i).getString(0).equals(object) && objs.getJSONArray(i).getString(1).equals(id))
					a.put(o("tag_id", t.getString("id"), "object", object, "object_id", id, "tag_name", t.getString("name"),
							"tag_title", t.getString("title"), "tag_description", t.optString("description"),
							"data_count", String.valueOf(objs.length())));
		}
		return a;
	}

	/** Shape S; with pdc, the celebrity's role in that show (played_as, description_character). */
	private JSONObject S(final JSONObject c, String pdc) throws JSONException {
		final String id = c.getString("id");
		JSONObject j = o("celebrity_id", id, "celebrity_name", c.getString("name"), "celebrity_image_profile",
				img("celeb_" + id), "web_url", "http://" + host + "/selebriti/" + c.getString("slug"), "gender",
				c.getString("gender"), "zodiac", zodiac(c.getString("birth_date")), "profession_ids",
				new JSONArray(strs(c.optJSONArray("professions"))), "celebrity_description", c.optString("description"),
				"count_news", all("news", n -> strs(n.optJSONArray("celebrities")).contains(id)).size(), "count_photos",
				all("photos", x -> x.optString("celebrity").equals(id)).size(), "count_tvshows",
				c.optJSONArray("shows") == null ? 0 : c.getJSONArray("shows").length(), "count_videos",
				all("videos", x -> x.optString("celebrity").equals(id)).size(), "infocus",
				c.optBoolean("infocus") ? "1" : "0", "birth_date", o("meta_value", c.getString("birth_date")));
		JSONObject l = pdc == null ? null : link(c, pdc);
		if (l != null) {
			j.put("played_as", l.optString("played_as"));
			j.put("description_character", l.optString("description_character"));
		}
		return j;
	}

	private JSONArray Ss(List<JSONObject> l, String pdc) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject c : l)
			a.put(S(c, pdc));
		return a;
	}

	private static JSONObject link(JSONObject c, String pdc) {
		for (JSONObject l : objs(c.optJSONArray("shows")))
			if (l.optString("pdc").equals(pdc))
				return l;
		return null;
	}

	private static String zodiac(String ymd) {
		LocalDate d = LocalDate.parse(ymd);
		int m = d.getMonthValue();
		return ZODIAC[d.getDayOfMonth() >= ZODIAC_START[m - 1] ? m : m - 1];
	}

	private JSONArray photos(final String key, final String id) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject f : all("photos", f -> f.optString(key).equals(id)))
			a.put(o("photo_id", f.getString("id"), "photo_file", "photo_" + f.getString("id") + ".png", "photo_title",
					f.getString("title"), "photo_description", f.optString("description"), "photo_url",
					url("photo_" + f.getString("id")), "thumb_315_175", url("photo_" + f.getString("id") + "_315")));
		return a;
	}

	private JSONArray reviews(final String key, final String id) throws JSONException {
		List<JSONObject> l = all("reviews", r -> r.optString(key).equals(id)
				&& !(r.optString("title").isEmpty() && r.optString("description").isEmpty()));
		Collections.sort(l, Comparator.comparingLong((JSONObject r) -> -r.optLong("time")));
		JSONArray a = new JSONArray();
		for (JSONObject r : l) {
			JSONObject u = find("members", r.getString("member")), s = find("shows", r.getString("pdc"));
			a.put(o("review_id", r.getString("id"), "member_id", r.getString("member"), "review_title", r.getString("title"),
					"review_description", r.getString("description"), "date", dt(r), "member_data",
					o("name", u == null ? "" : u.getString("name"), "member_id", r.getString("member"), "meta_data",
							o("image_avatar", url("member_" + r.getString("member")))),
					"rating_data", o("rating_point", r.optDouble("rating")), "data_object",
					o("program_pdc_id", r.getString("pdc"), "program_pdc_title", s == null ? "" : s.getString("title"),
							"program_pdc_image", url("show_" + r.getString("pdc")))));
		}
		return a;
	}

	private JSONArray activities(final String key, final String id) throws JSONException {
		List<JSONObject> l = all("activities", x -> x.optString(key).equals(id));
		Collections.sort(l, Comparator.comparingLong((JSONObject x) -> -x.optLong("time")));
		JSONArray a = new JSONArray();
		for (JSONObject x : l) {
			JSONObject u = find("members", x.getString("member")), s = find("shows", x.getString("pdc"));
			if (u == null || s == null)
				continue;
			a.put(o("activity_id", x.getString("id"), "table_name", x.getString("table_name"), "date", dt(x),
					"detail_activity", o("act_info", x.getString("act_info"), "user_data",
							o("member_id", u.getString("id"), "avatar_url", url("member_" + u.getString("id")), "name",
									u.getString("name")),
							"object_data", o("program_pdc_id", s.getString("id"), "program_pdc_name", s.getString("name"),
									"program_pdc_title", s.getString("title")),
							"image_url", url("show_" + s.getString("id")))));
		}
		return a;
	}

	/** search (p set: searchtext and the tvshow/news/celebrity/movie flags) or a tag's objects. */
	private JSONArray search(Map<String, String> p, String tagId, String text) throws JSONException {
		// An empty searchtext matches every record of each requested kind, because every string
		// contains the empty string.
		List<String[]> hits = new ArrayList<String[]>();
		if (p == null) {
			JSONObject t = find("tags", tagId);
			if (t != null)
				for (int i = 0; i < t.getJSONArray("objects").length(); i++) {
					JSONArray ob = t.getJSONArray("objects").getJSONArray(i);
					hits.add(new String[] { ob.getString(0), ob.getString(1) });
				}
		} else {
			String q = text.toLowerCase(Locale.ROOT);
			String[][] kinds = { { "tvshow", "shows" }, { "movie", "shows" }, { "news", "news" },
					{ "celebrity", "celebrities" } };
			for (String[] k : kinds)
				if ("yes".equals(p.get(k[0])))
					for (JSONObject x : all(k[1]))
						if ((x.optString("title") + " " + x.optString("name") + " " + x.optString("description"))
								.toLowerCase(Locale.ROOT).contains(q)
								&& (!k[1].equals("shows") || x.optBoolean("movie") == k[0].equals("movie")))
							hits.add(new String[] { k[0].equals("movie") ? "tvshow" : k[0], x.getString("id") });
		}
		JSONArray a = new JSONArray();
		for (String[] h : hits) {
			String kind = h[0].equals("tvshow") ? "shows" : h[0].equals("news") ? "news" : "celebrities";
			JSONObject x = find(kind, h[1]);
			if (x == null)
				continue;
			String type = kind.equals("shows") ? (x.optBoolean("movie") ? "movie" : "tvshow")
					: kind.equals("news") ? (x.has("items") ? "news_group" : "news") : "celebrity";
			String img = (kind.equals("shows") ? "show_" : kind.equals("news") ? "news_" : "celeb_") + h[1];
			JSONObject j = o("object_id", h[1], "object_type", type, "object_name", x.getString("name"), "object_title",
					x.optString("title", x.optString("name")), "object_description", x.optString("description"),
					"object_image", url(img), "object_url", "http://" + host + "/" + type + "/" + x.optString("slug", x.getString("name")));
			if (p != null && kind.equals("news"))
				j.put("news_date", dt(x));
			a.put(j);
		}
		return a;
	}

	// ---------------------------------------------------------------- store helpers

	private List<JSONObject> follows(String key, String id) {
		return all("follows", f -> f.optString(key).equals(id));
	}

	private boolean following(String from, String to) {
		return from != null && first("follows", f -> f.optString("from").equals(from) && f.optString("to").equals(to)) != null;
	}

	private List<JSONObject> all(String kind) {
		return objs(db.optJSONArray(kind));
	}

	private List<JSONObject> all(String kind, Predicate<JSONObject> f) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject x : all(kind))
			if (f.test(x))
				l.add(x);
		return l;
	}

	private JSONObject first(String kind, Predicate<JSONObject> f) {
		List<JSONObject> l = all(kind, f);
		return l.isEmpty() ? null : l.get(0);
	}

	private JSONObject find(String kind, final String id) {
		return id == null ? null : first(kind, x -> x.optString("id").equals(id));
	}

	private void remove(String kind, Predicate<JSONObject> f) throws JSONException {
		JSONArray a = db.getJSONArray(kind), b = new JSONArray();
		for (JSONObject x : objs(a))
			if (!f.test(x))
				b.put(x);
		db.put(kind, b);
	}

	private static List<JSONObject> objs(JSONArray a) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++)
			if (a.optJSONObject(i) != null)
				l.add(a.optJSONObject(i));
		return l;
	}

	private static List<String> strs(JSONArray a) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; a != null && i < a.length(); i++)
			l.add(a.optString(i));
		return l;
	}

	private static List<String> keys(JSONObject o) {
		List<String> l = new ArrayList<String>();
		for (java.util.Iterator<String> it = o.keys(); it.hasNext();)
			l.add(it.next());
		return l;
	}

	/** offset/limit from the request (absent: from 0 / all). */
	private static <T> List<T> page(List<T> l, Map<String, String> p) {
		int off = Math.min(l.size(), Math.max(0, Integer.parseInt(opt(p, "offset", "0"))));
		int lim = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : l.size();
		return new ArrayList<T>(l.subList(off, Math.min(l.size(), off + Math.max(0, lim))));
	}

	private static JSONObject o(Object... kv) {
		try {
			JSONObject j = new JSONObject();
			for (int i = 0; i < kv.length; i += 2)
				j.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
			return j;
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static String opt(Map<String, String> p, String k, String def) {
		String v = p.get(k);
		return v == null || v.isEmpty() ? def : v;
	}

	private String url(String name) {
		return "http://" + host + "/img/" + name + ".png";
	}

	private JSONObject img(String name) {
		return o("image_url", url(name));
	}

	private static String cd(JSONArray ids) {
		StringBuilder b = new StringBuilder();
		for (String id : strs(ids))
			b.append('C').append(id).append('D');
		return b.toString();
	}

	private static String hm(LocalTime t) {
		return hm(t.getHour() * 60 + t.getMinute());
	}

	private static String hm(int minutes) {
		return String.format("%02d:%02d", minutes / 60, minutes % 60);
	}

	private static String dt(JSONObject x) {
		return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(x.optLong("time", System.currentTimeMillis())),
				ZoneId.systemDefault()).format(DT);
	}

	private static LocalDate date(String s, LocalDate def) {
		try {
			return LocalDate.parse(s);
		} catch (Exception e) {
			return def;
		}
	}

	/** "1990-3-7" (the app's unpadded form) to "1990-03-07". */
	private static String ymd(String s) {
		String[] f = s.split("-");
		return f.length == 3 ? String.format("%s-%02d-%02d", f[0], Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim())) : s;
	}
}
