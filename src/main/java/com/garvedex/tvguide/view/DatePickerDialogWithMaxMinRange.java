/*
 * Sets the picker's bounds in its constructor: the start of 1 January 1900 and the current moment.
 * It then moves the shown date into that range when the caller's date lies outside it.
 */
package com.garvedex.tvguide.view;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * A date picker for birth dates: no date after today and none before 1 January 1900 can be
 * picked. An initial date outside the range, such as the 0-0-0 of a form not filled yet, opens on
 * the nearest end of the range.
 */
public class DatePickerDialogWithMaxMinRange extends DatePickerDialog {

	public DatePickerDialogWithMaxMinRange(Context context, OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		Calendar min = Calendar.getInstance();
		// clear() zeroes the time fields, so the minimum is midnight rather than the current time
		// of day.
		min.clear();
		min.set(1900, Calendar.JANUARY, 1);
		long max = System.currentTimeMillis();
		getDatePicker().setMinDate(min.getTimeInMillis());
		getDatePicker().setMaxDate(max);

		Calendar wanted = Calendar.getInstance();
		wanted.clear();
		wanted.set(year, monthOfYear, dayOfMonth);
		long time = wanted.getTimeInMillis();
		// Months here are 0-based, as in Calendar and DatePicker. A date one year from now, for
		// example, is moved to today.
		if (time < min.getTimeInMillis() || time > max) {
			wanted.setTimeInMillis(time < min.getTimeInMillis() ? min.getTimeInMillis() : max);
			updateDate(wanted.get(Calendar.YEAR), wanted.get(Calendar.MONTH),
					wanted.get(Calendar.DAY_OF_MONTH));
		}
	}
}
