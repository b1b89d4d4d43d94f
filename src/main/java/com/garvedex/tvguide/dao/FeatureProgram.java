/*
 * Holds one featured program as sixteen text fields, each reached through a getter and setter.
 * FeatureProgramDao stores and reads it column for column. toFilm turns it into the Parcelable
 * Film type.
 */
package com.garvedex.tvguide.dao;

/**
 * Featured program. categories holds program_categories as the server sent it.
 */
public class FeatureProgram {

	/**
	 * id is the primary key in FeatureProgramDao, so it must be set before the object is inserted;
	 * every other field may stay null.
	 */
	private String id;
	private String title;
	private String name;
	private String categories;
	private String channelId;
	private String content;
	private String date;
	private String isMovie;
	private String userClicks;
	private String time_end;
	private String time;
	private String pilihan;
	private String pdc;
	private String channelTitle;
	private String channelImage;
	private String image;

	/**
	 * The no-arg constructor lets FeatureProgramDao create an empty object and fill it through the
	 * setters.
	 */
	public FeatureProgram() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getIsMovie() {
		return isMovie;
	}

	public void setIsMovie(String isMovie) {
		this.isMovie = isMovie;
	}

	public String getUserClicks() {
		return userClicks;
	}

	public void setUserClicks(String userClicks) {
		this.userClicks = userClicks;
	}

	public String getTime_end() {
		return time_end;
	}

	public void setTime_end(String time_end) {
		this.time_end = time_end;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPilihan() {
		return pilihan;
	}

	public void setPilihan(String pilihan) {
		this.pilihan = pilihan;
	}

	public String getPdc() {
		return pdc;
	}

	public void setPdc(String pdc) {
		this.pdc = pdc;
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Copies the program into a Film for DetailAcaraAct; userClicks and pilihan are dropped.
	 */
	public Film toFilm() {
		// Each call builds a new Film. Values are assigned as they are, so the film's id is this
		// program's id and pdc carries over as its own field. Later setter calls on this program
		// don't reach films already made.
		Film film = new Film();
		film.setId(id);
		film.setPdc(pdc);
		film.setTitle(title);
		film.setName(name);
		film.setImage(image);
		film.setCategories(categories);
		film.setChannelId(channelId);
		film.setChannelTitle(channelTitle);
		film.setChannelImage(channelImage);
		film.setContent(content);
		film.setDate(date);
		film.setTime(time);
		film.setTime_end(time_end);
		film.setIsMovie(isMovie);
		return film;
	}

}
