/*
 * Plain bean for one notification: a String id key, the message and status as text, and a Date.
 * NotificationDao stores the Date as epoch milliseconds in an INTEGER column.
 */
package com.garvedex.tvguide.dao;

import java.util.Date;

public class Notification {

	private String id;
	private String message;
	private String status;
	private Date date;

	public Notification() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

}
