package com.garvedex.tvguide.dao;

public class Zodiak {
	/**
	 * Primary key in ZodiakDao, so it must be non-null to insert.
	 */
	private String zodiak;
	
	public Zodiak(){
		
	}
	
	public Zodiak(String zodiak){
		this.zodiak= zodiak;
	}

	/**
	 * @return the zodiak
	 */
	public String getZodiak() {
		return zodiak;
	}

	/**
	 * @param zodiak the zodiak to set
	 */
	public void setZodiak(String zodiak) {
		this.zodiak = zodiak;
	}
	
}
