/*
 * Holds one comment row as plain mutable string fields. CommentDao reads and writes these fields
 * in the "Comment" table. Nothing here checks the values, and any field may be null.
 */
package com.garvedex.tvguide.dao;

public class Comment {

	/**
	 * This is the primary key in CommentDao and must be set before an insert.
	 */
	private String id;
	private String content;
	private String parentId;
	private String objectType;
	private String objectId;
	private String memberId;
	/**
	 * date is kept as text, unlike Aktifitas, which uses a Date. It is stored and returned exactly
	 * as set, with no parsing.
	 */
	private String date;
	private String memberName;
	private String memberImage;

	/**
	 * CommentDao.readEntity uses this constructor and then fills each field through the setters.
	 */
	public Comment() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberImage() {
		return memberImage;
	}

	public void setMemberImage(String memberImage) {
		this.memberImage = memberImage;
	}

}
