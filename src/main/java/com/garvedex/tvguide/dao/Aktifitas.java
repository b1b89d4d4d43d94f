/*
 * Holds one activity record as plain mutable fields with no checks, which AktifitasDao copies to
 * and from rows of the "Aktifitas" table. Any field may be null: the DAO stores a null field as
 * SQL NULL and reads NULL back as null.
 */
package com.garvedex.tvguide.dao;

import java.util.Date;

public class Aktifitas {

	/**
	 * Primary key of the table. The DAO never generates or changes it, so it must be set before an
	 * insert.
	 */
	private String id;
	private String name;
	private String actInfo;
	private String memberId;
	private String memberImage;
	private String memberName;
	private String programId;
	private String programName;
	private String programTitle;
	private String programImage;
	/**
	 * AktifitasDao stores this as epoch milliseconds in an INTEGER column, so only the instant
	 * survives a round trip. getDate returns this same Date object, so changing the returned value
	 * changes the entity.
	 */
	private Date date;

	/**
	 * readEntity in AktifitasDao uses this empty constructor and then fills each field through the
	 * setters.
	 */
	public Aktifitas() {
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

	public String getActInfo() {
		return actInfo;
	}

	public void setActInfo(String actInfo) {
		this.actInfo = actInfo;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberImage() {
		return memberImage;
	}

	public void setMemberImage(String memberImage) {
		this.memberImage = memberImage;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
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

}
