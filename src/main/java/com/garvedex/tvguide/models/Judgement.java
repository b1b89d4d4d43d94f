/*
 * Holds one poll option as four strings filled through setters. Being Serializable, it can be
 * passed as an Intent extra or Bundle value.
 */
package com.garvedex.tvguide.models;

import java.io.Serializable;

/**
 * One option of a show's judgement poll, parsed from the stored DetailAcara judgement JSON. The
 * percentage is kept as the text the server sent.
 */
public class Judgement implements Serializable {
	private String id;
	private String name;
	private String count;
	private String percentage;

	public Judgement() {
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

	public void setCount(String count) {
		this.count = count;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
}
