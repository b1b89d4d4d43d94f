/*
 * Plain value holder for one football fixture: the two clubs, the time and days as text, and a
 * Date, with no id field. It can be filled by setters after the empty constructor, or all at once
 * through the six-argument one.
 */
package com.garvedex.tvguide.dao;

import java.util.Date;

/**
 * Football match schedule row. channel holds the league; date is the kick-off (day and time).
 */
public class JadwalBola {

	private String channel;
	private String club1;
	private String club2;
	private String time;
	private String days;
	private Date date;

	public JadwalBola() {
	}

	/**
	 * Arguments are stored as given, in field order. The Date is not copied, so later changes to
	 * the passed object show through.
	 */
	public JadwalBola(String channel, String club1, String club2, String time, String days, Date date) {
		this.channel = channel;
		this.club1 = club1;
		this.club2 = club2;
		this.time = time;
		this.days = days;
		this.date = date;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getClub1() {
		return club1;
	}

	public void setClub1(String club1) {
		this.club1 = club1;
	}

	public String getClub2() {
		return club2;
	}

	public void setClub2(String club2) {
		this.club2 = club2;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

}
