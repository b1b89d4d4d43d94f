/*
 * Helpers shared by the Robolectric tests. server() starts one replacement server for the whole
 * test JVM, and useServer() points the app's server setting at it. waitFor, waitForText and settle
 * run the paused main looper in 50 ms steps with short real sleeps between them, so answers from
 * worker threads can be posted and handled. screenText, viewText and findText walk the visible
 * view tree to read or find what a screen shows. startNext builds the activity another one asked
 * for, and dropServerSession clears the static HTTP client's cookies between tests.
 */
package com.garvedex.tvguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedex.tvguide.stubserver.StubServer;
import com.garvedex.tvguide.util.PrefUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: the replacement server (one for the test JVM) with the app's server setting
 * pointed at it, waiting for HTTP answers on the paused main looper, and reading what a screen shows.
 */
public final class AppTestSupport {

	/**
	 * Created on the first call to server() and then reused by every test in the JVM; only
	 * server() touches it, and that method is synchronized.
	 */
	private static StubServer server;

	private AppTestSupport() {
	}

	public static synchronized StubServer server() {
		if (server == null) {
			try {
				// The server is built from the seed data file, so every test in the JVM sees the
				// same starting members, shows and follows.
				server = StubServer.start(0, "stubs/server/seed.json");
				// One direct request first, so that the app's first request does not pay for the
				// server's warm-up within the HTTP client's timeout.
				java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
						server.baseUrl() + "/api/catch?action=get_channel_list").openConnection();
				// getResponseCode blocks until the server has answered this first request.
				c.getResponseCode();
				c.disconnect();
			} catch (Exception e) {
				// A server that cannot start fails the calling test with the cause attached.
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/**
	 * Points the app at the replacement server; call before a screen is started. Image loads that
	 * earlier tests' screens queued are dropped, so that this test's images do not wait behind them.
	 */
	public static Context useServer() {
		Context context = RuntimeEnvironment.getApplication();
		// Dropping the loader's queued work also keeps images from an earlier test's screens out
		// of the way of this test.
		ImageLoader.getInstance().stop();
		PrefUtils.setServer(context, server().baseUrl());
		return context;
	}

	/** The threads of the java.util.Timers that run now (each is named "Timer-N"). */
	public static List<Thread> timers() {
		List<Thread> out = new ArrayList<Thread>();
		// Every live thread is checked, so the list includes timers that other screens or tests
		// have left running.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().startsWith("Timer-"))
				out.add(t);
		return out;
	}

	/** Runs the main looper, letting worker threads answer, until the condition holds (20 s at most). */
	public static void waitFor(Callable<Boolean> condition) {
		if (!await(condition))
			fail("condition not met in time");
	}

	private static boolean await(Callable<Boolean> condition) {
		// A fixed 20 s wall-clock deadline; the looper's own clock advances separately, by 50 ms
		// per round.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// idleFor moves the paused looper's clock forward and runs whatever is due, including
			// delayed posts such as timed menu closes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				// Only an exact TRUE ends the wait, so a condition that returns null counts as not
				// met yet.
				if (Boolean.TRUE.equals(condition.call()))
					return true;
				// The real sleep gives worker threads time to post their answers before the next
				// round.
				Thread.sleep(20);
			} catch (Exception e) {
				// An exception thrown by the condition ends the wait at once instead of being
				// retried.
				throw new IllegalStateException(e);
			}
		}
		return false;
	}

	public static void waitForText(final Activity activity, final String text) {
		boolean shown = await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The whole screen's text is read again on every round, so text that appears after
				// a later answer is still found.
				return screenText(activity).contains(text);
			}
		});
		if (!shown)
			fail("\"" + text + "\" not shown; the screen shows:\n" + screenText(activity));
	}

	/** Lets queued and delayed work (a menu's 300 ms close, worker answers) run for the given time. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// A do-while, so even settle(0) runs the looper once.
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the settling early without failing the test.
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** The text of every visible TextView on the activity's window, one per line. */
	public static String screenText(Activity activity) {
		// Starting at the decor view takes in everything on the window, including the action bar
		// and menus attached to it.
		return viewText(activity.getWindow().getDecorView());
	}

	/** The text of the visible TextViews under a view, one per line. */
	public static String viewText(View v) {
		StringBuilder sb = new StringBuilder();
		if (v != null)
			collect(v, sb);
		return sb.toString();
	}

	/** The visible TextView under v that shows exactly this text, or null. */
	public static View findText(View v, String text) {
		// GONE and INVISIBLE views both stop the search, and so does everything under them.
		if (v.getVisibility() != View.VISIBLE)
			return null;
		// contentEquals compares the whole text, so a TextView showing "Budi Santoso 2" does not
		// match "Budi Santoso".
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findText(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** As in a new app process: the HTTP client keeps no server session cookie from an earlier test. */
	public static void dropServerSession() {
		try {
			// The field is read with get(null), so it has to be static; a renamed or non-static
			// field makes this throw and fails the test.
			java.lang.reflect.Field f = com.garvedex.tvguide.http.TVGuideClient.class.getDeclaredField("client");
			f.setAccessible(true);
			((org.apache.http.impl.client.AbstractHttpClient) ((com.loopj.android.http.AsyncHttpClient) f.get(null))
					.getHttpClient()).getCookieStore().clear();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Empty TextViews add no line, so the output holds only text that is actually shown.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				collect(g.getChildAt(i), sb);
		}
	}

	/** Starts the activity that the given one asked for, as Android would. */
	public static Activity startNext(Activity from) {
		// getNextStartedActivity removes the intent it returns, so the next call sees the
		// following start or null.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null)
			fail("no activity was started");
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			// setup takes the activity through create, start and resume with the very intent it
			// was started with, extras included.
			return Robolectric.buildActivity(c, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
