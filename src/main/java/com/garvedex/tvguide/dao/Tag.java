/*
 * Plain data holder for a tag row: seven String fields with a no-argument constructor and a getter
 * and setter for each, which TagDao uses to fill it one column at a time.
 */
package com.garvedex.tvguide.dao;

import java.io.Serializable;

/**
 * Tag attached to an object. Serializable so TagFragment can pass it as the "tags" extra.
 */
public class Tag implements Serializable {

	/**
	 * Primary key of the Tag table. TagDao needs it non-null for an insert to succeed.
	 */
	private String id;
	private String object;
	private String objectId;
	private String tagName;
	private String tagTitle;
	private String tagDescription;
	/**
	 * Kept as text even though it is named as a count; nothing here parses it.
	 */
	private String dataCount;

	public Tag() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTagTitle() {
		return tagTitle;
	}

	public void setTagTitle(String tagTitle) {
		this.tagTitle = tagTitle;
	}

	public String getTagDescription() {
		return tagDescription;
	}

	public void setTagDescription(String tagDescription) {
		this.tagDescription = tagDescription;
	}

	public String getDataCount() {
		return dataCount;
	}

	public void setDataCount(String dataCount) {
		this.dataCount = dataCount;
	}

}
