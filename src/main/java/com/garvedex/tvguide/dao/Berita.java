/*
 * Holds one news item as mutable string fields and lets it pass between Android components as a
 * Parcelable. A Parcel carries values without names, so writeToParcel and the Parcel constructor
 * must list the same fields in the same order. Android rebuilds instances through CREATOR.
 * BeritaDao stores the same eleven fields in the "Berita" table.
 */
package com.garvedex.tvguide.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * News item. date is the server's "yyyy-MM-dd HH:mm:ss" text (the list order key); category holds
 * "C<id>D" blocks.
 */
public class Berita implements Parcelable {

	/**
	 * This is the primary key in BeritaDao and must be set before the item is inserted.
	 */
	private String id;
	private String name;
	private String title;
	private String description;
	/**
	 * The format is fixed-width with the largest unit first, so comparing two such strings
	 * character by character orders them the same way as the times they hold.
	 */
	private String date;
	private String image;
	private String webUrl;
	/**
	 * The comment count is kept as text, not a number, both here and in its TEXT column.
	 */
	private String totalComment;
	private String inGroup;
	private String isGroup;
	private String category;

	public Berita() {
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getTotalComment() {
		return totalComment;
	}

	public void setTotalComment(String totalComment) {
		this.totalComment = totalComment;
	}

	public String getInGroup() {
		return inGroup;
	}

	public void setInGroup(String inGroup) {
		this.inGroup = inGroup;
	}

	public String getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(String isGroup) {
		this.isGroup = isGroup;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	/**
	 * Write order is the wire format; Berita(Parcel) reads the same fields in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, so null fields come back as null after unparcelling.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(date);
		dest.writeString(image);
		dest.writeString(webUrl);
		dest.writeString(totalComment);
		dest.writeString(inGroup);
		dest.writeString(isGroup);
		dest.writeString(category);
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. Adding a field to only one of
	 * the two methods shifts every later field into the wrong member.
	 */
	public Berita(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.title = in.readString();
		this.description = in.readString();
		this.date = in.readString();
		this.image = in.readString();
		this.webUrl = in.readString();
		this.totalComment = in.readString();
		this.inGroup = in.readString();
		this.isGroup = in.readString();
		this.category = in.readString();
	}

	public static final Parcelable.Creator<Berita> CREATOR = new Parcelable.Creator<Berita>() {
		// Android calls this to rebuild a Berita from a parcel; it hands the work to the Parcel
		// constructor.
		public Berita createFromParcel(Parcel in) {
			return new Berita(in);
		}

		// Returns an array of nulls for the framework to fill.
		public Berita[] newArray(int size) {
			return new Berita[size];
		}
	};

}
