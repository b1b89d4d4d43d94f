/*
 * Checks DateTimeUtils: the relative wording getPassedTime gives for dates a set number of seconds
 * before now, the whole minutes differentMinute counts between two millisecond times, and how
 * getDate and getString handle bad and valid text.
 */
package com.garvedex.tvguide.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {

	/**
	 * Negative seconds give a future date; ago(-3600) is one hour ahead.
	 */
	private static Date ago(long seconds) {
		return new Date(System.currentTimeMillis() - seconds * 1000L);
	}

	@Test
	public void passedTimeNamesTheElapsedSpan() {
		assertEquals("a moment ago", DateTimeUtils.getPassedTime(ago(2)));
		// A date an hour ahead still reads as a moment ago.
		assertEquals("a moment ago", DateTimeUtils.getPassedTime(ago(-3600)));
		assertEquals("30 seconds ago", DateTimeUtils.getPassedTime(ago(30)));
		assertEquals("a minute ago", DateTimeUtils.getPassedTime(ago(90)));
		assertEquals("5 minutes ago", DateTimeUtils.getPassedTime(ago(5 * 60 + 5)));
		assertEquals("1 hour ago", DateTimeUtils.getPassedTime(ago(60 * 60 + 60)));
		assertEquals("3 hours ago", DateTimeUtils.getPassedTime(ago(3 * 3600 + 60)));
		assertEquals("yesterday", DateTimeUtils.getPassedTime(ago(25 * 3600)));
		assertEquals("3 days ago", DateTimeUtils.getPassedTime(ago(3 * 86400 + 60)));
		assertEquals("2 weeks ago", DateTimeUtils.getPassedTime(ago(15 * 86400)));
		assertEquals("1 month ago", DateTimeUtils.getPassedTime(ago(40 * 86400)));
		assertEquals("2 years ago", DateTimeUtils.getPassedTime(ago(800 * 86400)));
	}

	@Test
	public void differentMinuteCountsSixtyMinutesAnHour() {
		// (95 * 60 + 20) * 1000 is 5,720,000 ms; the 20 leftover seconds are dropped, giving 95
		// rather than hours and minutes.
		assertEquals(95, DateTimeUtils.differentMinute(0, (95 * 60 + 20) * 1000L));
	}

	@Test
	public void unparsableDateFallsBackToNow() {
		Date before = new Date(System.currentTimeMillis() - 1000);
		Date parsed = DateTimeUtils.getDate("not a date");
		// before is one second earlier than the call, so a date taken at parse time is not before
		// it.
		assertEquals(true, !parsed.before(before));
		// A parsable date comes back as the same text through getString.
		assertEquals("2014-03-05", DateTimeUtils.getString(DateTimeUtils.getDate("2014-03-05")));
	}
}
