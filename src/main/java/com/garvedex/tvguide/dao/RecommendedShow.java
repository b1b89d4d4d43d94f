/*
 * Plain bean for a recommended show: a String id key, name, title, image, start and end times as
 * text, pdc, a Date and a numeric total_score. RecommendedShowDao stores each field in a column,
 * and toFilm converts the bean into a Film.
 */
package com.garvedex.tvguide.dao;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecommendedShow {

	private String id;
	private String name;
	private String title;
	private String image;
	private String time;
	private String timeEnd;
	private String pdc;
	private Date date;
	/**
	 * Primitive double, so it is 0.0 when never set and cannot be null; the DAO maps it to a NOT
	 * NULL column.
	 */
	private double total_score;

	public RecommendedShow() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public String getPdc() {
		return pdc;
	}

	public void setPdc(String pdc) {
		this.pdc = pdc;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public double getTotal_score() {
		return total_score;
	}

	public void setTotal_score(double total_score) {
		this.total_score = total_score;
	}

	/**
	 * Copies the show into a Film for DetailAcaraAct. The date becomes "yyyy-MM-dd" text, the
	 * form DetailAcaraAct parses; total_score is dropped.
	 */
	public Film toFilm() {
		Film film = new Film();
		film.setId(id);
		film.setPdc(pdc);
		film.setTitle(title);
		film.setName(name);
		film.setImage(image);
		// A null date stays null. A new SimpleDateFormat is made on each call and formats in the
		// default time zone, so the day written can differ from the UTC day of the stored instant.
		film.setDate(date != null ? new SimpleDateFormat("yyyy-MM-dd").format(date) : null);
		film.setTime(time);
		film.setTime_end(timeEnd);
		return film;
	}

}
