/*
 * Loads celebrity lists and details by showing cached rows first and then refreshing them from the
 * network. Each public method queries the local DAO session and hands the cached rows to
 * onLoadSucces, then posts an action to the remote endpoint. Most replies are parsed on
 * mExecutorService through ParseSelebrityJSON, written with insertOrReplace, and the same query is
 * run again so the caller receives a second, refreshed result. Links between celebrities and TV
 * shows, news items or professions are kept as Terkait rows and resolved by loadSelebrityTerkait.
 * Callers should expect onLoadSucces more than once per request, because parseJson also reports
 * the raw parsed list.
 */
package com.garvedex.tvguide.loader;

import android.util.Log;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.dao.Selebrity;
import com.garvedex.tvguide.dao.SelebrityDao;
import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.DateTimeUtils;
import com.garvedex.tvguide.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LIMIT, mContext, mExecutorService, getSessionDao and the onLoadSucces and onLoadFailed callbacks
 * are inherited, not declared here; the type argument fixes the loaded items to Selebrity.
 */
public class SelebrityLoader extends BaseLoader<Selebrity> {

	public SelebrityLoader(BaseSlidingAct context) {
		super(context);
	}

	/**
	 * Pages are zero-based: page 0 reads rows 0 to LIMIT-1 and page 2 starts at offset 2*LIMIT.
	 * The same offset and limit go to the server, so both sides describe the same slice.
	 */
	public void loadSelebrity(final int page){
		// Id is a string, so it is ordered as a number, as the server does: "10" sorts before "9".
		List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().limit(LIMIT).offset(page*LIMIT).orderRaw("CAST(T.ID AS INTEGER) DESC").build().list();
		// The cached page is delivered before any network call, so on a first run it may be empty.
		onLoadSucces(listShow, page);
		RequestParams params = new RequestParams();
		params.add("action", "get_celebrities_list");
		params.add("orderby", "celebrity_id");
		params.add("order", "DESC");
		params.add("offset", page*LIMIT+"");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				// Parsing is handed to the executor instead of running in this callback. The
				// listener runs after parseJson whether or not parsing succeeded, since parseJson
				// catches its own errors.
				ParseSelebrityJSON ps = new ParseSelebrityJSON(content,null, new ParseListener() {
					@Override
					public void onParseComplete() {
						// Re-runs the cached query so the page now includes rows just written. SQL
						// applies the order before limit and offset, whatever order the builder
						// calls come in.
						List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().orderRaw("CAST(T.ID AS INTEGER) DESC").limit(LIMIT).offset(page*LIMIT).build().list();
						onLoadSucces(listShow, page);
					}
				});
				mExecutorService.execute(ps);
			}
		
		});
	}

	/**
	 * Delivers one celebrity twice: the cached row first, then the row read back after the detail
	 * reply is stored.
	 */
	public void loadDetailSelebrity(final String id) {
            try{
                // An empty result makes get(0) throw, so no callback is made until the network
                // reply arrives.
                List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().where(SelebrityDao.Properties.Id.eq(id)).orderDesc(SelebrityDao.Properties.Id).build().list();
                onLoadSucces(listShow.get(0));
            }catch(Exception o){
                // not cached yet
            }
		RequestParams params = new RequestParams();
		params.add("action", "get_celebrities_detail");
		params.add("celebrity_id", id);
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
                                Logger.log(Log.INFO, "Response selebrity : "+content);
                                JSONObject json;
                                try{
                                    // The detail reply is a single object, not an array, so it
                                    // bypasses parseJson and is parsed here on the callback
                                    // thread. The returned Selebrity is dropped, and the row is
                                    // read back from the DAO instead.
                                    json = new JSONObject(content);
                                    parseSelebrityJson(json, null);
                                }catch(Exception ko){
                                    ko.printStackTrace();
                                }
                                try{
                                    // If parsing failed but an older row exists for this id, that
                                    // older row is delivered again.
                                    List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().where(SelebrityDao.Properties.Id.eq(id)).orderDesc(SelebrityDao.Properties.Id).build().list();
                                    onLoadSucces(listShow.get(0));
                                }catch(Exception e){
                                    // nothing stored for this id
                                }
			}
		});
	}

	/**
	 * Lists every cached celebrity whose in-focus flag equals the string "1", with no paging. The
	 * flag is only written when a reply carries an infocus key.
	 */
	public void loadSelebrityInfocus(){
		List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().where(SelebrityDao.Properties.InFocus.eq("1"))
				.orderRaw("CAST(T.ID AS INTEGER) DESC").build().list();
		onLoadSucces(listShow);
		RequestParams params = new RequestParams();
		params.add("action", "get_celebrities_infocus");
		params.add("orderby", "celebrity_id");
		params.add("order", "DESC");
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseSelebrityJSON ps = new ParseSelebrityJSON(content,null,new ParseListener() {
					
					@Override
					public void onParseComplete() {
						List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().where(SelebrityDao.Properties.InFocus.eq("1"))
								.orderRaw("CAST(T.ID AS INTEGER) DESC").build().list();
						onLoadSucces(listShow);
					}
				});
				mExecutorService.execute(ps);
			}
		
		
		});
	}

	/**
	 * The Terkait built here holds the show id in id1 and an empty id2, so loadSelebrityTerkait
	 * matches links by type and id1 and takes each celebrity from id2.
	 */
	public void loadSelebrityByPDC(final String pdcId,final int page) {
		final Terkait t = new Terkait(Terkait.TV_SELEBRITY, pdcId, "","","");
		loadSelebrityTerkait(t,page);
		RequestParams params = new RequestParams();
		params.add("action", "get_tvshow_related_celebrities");
		params.add("program_pdc_id", pdcId);
		params.add("offset", page*LIMIT+"");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				// Passing t makes parseSelebrityJson set t's id2 to each parsed celebrity and save
				// it, together with any played_as or description_character. That lets the
				// follow-up loadSelebrityTerkait find the new links.
				ParseSelebrityJSON ps = new ParseSelebrityJSON(content,t, new ParseListener() {
					@Override
					public void onParseComplete() {
						loadSelebrityTerkait(t, page);
					}
				});
				mExecutorService.execute(ps);
			}
		
		});
	}

	/**
	 * Same flow as loadSelebrityByPDC, with the news id in id1 and type NEWS_SELEBRITY.
	 */
	public void loadSelebrityByNews(final String newsId,final int page) {
		final Terkait t = new Terkait(Terkait.NEWS_SELEBRITY, newsId, "","","");
		loadSelebrityTerkait(t,page);
		RequestParams params = new RequestParams();
		params.add("action", "get_news_related_celebrities");
		params.add("news_id", newsId);
		params.add("offset", page*LIMIT+"");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseSelebrityJSON ps = new ParseSelebrityJSON(content, t, new ParseListener() {
					@Override
					public void onParseComplete() {
						loadSelebrityTerkait(t, page);
					}
				});
				mExecutorService.execute(ps);
			}
		
		});
	}
	
	
	/**
	 * Runnable given to mExecutorService. It parses one response and stores the rows, then calls
	 * the listener, which re-reads the cache for the caller's query. If the listener is null, only
	 * parseJson's own callbacks fire.
	 */
	private class ParseSelebrityJSON implements Runnable{

		String response;
		Terkait t;
		ParseListener listener;
		
		public ParseSelebrityJSON(String response, Terkait t, ParseListener listener) {
			super();
			this.response = response;
			this.t = t;
			this.listener = listener;
		}

		@Override
		public void run() {
			parseJson(response,t);
			if(listener!=null){
				listener.onParseComplete();
			}
		}
		
	}

	/**
	 * Expects a JSON array. If the content is not an array, or reading an element fails,
	 * onLoadFailed gets the raw content and no success callback is made for this batch. Rows
	 * already written for earlier elements stay in the DAO.
	 */
	protected void parseJson(final String content, Terkait t) {
		JSONArray array;
		ArrayList<Selebrity> s = new ArrayList<Selebrity>();
		try {
			array = new JSONArray(content);
			for(int i=0;i<array.length();i++){
				JSONObject object = array.getJSONObject(i);
				// parseSelebrityJson catches its own errors and returns null for a record it could
				// not read, so one bad record does not stop the loop.
				Selebrity se = parseSelebrityJson(object,t);
				if (se != null)
					s.add(se);
			}
		}catch (Exception o) {
                    Logger.log(Log.INFO, "Celebrity error : "+o.getMessage());
                        o.printStackTrace();
			onLoadFailed(content,o);
			return;
		}
		// Runs only after a whole parse; a record that failed to parse is left out.
		onLoadSucces(s);
	}

	/**
	 * Turns one celebrity object into a stored row and returns it, or returns null on any error.
	 * Keys celebrity_id, celebrity_name, celebrity_image_profile.image_url, web_url, gender,
	 * zodiac and profession_ids must all be present. If one is missing, the call throws before the
	 * celebrity row is written.
	 */
	private Selebrity parseSelebrityJson(JSONObject json,Terkait t) {
		try {
			Selebrity se = new Selebrity();
			se.setId(json.getString("celebrity_id"));
			se.setName(json.getString("celebrity_name"));
			se.setImage(json.getJSONObject("celebrity_image_profile").getString("image_url"));
                        // Optional fields are set only when present. Because a fresh Selebrity is
                        // written with insertOrReplace, an absent key does not keep the value from
                        // an earlier stored row.
                        if(json.has("celebrity_description"))
                            se.setDescription(json.getString("celebrity_description"));
                        if(json.has("count_news"))
                            se.setCountNews(json.getInt("count_news"));
                        if(json.has("count_photos"))
                            se.setCountPhotos(json.getInt("count_photos"));
                        if(json.has("count_tvshows"))
                            se.setCountTvshows(json.getInt("count_tvshows"));
                        if(json.has("count_videos"))
                            se.setCountVideos(json.getInt("count_videos"));                
			se.setSlug(json.getString("web_url"));
			se.setGender(json.getString("gender"));
			se.setZodiak(json.getString("zodiac"));
                        if(json.has("infocus"))
                            se.setInFocus(json.getString("infocus"));
                        // played_as and description_character describe the link, not the
                        // celebrity, so they are set on t and saved with it below.
                        if(json.has("played_as"))
                            t.setPlayedAs(json.getString("played_as"));
                        if(json.has("description_character"))
                            t.setDescriptionCharacter(json.getString("description_character"));
			// Each profession id becomes a SELEBRITY_PROFESI link with the celebrity in id1 and
			// the profession in id2, the layout loadSelebrityByProfesi reads. These links are
			// saved before the celebrity row itself.
			JSONArray ar = json.getJSONArray("profession_ids");
			for (int i =0;i<ar.length();i++) {
				Terkait tk = new Terkait(Terkait.SELEBRITY_PROFESI, se.getId(), ar.getString(i), "","");
				tk.save(getSessionDao());
				
			}
                        // A bad birth date is caught here, so it leaves only the birth date unset
                        // instead of dropping the whole record. An empty meta_value is skipped
                        // before DateTimeUtils.getDate is called.
                        try{
                            if(json.has("birth_date"))
                                if(json.getJSONObject("birth_date").getString("meta_value").length()>0)
                                    se.setBirth_date(DateTimeUtils.getDate(json.getJSONObject("birth_date").getString("meta_value")));
                        }catch(Exception ko){
                            ko.printStackTrace();
                        }
			// With t given, the link is saved only after the celebrity row is written, carrying
			// this celebrity's id in id2.
			getSessionDao().getSelebrityDao().insertOrReplace(se);
			if(t!=null){
				t.setId2(se.getId());
				t.save(getSessionDao());
			}
			return se;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Filters every cached celebrity in memory by month and day of birth, ignoring the year. With
	 * c on 5 March, someone born 5 March 1980 matches. No paging is applied.
	 */
	private void loadSelebrityByDate(Calendar c){
		List<Selebrity> selebrities = getSessionDao().getSelebrityDao().queryBuilder().build().list();
                List<Selebrity> selebritiesBirthday = new ArrayList<Selebrity>();
                // One Calendar is reused for every row. setTime throws on a null birth date, and
                // the catch then skips that row.
                Calendar calSelebrity = Calendar.getInstance();
                for(Selebrity selebrity : selebrities) {
                    try{
                        calSelebrity.setTime(selebrity.getBirth_date());
                        if(c.get(Calendar.MONTH) == calSelebrity.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == calSelebrity.get(Calendar.DAY_OF_MONTH)) {
                            Logger.log(Log.INFO, "Selebrity : "+selebrity.toString());
                            selebritiesBirthday.add(selebrity);
                        }
                    }catch(Exception o){
                        // no birth date stored
                    }
                }
                onLoadSucces(selebritiesBirthday);
	}

	/**
	 * Shows cached birthdays for today first, then stores today's list from the server and filters
	 * the cache again.
	 */
	public void loadSelebrityBirtDateToday() {
		loadSelebrityByDate(Calendar.getInstance());
		RequestParams params = new RequestParams();
		params.add("action", "celebrity_birthday_today");
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
                                Logger.log(Log.INFO, "Response selebrity birthday today : "+content);
				// This reply is parsed inline on the callback thread, and every key is required.
				// The first record missing one stops the loop and reports onLoadFailed, while rows
				// already inserted stay stored.
				try {
					JSONArray array = new JSONArray(content);
					for(int i=0;i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						Selebrity se = new Selebrity();
						se.setId(json.getString("celebrity_id"));
						se.setName(json.getString("celebrity_name"));
						se.setImage(json.getJSONObject("celebrity_image_profile").getString("image_url"));
						se.setDescription(json.getString("celebrity_description"));
						se.setCountNews(json.getInt("count_news"));
						se.setCountPhotos(json.getInt("count_photos"));
						se.setCountTvshows(json.getInt("count_tvshows"));
						se.setCountVideos(json.getInt("count_videos"));
						// Here the slug comes from celebrity_slug rather than web_url. Gender,
						// zodiac, in-focus and profession links are not set, so a replaced row
						// takes those values from the new object, not the earlier row.
						se.setSlug(json.getString("celebrity_slug"));
						se.setBirth_date(DateTimeUtils.getDate(json.getJSONObject("birth_date").getString("meta_value")));
						getSessionDao().getSelebrityDao().insertOrReplace(se);
					}
					// Re-filters by today's date instead of delivering the reply itself, so only
					// cached rows whose month and day match are shown.
					loadSelebrityByDate(Calendar.getInstance());
				} catch (Exception e) {
                                    Logger.log(e);
					onLoadFailed(content, e);
				}
			}
		});
		
	}

	/**
	 * Resolves Terkait links to celebrities. If t has an id1, links matching type and id1 are
	 * paged and each celebrity id is read from the link's id2. Otherwise, if t has an id2, the
	 * match is on id2 and the celebrity id is the link's id1. For example, t=(SELEBRITY_PROFESI,
	 * "", "7") finds the link ("42", "7") and yields celebrity 42. When both ids are empty, the
	 * list is empty.
	 */
	private void loadSelebrityTerkait(final Terkait t,final int page) {
		ArrayList<Terkait> ters = new ArrayList<Terkait>();
		if(t.getId1().trim().length()>0){
			ters = (ArrayList<Terkait>) getSessionDao().getTerkaitDao().queryBuilder().
					where(TerkaitDao.Properties.Type.eq(t.getType()),
							TerkaitDao.Properties.Id1.eq(t.getId1())).limit(LIMIT).offset(page*LIMIT).build().list();
		}else if(t.getId2().trim().length()>0){
			ters = (ArrayList<Terkait>) getSessionDao().getTerkaitDao().queryBuilder().
					where(TerkaitDao.Properties.Type.eq(t.getType()),
							TerkaitDao.Properties.Id2.eq(t.getId2())).limit(LIMIT).offset(page*LIMIT).build().list();
		}
		ArrayList<Selebrity> selebrities = new ArrayList<Selebrity>();
		for(Terkait terkait : ters){
			try {
				Selebrity selebrity = new Selebrity();
				if(t.getId1().trim().length()>0){
					List<Selebrity> listSelebrity = getSessionDao().getSelebrityDao().queryBuilder().
							where(SelebrityDao.Properties.Id.eq(terkait.getId2())).build().list();		
					 selebrity = listSelebrity.get(0);
				}else if(t.getId2().trim().length()>0){
					List<Selebrity> listSelebrity = getSessionDao().getSelebrityDao().queryBuilder().
							where(SelebrityDao.Properties.Id.eq(terkait.getId1())).build().list();		
					 selebrity = listSelebrity.get(0);
				}
				if(selebrity == null){
					throw new Exception();
				}else{				
					if(selebrity!=null)selebrities.add(selebrity);
				}
			} catch (Exception e) {
				// related celebrity not stored, skip it
			}
		}
		// The unpaged and the paged callbacks both receive the same list.
		onLoadSucces(selebrities);
		onLoadSucces(selebrities, page);
	}

	/**
	 * The profession id goes in id2, matching the links parseSelebrityJson saves from
	 * profession_ids.
	 */
	public void loadSelebrityByProfesi(final String id, final int page) {
		final Terkait t = new Terkait(Terkait.SELEBRITY_PROFESI, "", id,"","");
		loadSelebrityTerkait(t,page);
		RequestParams params = new RequestParams();
		params.add("action", "filter_celebrities");
		params.add("search_by", "profesi");
		params.add("profession_id", id);
		params.add("offset", page*LIMIT+"");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				// No shared link here: the celebrity-profession links come from profession_ids.
				ParseSelebrityJSON ps = new ParseSelebrityJSON(content,null, new ParseListener() {
					
					@Override
					public void onParseComplete() {
						loadSelebrityTerkait(t,page);
					}
				});
				mExecutorService.execute(ps);
			}
		
		});
	}

	/**
	 * Matches zodiac exactly as stored from the reply's zodiac field. No ORDER BY is given, so the
	 * cached page follows the database's own row order.
	 */
	public void loadSelebrityByZodiak(final String id, final int page) {
		List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().where(SelebrityDao.Properties.Zodiak.eq(id))
				.limit(LIMIT).offset(page*LIMIT).build().list();
		onLoadSucces(listShow, page);
		RequestParams params = new RequestParams();
		params.add("action", "filter_celebrities");
		params.add("search_by", "zodiak");
		params.add("zodiak", id);
		params.add("offset", page*LIMIT+"");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseSelebrityJSON ps = new ParseSelebrityJSON(content,null, new ParseListener() {
					@Override
					public void onParseComplete() {
						List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().where(SelebrityDao.Properties.Zodiak.eq(id))
								.limit(LIMIT).offset(page*LIMIT).build().list();
						onLoadSucces(listShow, page);
					}
				});
				mExecutorService.execute(ps);
			}
		
		});
	}
	
	/**
	 * Uses the same cached-then-refreshed paging as loadSelebrityByZodiak, matching the stored
	 * gender string exactly.
	 */
	public void loadSelebrityByGender(final String  id, final int page) {
		List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().where(SelebrityDao.Properties.Gender.eq(id))
				.limit(LIMIT).offset(page*LIMIT).build().list();
		onLoadSucces(listShow, page);
		RequestParams params = new RequestParams();
		params.add("action", "filter_celebrities");
		params.add("search_by", "jenis-kelamin");
		params.add("gender", id);
		params.add("offset", page*LIMIT+"");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseSelebrityJSON ps = new ParseSelebrityJSON(content,null, new ParseListener() {
					@Override
					public void onParseComplete() {
						List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().where(SelebrityDao.Properties.Gender.eq(id))
								.limit(LIMIT).offset(page*LIMIT).build().list();
						onLoadSucces(listShow, page);
					}
				});
				mExecutorService.execute(ps);
			}
		
		});
	
	}
	
	/**
	 * Prefix match on name: alphabet "A" builds the LIKE pattern "A%". SQLite compares ASCII
	 * letters in LIKE without regard to case, so "adi" also matches.
	 */
	public void loadSelebrityByOrder(final String alphabet,final int page) {
		List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().where(SelebrityDao.Properties.Name.like(alphabet+"%"))
				.limit(LIMIT).offset(page*LIMIT).build().list();
		onLoadSucces(listShow, page);
		RequestParams params = new RequestParams();
		params.add("action", "get_celebrities_alphabetic");
		params.add("alphabet", alphabet);
		params.add("offset", page*LIMIT+"");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseSelebrityJSON ps = new ParseSelebrityJSON(content,null, new ParseListener() {
					@Override
					public void onParseComplete() {
						List<Selebrity> listShow = getSessionDao().getSelebrityDao().queryBuilder().where(SelebrityDao.Properties.Name.like(alphabet+"%"))
								.limit(LIMIT).offset(page*LIMIT).build().list();
						onLoadSucces(listShow, page);
					}
				});
				mExecutorService.execute(ps);
			}
		
		});
	
	}

	/**
	 * date is a day of month, and month is passed straight to Calendar.MONTH, which counts from 0,
	 * so month 2 means March; the same number is sent as bln_lahir. The lenient calendar rolls an
	 * overflowing day forward, so date 31 with month 3 becomes 1 May. page only limits the
	 * request, and the local filter is unpaged.
	 */
	public void loadSelebrityByDate(final int date, final int month, final int page) {
                final Calendar c = Calendar.getInstance();
                c.set(Calendar.DAY_OF_MONTH, date);
                c.set(Calendar.MONTH, month);
                loadSelebrityByDate(c);
		RequestParams params = new RequestParams();
		params.add("action", "filter_celebrities");
		params.add("search_by", "tanggal-lahir");
		params.add("tgl_lahir", date+"");
		params.add("bln_lahir", month+"");
		params.add("offset", page*LIMIT+"");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://media.example/api/catch", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseSelebrityJSON ps = new ParseSelebrityJSON(content,null, new ParseListener() {
					@Override
					public void onParseComplete() {
						// Re-filters with the same Calendar that was captured when the request was
						// made.
						loadSelebrityByDate(c);
					}
				});
				mExecutorService.execute(ps);
			}
		
		});
	
	}
	
}
