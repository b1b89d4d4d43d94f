/*
 * Converts dates to and from "yyyy-MM-dd" text, measures the gap between two timestamps, and turns
 * elapsed time into an English phrase such as "3 hours ago". getPassedTime and
 * stillInBefore24Hours both subtract the given date from the current time and cut the result to
 * whole seconds with millisToSeconds. The first passes those seconds to getFormattedPassedDay, and
 * the second tests them against a 24-hour window.
 */
package com.garvedex.tvguide.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
	private final static String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * A new formatter is built on every call, so no SimpleDateFormat instance is shared between
	 * callers or threads.
	 */
	private static SimpleDateFormat getDateFormat() {
		return new SimpleDateFormat(DATE_FORMAT,
				Locale.getDefault());
	}

	public static String getNowString() {
		final SimpleDateFormat sdf = getDateFormat();
		return sdf.format(Calendar.getInstance().getTime());
	}

	public static Date getNow() {
		return Calendar.getInstance().getTime();
	}

	/**
	 * Unparseable or null input is logged and replaced by the current time, so callers never get
	 * null and cannot tell bad input from "now".
	 */
	public static Date getDate(String stringDate) {
		Date date;
		final SimpleDateFormat sdf = getDateFormat();
		try {
			date = sdf.parse(stringDate);
		} catch (Exception e) {
			Logger.log(Log.ERROR, e.toString());
			date = new Date();
		}
		return date;
	}

	public static String getString(Date date) {
		SimpleDateFormat sdf = getDateFormat();
		return sdf.format(date);
	}

	public static String getNowStringFormatted() {
		String dateFormat = "dd/MM/yy";
		SimpleDateFormat df = new SimpleDateFormat(dateFormat);
		return "Today, " + df.format(Calendar.getInstance().getTime());
	}

	/**
	 * @param time1
	 * @param time2
	 * @return int differentminute
	 */
	public static int differentMinute(long time1, long time2) {
		// Whole days are dropped and only the hours and minutes inside the last day count:
		// 90,060,000 ms gives 1 day, then 1 hour, then 1 minute, and the method returns 61.
		long diff = time2 - time1;

		int diffDays = (int) (diff / (24 * 60 * 60 * 1000));
		int diffHours = (int) ((diff - (24 * 60 * 60 * 1000 * diffDays)) / (60 * 60 * 1000));
		int diffMinutes = (int) (diff - 24 * 60 * 60 * 1000 * diffDays - 60 * 60 * 1000 * diffHours)
				/ (60 * 1000);
		return (diffHours * 60) + diffMinutes;
	}

	public static long differentSeconds(long time1, long time2) {
		// Returns time2 minus time1 in the units given, with no conversion.
		return time2 - time1;
	}

	public static boolean stillInBefore24Hours(Date date) {
		Calendar today = Calendar.getInstance();
		Calendar transactionDay = Calendar.getInstance();
		transactionDay.setTime(date);

		long diff = today.getTimeInMillis() - transactionDay.getTimeInMillis();

		Logger.log(Log.INFO, "Diff : " + diff);
		// The bound is 86,400 seconds; 90,000,000 ms becomes 90,000 s and fails it.
		long seconds = millisToSeconds(diff);
		Logger.log(Log.INFO, "day : " + seconds);

		// check if the transaction is still within 24 hours
		return ((seconds <= (24 * 60 * 60)) && (seconds >= 0));
	}

	public static String getPassedTime(Date date) {
		Calendar today = Calendar.getInstance();
		Calendar transactionDay = Calendar.getInstance();
		transactionDay.setTime(date);

		long diff = today.getTimeInMillis() - transactionDay.getTimeInMillis();

		Logger.log(Log.INFO, "Diff : " + diff);
		long seconds = millisToSeconds(diff);
		return getFormattedPassedDay(seconds);
	}

	/**
	 * The branches run from the smallest bound upward, so the first bound that fits picks the
	 * phrase. A negative count (future date) lands in "a moment ago", and 7,200 s skips the "1
	 * hour ago" branch and gives 7,200 / 3,600 = "2 hours ago".
	 */
	private static String getFormattedPassedDay(long second) {

		String result = null;
		long multiply;

		if (second < 10) {
			result = "a moment ago";
		} else if (second < 60) {
			result = second + " seconds ago";
		} else if (second < (60 * 2)) {
			result = "a minute ago";
		} else if (second < (60 * 60)) {
			multiply = (second / 60);
			result = String.valueOf(multiply) + " minutes ago";
		} else if (second < (60 * 60 * 2)) {
			result = "1 hour ago";
		} else if (second < (60 * 60 * 24)) {
			multiply = (second / (60 * 60));
			result = String.valueOf(multiply) + " hours ago";
		} else {

			// Days, weeks and months all use whole-number division: 40 days gives 40 / 30 = "1
			// month ago", and 400 days gives 400 / 365 = "1 year ago".
			long day = (int) second / (24 * 60 * 60);
			if (day == 1) {
				result = "yesterday";
			} else if (day < 7) {
				result = day + " day" + (day==1?"":"s") + " ago";
			} else if (day < 31) {

				int minggu = (int)(day / 7);
				result = minggu + " week" + (minggu==1?"":"s") + " ago";
			} else if (day < 365) {
				int bulan = (int) ((day) / 30);
				result = bulan + " month" + (bulan==1?"":"s") + " ago";
			} else {
				int tahun = (int) (day ) / 365;
				result =tahun + " year" + (tahun==1?"":"s") + " ago";

			}

		}

		return result;
	}

	public static long millisToSeconds(long diff) {
		return diff / 1000;
	}
}
