/*
 * Carries one program or movie as fourteen text fields. FilmDao stores these objects, and they
 * travel between Android components as a Parcelable. writeToParcel and the Film(Parcel)
 * constructor must walk the fields in the same order. CREATOR is how Android rebuilds a Film from
 * a Parcel.
 */
package com.garvedex.tvguide.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Program or movie passed to DetailAcaraAct as the "film" extra. FilmLoader keys movies (F) by
 * pdc id and schedule rows (JF) by program id in the same table.
 */
public class Film implements Parcelable {

	/**
	 * id is FilmDao's primary key, so it must be non-null before an insert; the other fields may
	 * be null.
	 */
	private String id;
	private String pdc;
	private String title;
	private String name;
	private String image;
	private String categories;
	private String channelId;
	private String channelTitle;
	private String channelImage;
	private String content;
	private String date;
	private String time;
	private String time_end;
	private String isMovie;

	/**
	 * FilmDao and FeatureProgram.toFilm both start from this empty object and fill it through the
	 * setters.
	 */
	public Film() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPdc() {
		return pdc;
	}

	public void setPdc(String pdc) {
		this.pdc = pdc;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCategories() {
		return categories;
	}

	public void setCategories(String categories) {
		this.categories = categories;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelTitle() {
		return channelTitle;
	}

	public void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}

	public String getChannelImage() {
		return channelImage;
	}

	public void setChannelImage(String channelImage) {
		this.channelImage = channelImage;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime_end() {
		return time_end;
	}

	public void setTime_end(String time_end) {
		this.time_end = time_end;
	}

	public String getIsMovie() {
		return isMovie;
	}

	public void setIsMovie(String isMovie) {
		this.isMovie = isMovie;
	}

	@Override
	public int describeContents() {
		// 0 because the parcel holds only strings and no file descriptors.
		return 0;
	}

	/**
	 * Write order is the wire format; Film(Parcel) reads the same fields in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel.writeString accepts null and readString returns it as null, so unset fields come
		// back unset after the round trip.
		dest.writeString(id);
		dest.writeString(pdc);
		dest.writeString(title);
		dest.writeString(name);
		dest.writeString(image);
		dest.writeString(categories);
		dest.writeString(channelId);
		dest.writeString(channelTitle);
		dest.writeString(channelImage);
		dest.writeString(content);
		dest.writeString(date);
		dest.writeString(time);
		dest.writeString(time_end);
		dest.writeString(isMovie);
	}

	/**
	 * Reads exactly in the order writeToParcel wrote. A field added to one method but not the
	 * other shifts every later value into the wrong field.
	 */
	public Film(Parcel in) {
		this.id = in.readString();
		this.pdc = in.readString();
		this.title = in.readString();
		this.name = in.readString();
		this.image = in.readString();
		this.categories = in.readString();
		this.channelId = in.readString();
		this.channelTitle = in.readString();
		this.channelImage = in.readString();
		this.content = in.readString();
		this.date = in.readString();
		this.time = in.readString();
		this.time_end = in.readString();
		this.isMovie = in.readString();
	}

	/**
	 * Android looks up this public static final field by the name CREATOR when unparceling;
	 * renaming it breaks reading a Film from a Parcel.
	 */
	public static final Parcelable.Creator<Film> CREATOR = new Parcelable.Creator<Film>() {
		public Film createFromParcel(Parcel in) {
			return new Film(in);
		}

		public Film[] newArray(int size) {
			// Returns an array of the requested size with every slot null, for the caller to fill.
			return new Film[size];
		}
	};

}
