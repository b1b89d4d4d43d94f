package com.garvedex.tvguide.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Parcelable carrier for a celebrity. Only id, name, slug, description, inFocus, the four counts,
 * professionTitle, image and birth_date pass through a parcel. gender, professionId and zodiak are
 * not written, so they arrive null on the receiving side.
 */
public class Selebrity implements Parcelable {

	private String id;
	private String name;
	private String slug;
	private String description;
	private String inFocus;
	private Date birth_date;
	private int countNews;
	private int countTvshows;
	private int countVideos;
	private int countPhotos;
	private String professionTitle;
	private String image;
	private String gender;
	private String professionId;
	private String zodiak;
	
	public Selebrity() {
	}

	public Selebrity(String id){
		this.id= id;
	}
	/**
	 * The Integer arguments are unboxed into int fields, so passing null for any count throws
	 * NullPointerException.
	 */
	public Selebrity(
			String id,
			String name, 
			String slug, 
			String description, 
			String inFocus, 
			Date birth_date,
			Integer countNews, 
			Integer countTvshows, 
			Integer countVideos, 
			Integer countPhotos,
			String professionTitle, 
			String image, 
			String gender, 
			String professionId, 
			String zodiak
		) {
		super();
		this.id 			= id;
		this.name 			= name;
		this.slug 			= slug;
		this.description 	= description;
		this.inFocus 		= inFocus;
		this.birth_date 	= birth_date;
		this.countNews 		= countNews;
		this.countTvshows 	= countTvshows;
		this.countVideos 	= countVideos;
		this.countPhotos 	= countPhotos;
		this.professionTitle= professionTitle;
		this.image 			= image;
		this.gender 		= gender;
		this.professionId 	= professionId;
		this.zodiak 		= zodiak;
	}
	
	
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the wire format. Selebrity(Parcel) must read the same fields in the same
		// order and with the same types.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(slug);
		dest.writeString(description);
		dest.writeString(inFocus);
		dest.writeInt(countNews);
		dest.writeInt(countTvshows);
		dest.writeInt(countVideos);
		dest.writeInt(countPhotos);
		dest.writeString(professionTitle);
		dest.writeString(image);
		// birth_date goes last, as epoch milliseconds; Long.MIN_VALUE stands for no birth date.
		try {
			dest.writeLong(birth_date == null ? Long.MIN_VALUE : birth_date.getTime());
		}catch(Exception e){}
	
	}
	
	/**
	 * Mirrors writeToParcel field for field. Reordering either side shifts every later value.
	 */
	public Selebrity(Parcel in) {
		this.id 			= in.readString();
		this.name 			= in.readString();
		this.slug 			= in.readString();
		this.description 	= in.readString();
		this.inFocus 		= in.readString();
		this.countNews 		= in.readInt();
		this.countTvshows 	= in.readInt();
		this.countVideos 	= in.readInt();
		this.countPhotos 	= in.readInt();
		this.professionTitle= in.readString();
		this.image 			= in.readString();
		try{
			// Rebuilds the date from the epoch milliseconds written last.
			long time = in.readLong();
			this.birth_date   	= time == Long.MIN_VALUE ? null : new Date(time);
		}catch(Exception e){}
		
	}

	/**
	 * Android looks up this static CREATOR field by name to unmarshal parcels of this class.
	 */
	public static final Parcelable.Creator<Selebrity> CREATOR  = new Parcelable.Creator<Selebrity>() {
		public Selebrity createFromParcel(Parcel in) {
			return new Selebrity(in);
		}

		public Selebrity[] newArray(int size) {
			return new Selebrity[size];
		}
	};

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the slug
	 */
	public String getSlug() {
		return slug;
	}

	/**
	 * @param slug
	 *            the slug to set
	 */
	public void setSlug(String slug) {
		this.slug = slug;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the inFocus
	 */
	public String getInFocus() {
		return inFocus;
	}

	/**
	 * @param inFocus
	 *            the inFocus to set
	 */
	public void setInFocus(String inFocus) {
		this.inFocus = inFocus;
	}

	/**
	 * @return the birth_date
	 */
	public Date getBirth_date() {
		return birth_date;
	}

	/**
	 * @param birth_date
	 *            the birth_date to set
	 */
	public void setBirth_date(Date birth_date) {
		this.birth_date = birth_date;
	}

	/**
	 * @return the countNews
	 */
	public Integer getCountNews() {
		// Boxes the int field, so this never returns null. The count setters unbox and throw on
		// null.
		return countNews;
	}

	/**
	 * @param countNews
	 *            the countNews to set
	 */
	public void setCountNews(Integer countNews) {
		this.countNews = countNews;
	}

	/**
	 * @return the countTvshows
	 */
	public Integer getCountTvshows() {
		return countTvshows;
	}

	/**
	 * @param countTvshows
	 *            the countTvshows to set
	 */
	public void setCountTvshows(Integer countTvshows) {
		this.countTvshows = countTvshows;
	}

	/**
	 * @return the countVideos
	 */
	public Integer getCountVideos() {
		return countVideos;
	}

	/**
	 * @param countVideos
	 *            the countVideos to set
	 */
	public void setCountVideos(Integer countVideos) {
		this.countVideos = countVideos;
	}

	/**
	 * @return the countPhotos
	 */
	public Integer getCountPhotos() {
		return countPhotos;
	}

	/**
	 * @param countPhotos
	 *            the countPhotos to set
	 */
	public void setCountPhotos(Integer countPhotos) {
		this.countPhotos = countPhotos;
	}

	/**
	 * @return the professionTitle
	 */
	public String getProfessionTitle() {
		return professionTitle;
	}

	/**
	 * @param professionTitle
	 *            the professionTitle to set
	 */
	public void setProfessionTitle(String professionTitle) {
		this.professionTitle = professionTitle;
	}

	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}

	/**
	 * @param image
	 *            the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @param gender the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @return the professionId
	 */
	public String getProfessionId() {
		return professionId;
	}

	/**
	 * @param professionId
	 *            the professionId to set
	 */
	public void setProfessionId(String professionId) {
		this.professionId = professionId;
	}

	/**
	 * @return the zodiak
	 */
	public String getZodiak() {
		return zodiak;
	}

	/**
	 * @param zodiak
	 *            the zodiak to set
	 */
	public void setZodiak(String zodiak) {
		this.zodiak = zodiak;
	}
	
	public String toString(){
		return "Name : "+name+", date of brith : "+birth_date;
	}

}
