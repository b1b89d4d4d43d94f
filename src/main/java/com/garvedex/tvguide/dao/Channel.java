/*
 * Holds one TV channel as mutable string fields and lets it pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order, because a Parcel stores values without names. ChannelDao saves the same fields in the
 * "Channel" table.
 */
package com.garvedex.tvguide.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TV channel. channelType is "paid tv" or "regular tv"; urlStreaming is "" when the channel has no
 * stream.
 */
public class Channel implements Parcelable {

	/**
	 * This is the primary key in ChannelDao and must be set before an insert.
	 */
	private String id;
	private String name;
	private String title;
	private String image;
	/**
	 * A Channel made with the no-argument constructor starts with null here rather than "", so
	 * null is possible as well as the empty string.
	 */
	private String urlStreaming;
	private String channelType;

	public Channel() {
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrlStreaming() {
		return urlStreaming;
	}

	public void setUrlStreaming(String urlStreaming) {
		this.urlStreaming = urlStreaming;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	/**
	 * Write order is the wire format; Channel(Parcel) reads the same fields in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, so null fields survive the round trip as null.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeString(image);
		dest.writeString(urlStreaming);
		dest.writeString(channelType);
	}

	/**
	 * Reads the six fields in the order writeToParcel wrote them. Changing one method without the
	 * other shifts every later field.
	 */
	public Channel(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.title = in.readString();
		this.image = in.readString();
		this.urlStreaming = in.readString();
		this.channelType = in.readString();
	}

	public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
		// Android rebuilds a Channel from a parcel here by calling the Parcel constructor.
		public Channel createFromParcel(Parcel in) {
			return new Channel(in);
		}

		// Returns an array of nulls for the framework to fill.
		public Channel[] newArray(int size) {
			return new Channel[size];
		}
	};

}
