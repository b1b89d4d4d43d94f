/*
 * Plain bean for one photo record, keyed by a String id, with its file, title, description, URL
 * and two thumbnail links. FotoDao moves each field to and from one column of the Foto table.
 */
package com.garvedex.tvguide.dao;

import java.io.Serializable;

/**
 * Serializable so it can go into a FotoPreviewFragment's arguments.
 */
public class Foto implements Serializable {

	/**
	 * Primary key. FotoDao binds it to the NOT NULL ID column, so it must be set before an insert.
	 */
	private String id;
	private String file;
	private String title;
	private String description;
	private String url;
	private String thumb630;
	private String thumb315;

	public Foto() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumb630() {
		return thumb630;
	}

	public void setThumb630(String thumb630) {
		this.thumb630 = thumb630;
	}

	public String getThumb315() {
		return thumb315;
	}

	public void setThumb315(String thumb315) {
		this.thumb315 = thumb315;
	}

}
