package com.garvedex.tvguide.dao;

import java.util.Date;

/**
 * Watch-list entry. The programPdc fields describe the program, and toFilm turns the entry into a
 * Film.
 */
public class WatchList {
	private String activityId;
	private String memberId;
	private String objectId;
	private String activityType;
	private String programPdcId;
	private String programPdcName;
	private String programPdcTitle;
	private String programPdcCategories;
	private String programPdcChannel;
	private String programPdcDescription;
	private String programPdcImage;
	private String programPdcCount;
	private Date date;
	private double total_score;
	
	
	public WatchList(){
		
	}
	
	public WatchList(String activityId){
		this.activityId= activityId;
	}

	/**
	 * total_score is unboxed into a primitive double, so a null argument throws
	 * NullPointerException.
	 */
	public WatchList(
			String activityId, 
			String memberId, 
			String objectId, 
			String activityType, 
			String programPdcId, 
			String programPdcName, 
			String programPdcTitle, 
			String programPdcCategories, 
			String programPdcChannel, 
			String programPdcDescription, 
			String programPdcImage, 
			String programPdcCount, 
			Date date, 
			Double total_score
			) {
		this.activityId 			= activityId				;
		this.memberId 				= memberId					;
		this.objectId 				= objectId					;
		this.activityType 			= activityType				;
		this.programPdcId 			= programPdcId				;
		this.programPdcName 		= programPdcName			;
		this.programPdcTitle 		= programPdcTitle			;
		this.programPdcCategories 	= programPdcCategories		;
		this.programPdcChannel 		= programPdcChannel			;
		this.programPdcDescription 	= programPdcDescription		;
		this.programPdcImage 		= programPdcImage			;
		this.programPdcCount 		= programPdcCount			;
		this.date 					= date						;
		this.total_score 			= total_score				;
	}

	/**
	 * @return the activityId
	 */
	public String getActivityId() {
		return activityId;
	}

	/**
	 * @param activityId the activityId to set
	 */
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	/**
	 * @return the memberId
	 */
	public String getMemberId() {
		return memberId;
	}

	/**
	 * @param memberId the memberId to set
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * @return the objectId
	 */
	public String getObjectId() {
		return objectId;
	}

	/**
	 * @param objectId the objectId to set
	 */
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	/**
	 * @return the activityType
	 */
	public String getActivityType() {
		return activityType;
	}

	/**
	 * @param activityType the activityType to set
	 */
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	/**
	 * @return the programPdcId
	 */
	public String getProgramPdcId() {
		return programPdcId;
	}

	/**
	 * @param programPdcId the programPdcId to set
	 */
	public void setProgramPdcId(String programPdcId) {
		this.programPdcId = programPdcId;
	}

	/**
	 * @return the programPdcName
	 */
	public String getProgramPdcName() {
		return programPdcName;
	}

	/**
	 * @param programPdcName the programPdcName to set
	 */
	public void setProgramPdcName(String programPdcName) {
		this.programPdcName = programPdcName;
	}

	/**
	 * @return the programPdcTitle
	 */
	public String getProgramPdcTitle() {
		return programPdcTitle;
	}

	/**
	 * @param programPdcTitle the programPdcTitle to set
	 */
	public void setProgramPdcTitle(String programPdcTitle) {
		this.programPdcTitle = programPdcTitle;
	}

	/**
	 * @return the programPdcCategories
	 */
	public String getProgramPdcCategories() {
		return programPdcCategories;
	}

	/**
	 * @param programPdcCategories the programPdcCategories to set
	 */
	public void setProgramPdcCategories(String programPdcCategories) {
		this.programPdcCategories = programPdcCategories;
	}

	/**
	 * @return the programPdcChannel
	 */
	public String getProgramPdcChannel() {
		return programPdcChannel;
	}

	/**
	 * @param programPdcChannel the programPdcChannel to set
	 */
	public void setProgramPdcChannel(String programPdcChannel) {
		this.programPdcChannel = programPdcChannel;
	}

	/**
	 * @return the programPdcDescription
	 */
	public String getProgramPdcDescription() {
		return programPdcDescription;
	}

	/**
	 * @param programPdcDescription the programPdcDescription to set
	 */
	public void setProgramPdcDescription(String programPdcDescription) {
		this.programPdcDescription = programPdcDescription;
	}

	/**
	 * @return the programPdcImage
	 */
	public String getProgramPdcImage() {
		return programPdcImage;
	}

	/**
	 * @param programPdcImage the programPdcImage to set
	 */
	public void setProgramPdcImage(String programPdcImage) {
		this.programPdcImage = programPdcImage;
	}

	/**
	 * @return the programPdcCount
	 */
	public String getProgramPdcCount() {
		return programPdcCount;
	}

	/**
	 * @param programPdcCount the programPdcCount to set
	 */
	public void setProgramPdcCount(String programPdcCount) {
		this.programPdcCount = programPdcCount;
	}

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * @return the total_score
	 */
	public Double getTotal_score() {
		// Boxes the primitive, so this never returns null. setTotal_score unboxes and throws on
		// null.
		return total_score;
	}

	/**
	 * @param total_score the total_score to set
	 */
	public void setTotal_score(Double total_score) {
		this.total_score = total_score;
	}

	
	/**
	 * Only id, pdc, name and image are set on the Film. programPdcId fills both id and pdc, and
	 * the name comes from programPdcTitle, not programPdcName. Channel, description, categories,
	 * count, date and score are dropped.
	 */
	public Film toFilm(){
		Film film = new Film();
		film.setId(programPdcId);
		film.setPdc(programPdcId);
		film.setName(programPdcTitle);
		film.setImage(programPdcImage);
		return film;
	}
	
}
