/*
 * Carries one search or tag hit as plain strings and converts it into the model a detail screen
 * takes. The caller reads the type to choose between toBerita and toFilm. Both copy the current
 * fields into a new object, so later setter calls do not change one that was already built.
 */
package com.garvedex.tvguide.models;

import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.dao.Film;

/**
 * One entry of a search or tag result. It is not stored; the type decides which detail screen
 * opens, and toBerita / toFilm build the object that screen takes.
 */
public class SearchResult {
	private String id;
	private String type;
	private String name;
	private String title;
	private String desc;
	private String image;
	private String url;
	private String date;

	public SearchResult() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * For news results: the id is the news (or news group) id, the url its web page.
	 */
	public Berita toBerita() {
		Berita berita = new Berita();
		berita.setId(id);
		berita.setName(name);
		berita.setTitle(title);
		berita.setDescription(desc);
		berita.setImage(image);
		berita.setWebUrl(url);
		berita.setDate(date);
		return berita;
	}

	/**
	 * For show and movie results: the id is the program pdc id that DetailAcaraAct loads.
	 */
	public Film toFilm() {
		Film film = new Film();
		film.setId(id);
		// The one result id serves both as the film's id and as its pdc; url and date are not
		// carried over to the film.
		film.setPdc(id);
		film.setTitle(title);
		film.setName(name);
		film.setImage(image);
		// The result's description becomes the film's content text.
		film.setContent(desc);
		return film;
	}
}
