/*
 * Holds the details of one program as a serializable bean: strings, three flags and a score, set
 * through a long constructor or through setters, plus a lazily created list of Judgement objects
 * and a single myJudge string. Callers fill the bean and read it back through getters; the
 * judgement list exists only once addJudge or clearJudge has been called.
 */
package com.garvedex.tvguide.dao;

import com.garvedex.tvguide.models.Judgement;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailAcara implements Serializable {

	private String program_pdc_id;
	private String program_pdc_name;
	private String program_pdc_title;
	private String program_pdc_categories;
	private String program_pdc_channel;
	private String program_pdc_description;
	private String program_pdc_image;
	private String program_pdc_count;
	private String is_movie;
	private String movie_categories;
	private String web_url;
	private String total_attendance;
	private String total_reviews;
	private String judgement;
	/**
	 * The three flags and total_score are primitives, so they default to false and 0.0 and their
	 * getters never return null even though they are typed Boolean and Double.
	 */
	private boolean already_setting_alarm;
	private boolean already_save_mytvguide;
	private boolean already_attend;
	private double total_score;

    /**
     * Stays null until addJudge or clearJudge creates it; the no-argument and single-argument
     * constructors do not set it.
     */
    private ArrayList<Judgement> judgmentArray;
    private String myJudge;

    public DetailAcara() {
    }

    /**
     * Sets only the id; every other field keeps its default: null for the strings and the list,
     * false for the flags, 0.0 for total_score.
     */
    public DetailAcara(String program_pdc_id) {
        this.program_pdc_id = program_pdc_id;
    }


    /**
     * The Boolean and Double arguments are unboxed into primitive fields, so passing null for any
     * of already_setting_alarm, already_save_mytvguide, already_attend or total_score throws
     * NullPointerException. judgmentArray and myJudge are not set here.
     */
    public DetailAcara(String program_pdc_id, String program_pdc_name, String program_pdc_title, String program_pdc_categories, String program_pdc_channel, String program_pdc_description, String program_pdc_image, String program_pdc_count, String is_movie, String movie_categories, String web_url, 
    		String total_attendance, String total_reviews, String judgement, Boolean already_setting_alarm, Boolean already_save_mytvguide,
    		Boolean already_attend, Double total_score) {
    	this.program_pdc_id = program_pdc_id;
		this.program_pdc_name = program_pdc_name;
		this.program_pdc_title = program_pdc_title;
		this.program_pdc_categories = program_pdc_categories;
		this.program_pdc_channel = program_pdc_channel;
		this.program_pdc_description = program_pdc_description;
		this.program_pdc_image = program_pdc_image;
		this.program_pdc_count = program_pdc_count;
		this.is_movie = is_movie;
		this.movie_categories = movie_categories;
		this.web_url = web_url;
		this.total_attendance = total_attendance;		
		this.total_reviews = total_reviews;
		this.judgement = judgement;
		this.already_setting_alarm = already_setting_alarm;
		this.already_save_mytvguide = already_save_mytvguide;
		this.already_attend = already_attend;
		this.total_score = total_score;
    }

	public String getProgram_pdc_id() {
		return program_pdc_id;
	}

	public void setProgram_pdc_id(String program_pdc_id) {
		this.program_pdc_id = program_pdc_id;
	}

	public String getProgram_pdc_name() {
		return program_pdc_name;
	}

	public void setProgram_pdc_name(String program_pdc_name) {
		this.program_pdc_name = program_pdc_name;
	}

	public String getProgram_pdc_title() {
		return program_pdc_title;
	}

	public void setProgram_pdc_title(String program_pdc_title) {
		this.program_pdc_title = program_pdc_title;
	}


	public String getProgram_pdc_categories() {
		return program_pdc_categories;
	}

	public void setProgram_pdc_categories(String program_pdc_categories) {
		this.program_pdc_categories = program_pdc_categories;
	}

	public String getProgram_pdc_channel() {
		return program_pdc_channel;
	}

	public void setProgram_pdc_channel(String program_pdc_channel) {
		this.program_pdc_channel = program_pdc_channel;
	}

	public String getProgram_pdc_description() {
		return program_pdc_description;
	}

	public void setProgram_pdc_description(String program_pdc_description) {
		this.program_pdc_description = program_pdc_description;
	}


	public String getProgram_pdc_image() {
		return program_pdc_image;
	}

	public void setProgram_pdc_image(String program_pdc_image) {
		this.program_pdc_image = program_pdc_image;
	}


	public String getProgram_pdc_count() {
		return program_pdc_count;
	}

	public void setProgram_pdc_count(String program_pdc_count) {
		this.program_pdc_count = program_pdc_count;
	}



	public String getIs_movie() {
		return is_movie;
	}

	public void setIs_movie(String is_movie) {
		this.is_movie = is_movie;
	}

	public String getMovie_categories() {
		return movie_categories;
	}

	public void setMovie_categories(String movie_categories) {
		this.movie_categories = movie_categories;
	}

	public String getWeb_url() {
		return web_url;
	}

	public void setWeb_url(String web_url) {
		this.web_url = web_url;
	}
	
	public String getTotal_attendance() {
		return total_attendance;
	}

	public void setTotal_attendance(String total_attendance) {
		this.total_attendance = total_attendance;
	}
	
	public String getTotal_reviews() {
		return total_reviews;
	}

	public void setTotal_reviews(String total_reviews) {
		this.total_reviews = total_reviews;
	}

	public String getJudgement() {
		return judgement;
	}

	public void setJudgement(String judgement) {
		this.judgement = judgement;
	}
	
	public Boolean getAlready_setting_alarm() {
		return already_setting_alarm;
	}

	/**
	 * The same unboxing applies to this and the other Boolean and Double setters: a null argument
	 * throws NullPointerException instead of clearing the value.
	 */
	public void setAlready_setting_alarm(Boolean already_setting_alarm) {
		this.already_setting_alarm = already_setting_alarm;
	}
	
	public Boolean getAlready_save_mytvguide() {
		return already_save_mytvguide;
	}

	public void setAlready_save_mytvguide(Boolean already_save_mytvguide) {
		this.already_save_mytvguide = already_save_mytvguide;
	}
	
	public Boolean getAlready_attend() {
		return already_attend;
	}

	public void setAlready_attend(Boolean already_attend) {
		this.already_attend = already_attend;
	}
	
	public Double getTotal_score() {
		return total_score;
	}

	public void setTotal_score(Double total_score) {
		this.total_score = total_score;
	}
	
	/**
	 * Creates the list on first use, so for example two calls on a new object leave a list of size
	 * 2, kept in the order added.
	 */
	public void addJudge(Judgement j){
        if(this.judgmentArray == null) this.judgmentArray = new ArrayList<Judgement>();
        this.judgmentArray.add(j);
    }

    /**
     * Creating the list before clearing means that after this call getJudge returns an empty list
     * rather than null.
     */
    public void clearJudge(){
        if(this.judgmentArray == null) this.judgmentArray = new ArrayList<Judgement>();
        this.judgmentArray.clear();
    }

    /**
     * Returns the internal list itself, not a copy, so callers that add or remove through it
     * change this object; it is null if neither addJudge nor clearJudge has run.
     */
    public ArrayList<Judgement> getJudge(){
        return this.judgmentArray;
    }
	
	/**
	 * myJudge is set only here and is independent of judgmentArray.
	 */
	public void setMyJudge(String judgedScore){
        this.myJudge = judgedScore;
    }

    public String getMyJudge(){
        return this.myJudge;
    }

}
