/*
 * Plain data holder for a video entry: an id plus four text fields, each with a getter and setter,
 * filled by VideoDao through the no-argument constructor.
 */
package com.garvedex.tvguide.dao;

public class Video {

	/**
	 * Primary key in VideoDao. It must be non-null for an insert to succeed.
	 */
	private String id;
	private String title;
	private String description;
	private String image;
	private String video;

	public Video() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

}
