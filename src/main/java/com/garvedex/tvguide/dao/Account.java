/*
 * A member profile bean, passed whole between screens and persisted by AccountDao. Counts such as
 * totalFollower stay strings, while the three flags are booleans that AccountDao stores as 0 or 1
 * integers. Fields that have no column live only in memory and in serialized copies.
 */
package com.garvedex.tvguide.dao;

import java.io.File;
import java.io.Serializable;

/**
 * Member profile. Serializable so it can go into an Intent as the "account" extra. password and
 * avatar are only carried to AccountLoader.register and are not stored by AccountDao.
 */
public class Account implements Serializable {

	/**
	 * Primary key of the Account table.
	 */
	private String id;
	private String email;
	private String name;
	private String gender;
	private String birth_date;
	private String image;
	private String totalFollower;
	private String totalFollowing;
	private String totalAktifitas;
	/**
	 * false by default, which is also what AccountDao stores when the field was never set.
	 */
	private boolean tvguide_news;
	private boolean tvguide_offer;
	/**
	 * The same spelling appears in the getter, the setter and AccountDao's property and column
	 * names, so a rename has to change all of them.
	 */
	private boolean alreadyFollwing;
	/**
	 * Not transient, so it travels with the object whenever the account is serialized.
	 */
	private String password;
	/**
	 * java.io.File is Serializable, so only the path goes along when the account is serialized,
	 * not the image data.
	 */
	private File avatar;

	/**
	 * No-argument constructor, which AccountDao.readEntity calls before it fills the columns.
	 */
	public Account() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirth_date() {
		return birth_date;
	}

	public void setBirth_date(String birth_date) {
		this.birth_date = birth_date;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTotalFollower() {
		return totalFollower;
	}

	public void setTotalFollower(String totalFollower) {
		this.totalFollower = totalFollower;
	}

	public String getTotalFollowing() {
		return totalFollowing;
	}

	public void setTotalFollowing(String totalFollowing) {
		this.totalFollowing = totalFollowing;
	}

	public String getTotalAktifitas() {
		return totalAktifitas;
	}

	public void setTotalAktifitas(String totalAktifitas) {
		this.totalAktifitas = totalAktifitas;
	}

	public boolean getTvguide_news() {
		return tvguide_news;
	}

	public void setTvguide_news(boolean tvguide_news) {
		this.tvguide_news = tvguide_news;
	}

	public boolean getTvguide_offer() {
		return tvguide_offer;
	}

	public void setTvguide_offer(boolean tvguide_offer) {
		this.tvguide_offer = tvguide_offer;
	}

	public boolean getAlreadyFollwing() {
		return alreadyFollwing;
	}

	public void setAlreadyFollwing(boolean alreadyFollwing) {
		this.alreadyFollwing = alreadyFollwing;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public File getAvatar() {
		return avatar;
	}

	public void setAvatar(File avatar) {
		this.avatar = avatar;
	}

}
