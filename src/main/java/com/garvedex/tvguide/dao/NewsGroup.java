/*
 * Plain bean for a news group with a String id, name, title, description and image. NewsGroupDao
 * maps each field to a column of the NewsGroup table, with id as the primary key.
 */
package com.garvedex.tvguide.dao;

public class NewsGroup {

	private String id;
	private String name;
	private String title;
	private String description;
	private String image;

	public NewsGroup() {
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

}
