/*
 * Plain bean pairing a String id key with one text value, stored by ProfesiDao in the Profesi
 * table.
 */
package com.garvedex.tvguide.dao;

public class Profesi {

	private String id;
	private String profesi;

	public Profesi() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProfesi() {
		return profesi;
	}

	public void setProfesi(String profesi) {
		this.profesi = profesi;
	}

}
