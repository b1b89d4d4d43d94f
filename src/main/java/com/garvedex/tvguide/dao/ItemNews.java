/*
 * Plain bean for one news item: its String id key, title, description, the id of its group, and
 * name. ItemNewsDao maps each field to one column of the ItemNews table.
 */
package com.garvedex.tvguide.dao;

/**
 * Item of a news group; name holds the item's image URL.
 */
public class ItemNews {

	private String id;
	private String description;
	private String title;
	/**
	 * Stored as plain text; the ItemNews table declares no foreign-key constraint on it.
	 */
	private String groupId;
	private String name;

	public ItemNews() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
