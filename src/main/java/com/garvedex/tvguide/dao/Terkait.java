package com.garvedex.tvguide.dao;

import android.util.Log;

import com.garvedex.tvguide.util.Logger;

/**
 * One relation row. type says which kind of link it is, and id1 and id2 are the two linked ids, as
 * listed below.
 */
public class Terkait {
	
	/*
	 * terkait utama
	 * 
	 * 
	 * type
	 * - 1 = tv terkait news
	 * - 2 = tv terkait selebrity 
	 * - 3 = tv terkait photo
	 * - 4 = tv terkait video
	 * - 5 = tv terkait aktivitas
	 * 
	 * news terkait
	 * - 6 = news ke photo
	 * - 7 = news kat acara
	 * - 8 = news ke celebrity
	 * - 9 = news ke ulasan
	 * - 19 =  news ke news
	 * 
	 * selebrity terkait
	 * - 10= selebrity terkait photo
	 * - 11= selebrity terkait tv show
	 * - 12= selebrity terkait video
	 * - 13= selebrity terkait news
	 * - 17= selebrity terkait profession
	 * 
	 * others
	 * - 14=tv terkait ulasan
	 * - 15=following tv terkait 
	 * - 16=follower tv terkait 
	 * - 18=headline news terkait headline
	 * - 20=featured movie
	 * */

	public static String TV_NEWS 			= "1";
	public static String TV_SELEBRITY		= "2";
	public static String TV_PHOTO			= "3";
	public static String TV_VIDEO 			= "4";
	public static String TV_AKTIVITAS 		= "5";
	

	public static String NEWS_FOTO 			= "6";
	public static String NEWS_ACARA 		= "7";
	public static String NEWS_SELEBRITY		= "8";
	public static String NEWS_ULASAN		= "9";
	/**
	 * 19 and 17 break the group runs, so compare against the constants, never a numeric range.
	 */
	public static String NEWS_NEWS			= "19";

	public static String SELEBRITY_FOTO		= "10";
	public static String SELEBRITY_ACARA	= "11";
	public static String SELEBRITY_VIDEO	= "12";
	public static String SELEBRITY_NEWS		= "13";
	public static String SELEBRITY_PROFESI	= "17";

	public static String TV_ULASAN			= "14";
	public static String FOLLOWING			= "15";
	public static String FOLLOWER 			= "16";
	
	public static String HEADLINE 			= "18";
	
	public static String FEATURED_MOVIE 			= "20";
	
	private String type;
	private String id1;
	private String id2;
	private String playedAs;
	private String descriptionCharacter;

	public Terkait() {
		
	}
	
	
	public Terkait(String type, String id1, String id2, String playedAs, String descriptionCharacter) {
		this.type 		= type;
		this.id1 			= id1;
		this.id2 			= id2;
		this.playedAs		= playedAs;
		this.descriptionCharacter = descriptionCharacter;
	}


	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}


	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}


	/**
	 * @return the id1
	 */
	public String getId1() {
		return id1;
	}


	/**
	 * @param id1 the id1 to set
	 */
	public void setId1(String id1) {
		this.id1 = id1;
	}


	/**
	 * @return the id2
	 */
	public String getId2() {
		return id2;
	}


	/**
	 * @param id2 the id2 to set
	 */
	public void setId2(String id2) {
		this.id2 = id2;
	}

	/**
	 * @return the playedAs
	 */
	public String getPlayedAs() {
		return playedAs;
	}

	/**
	 * @param playedAs the playedAs to set
	 */
	public void setPlayedAs(String playedAs) {
		this.playedAs = playedAs;
	}

	/**
	 * @return the descriptionCharacter
	 */
	public String getDescriptionCharacter() {
		return descriptionCharacter;
	}


	/**
	 * @param descriptionCharacter the descriptionCharacter to set
	 */
	public void setDescriptionCharacter(String descriptionCharacter) {
		this.descriptionCharacter = descriptionCharacter;
	}
	
	/**
	 * Inserts only when no row has the same type, id1 and id2. playedAs and descriptionCharacter
	 * are not compared, so a second save with new values for them is dropped, not applied.
	 */
	public void save(DaoSession daoSession){
		if (daoSession.getTerkaitDao().queryBuilder().where(
				TerkaitDao.Properties.Type.eq(type),				
				TerkaitDao.Properties.Id1.eq(id1),
				TerkaitDao.Properties.Id2.eq(id2)
				).build().list().size()<=0) {
			// The table has no primary key or unique constraint, so insertOrReplace here only ever
			// inserts. The query above is what keeps rows unique.
			daoSession.getTerkaitDao().insertOrReplace(this);
			Logger.log(Log.INFO, "Saved");
		}  
	}

}
