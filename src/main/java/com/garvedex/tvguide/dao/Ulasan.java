/*
 * Data holder for a program review: who wrote it, its title and text, the program it refers to, a
 * date and a numeric rating. UlasanDao fills it through the no-argument constructor and the
 * setters, one column at a time.
 */
package com.garvedex.tvguide.dao;

import java.util.Date;

/**
 * Review of a program. objectId is not stored by UlasanDao and no caller sets it, so getObjectId
 * returns null.
 */
public class Ulasan {

	/**
	 * Primary key in UlasanDao. It must be set before inserting because the column is NOT NULL.
	 */
	private String reviewId;
	private String memberId;
	private String reviewTitle;
	private String reviewDescription;
	private String memberName;
	private String memberAvatar;
	private String programPdc;
	/**
	 * Stored in a column separate from programPdc; nothing here checks that the two refer to the
	 * same program.
	 */
	private String programId;
	private String programTitle;
	private String programImage;
	/**
	 * Persisted as epoch milliseconds. Null is allowed and stored as NULL.
	 */
	private Date date;
	/**
	 * Primitive, so it is never null and holds 0.0 until setRating is called. UlasanDao always
	 * binds it.
	 */
	private double rating;
	private String objectId;

	public Ulasan() {
	}

	public String getReviewId() {
		return reviewId;
	}

	public void setReviewId(String reviewId) {
		this.reviewId = reviewId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getReviewTitle() {
		return reviewTitle;
	}

	public void setReviewTitle(String reviewTitle) {
		this.reviewTitle = reviewTitle;
	}

	public String getReviewDescription() {
		return reviewDescription;
	}

	public void setReviewDescription(String reviewDescription) {
		this.reviewDescription = reviewDescription;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberAvatar() {
		return memberAvatar;
	}

	public void setMemberAvatar(String memberAvatar) {
		this.memberAvatar = memberAvatar;
	}

	public String getProgramPdc() {
		return programPdc;
	}

	public void setProgramPdc(String programPdc) {
		this.programPdc = programPdc;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getProgramTitle() {
		return programTitle;
	}

	public void setProgramTitle(String programTitle) {
		this.programTitle = programTitle;
	}

	public String getProgramImage() {
		return programImage;
	}

	public void setProgramImage(String programImage) {
		this.programImage = programImage;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public double getRating() {
		return rating;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public String getObjectId() {
		return objectId;
	}

}
