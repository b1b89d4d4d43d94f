/*
 * Fetches movie lists, today's movie schedule and related-movie lists from the listings API, saves
 * them in the local database from getSessionDao(), and reports them through BaseLoader's
 * onLoadSucces overloads. Each request uses the same endpoint, and the "action" parameter selects
 * the operation. Several loaders first deliver what is already stored, then post the request, save
 * the parsed rows with insertOrReplace and re-run the same query, so the listener gets the page
 * twice. Movie-list responses are parsed by ParseFilmJSON on mExecutorService, while schedule
 * responses are parsed inside the HTTP callback. Related lists are kept as Terkait rows that link
 * a type and id1 to a film id in id2, and loadFilmTerkait reads them back.
 */
package com.garvedex.tvguide.loader;

import android.util.Log;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.dao.FilmDao;
import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilmLoader extends BaseLoader<Film>{

	
	/**
	 * The schedule methods use this format and sdfTime to build query values, and the stored Date
	 * and Time columns hold the same zero-padded strings. Because of that, the string lt/gt
	 * comparisons order like real times, e.g. "09:05" < "13:30".
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
	
	public FilmLoader(BaseSlidingAct context) {
		super(context);
	}

	public void loadFilmFeatured() {
		
		// The featured list has no owner id, so the type constant also serves as id1. This first
		// call shows the featured links already stored, before the network answers.
		final Terkait t = new Terkait(Terkait.FEATURED_MOVIE, Terkait.FEATURED_MOVIE, "", "", "");
		loadFilmTerkait(t);
		

		RequestParams params = new RequestParams();
		params.add("action", "get_featured_movie");
		
		TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				
				// parseJsonFilm saves each film and re-points t at it. The listener then reads the
				// links again so the refreshed featured list is delivered.
				ParseFilmJSON fj = new ParseFilmJSON(content, t, new ParseListener() {
					public void onParseComplete() {
						loadFilmTerkait(t);
					}
				});
				mExecutorService.execute(fj);
			}

		});

	}
	

	/**
	 * page is zero-based, and rows are read at offset page*LIMIT, newest id first. For example,
	 * page 2 starts at row 2*LIMIT.
	 */
	public void loadListFilm(final int page) {
		List<Film> bs = getSessionDao().getFilmDao().queryBuilder().orderDesc(FilmDao.Properties.Id).limit(LIMIT).offset(page*LIMIT).build().list();
		// A cached page is delivered only when it is non-empty, so with an empty cache the
		// listener waits for the server. Both onLoadSucces overloads are called every time.
		if(bs.size() > 0){
			onLoadSucces(bs, page);
			onLoadSucces(bs);
		}
		
		RequestParams params = new RequestParams();
		
		params.add("action", "get_list_movie");
		// The server is asked for the same window as the local query, so the re-read below covers
		// the rows just fetched.
		params.add("offset",page*LIMIT+"");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				
				ParseFilmJSON fj = new ParseFilmJSON(content, null,new ParseListener() {
					@Override
					public void onParseComplete() {

						// This runs inside the parse task, after parseJsonFilm has inserted the
						// rows. The same query therefore now includes the fresh films.
						List<Film> bs = getSessionDao().getFilmDao().queryBuilder().orderDesc(FilmDao.Properties.Id).limit(LIMIT).offset(page*LIMIT).build().list();
						if(bs.size() > 0){
							onLoadSucces(bs, page);
							onLoadSucces(bs);
						}
						
					}
				});
				
				mExecutorService.execute(fj);

			}
		});
	}

	public void loadJadwalFilmPrevious(final int page){
		
		Date d = new Date();
		final String hari = sdf.format(d);
		String jam = sdfTime.format(d);
		
		// The span is 90 minutes (60000 ms * 90). For example, at 14:00 the cut-off jamSebelum
		// becomes "12:30".
		Date dSebelum = new Date(d.getTime() - (60000*90));
		Date dUpcoming = new Date(d.getTime() + (60000*90));
		// Before 01:30 the cut-off falls on yesterday: today's list then starts at midnight
		String jamSebelum = sdf.format(dSebelum).equals(hari) ? sdfTime.format(dSebelum) : "00:00";
		String jamUpcoming = sdfTime.format(dUpcoming);
		
		final List<Film> films = getSessionDao().getFilmDao().queryBuilder().where(FilmDao.Properties.Date.eq(hari),FilmDao.Properties.Time.lt(jamSebelum)).orderDesc(FilmDao.Properties.Time).limit(LIMIT).offset(page*LIMIT).build().list();;
		RequestParams params = new RequestParams();
		
		params.add("action", "get_jadwal_film_prev");
		params.add("offset",page*LIMIT+"");
		params.add("limit", LIMIT+"");

		TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Logger.log(Log.INFO, "Response jadwal film previous list ok : "+content);
				
				// This endpoint's response is read as an object whose "data" member is the array.
				// Any parse failure is swallowed here, and the rows already stored are still
				// queried and delivered below.
				try {
					JSONObject json = new JSONObject(content);
					parseJsonJadwalFilm(json.getJSONArray("data").toString());
				} catch (Exception e) {
				}
					
				// Time below the cut-off in descending order yields today's films that started
				// more than 90 minutes ago, most recent first.
				List<Film> films = getSessionDao().getFilmDao().queryBuilder().where(FilmDao.Properties.Date.eq(hari),FilmDao.Properties.Time.lt(jamSebelum)).orderDesc(FilmDao.Properties.Time).limit(LIMIT).offset(page*LIMIT).build().list();;
				
				onLoadSucces(films, page);
				onLoadSucces(films);
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				// Failures go to the listener through onLoadFailed with the raw content and error.
				onLoadFailed(content, error);
			}
		});
	}
	
	
	public void loadJadwalFilm(final int page) {
		
		Date d = new Date();
		final String hari = sdf.format(d);
		String jam = sdfTime.format(d);
		
		Date dSebelum = new Date(d.getTime() - (60000*90));
		Date dUpcoming = new Date(d.getTime() + (60000*90));
		// Before 01:30 the cut-off falls on yesterday: today's list then starts at midnight
		String jamSebelum = sdf.format(dSebelum).equals(hari) ? sdfTime.format(dSebelum) : "00:00";
		String jamUpcoming = sdfTime.format(dUpcoming);
		
		// Time above the cut-off in ascending order yields films that started in the last 90
		// minutes or later today, earliest first. At 00:45 the earlier date falls on the previous
		// day, so the cut-off is "00:00" and the whole day's list qualifies.
		List<Film> films = getSessionDao().getFilmDao().queryBuilder().where(FilmDao.Properties.Date.eq(hari),FilmDao.Properties.Time.gt(jamSebelum)).orderAsc(FilmDao.Properties.Time).limit(LIMIT).offset(page*LIMIT).build().list();;
		// A full page from the cache is served without any request. A short page, e.g. LIMIT-1
		// rows, may be missing rows, so the server is asked instead.
		if(films.size() == LIMIT){
			onLoadSucces(films, page);
			onLoadSucces(films);
		}else{
			
			RequestParams params = new RequestParams();
			
			params.add("action", "get_jadwal_film");
			params.add("offset",page*LIMIT+"");
			params.add("limit", LIMIT+"");
			params.add("current_show", "true");
			TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					Logger.log(Log.INFO, "Response jadwal film list ok : "+content);
					
					// Unlike the previous-schedule response, this body is parsed directly as a
					// top-level array.
					parseJsonJadwalFilm(content);
					
					List<Film> films = getSessionDao().getFilmDao().queryBuilder().where(FilmDao.Properties.Date.eq(hari),FilmDao.Properties.Time.gt(jamSebelum)).orderAsc(FilmDao.Properties.Time).limit(LIMIT).offset(page*LIMIT).build().list();;
					onLoadSucces(films, page);
					onLoadSucces(films);
				}
	
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					onLoadFailed(content, error);
				}
			});
		}
	}

	
	public void loadListFilmByCategory(String categoryId , final int page) {
		// Categories are stored as runs like "C3DC12D", and the C/D wrapping makes LIKE match
		// whole ids only. "%C12D%" matches that value, but "%C2D%" does not. Results are ordered
		// by Date, newest first.
		List<Film> bs = getSessionDao().getFilmDao().queryBuilder().where(FilmDao.Properties.Categories.like("%C"+categoryId+"D%")).orderDesc(FilmDao.Properties.Date).limit(LIMIT).offset(page*LIMIT).build().list();
		if(bs.size() > 0){
			onLoadSucces(bs, page);
			onLoadSucces(bs);
		}
		
		RequestParams params = new RequestParams();
		
		params.add("action", "get_list_movie");
		params.add("movie_category_id", categoryId);
		params.add("offset",page*LIMIT+"");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				
				ParseFilmJSON fj = new ParseFilmJSON(content, null,new ParseListener() {
					@Override
					public void onParseComplete() {

						// This repeats the category query after parseJsonFilm has stored the
						// server's films.
						List<Film> bs = getSessionDao().getFilmDao().queryBuilder().where(FilmDao.Properties.Categories.like("%C"+categoryId+"D%")).orderDesc(FilmDao.Properties.Date).limit(LIMIT).offset(page*LIMIT).build().list();
						if(bs.size() > 0){
							onLoadSucces(bs, page);
							onLoadSucces(bs);
						}
					}
				});
				
				mExecutorService.execute(fj);
			}

		});
	}	
	
	public void parseJsonFilm(String content, Terkait t){
		
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				Film program = new Film();
				// Both id and pdc take program_pdc_id, and insertOrReplace on that id overwrites a
				// film fetched earlier instead of duplicating it.
				program.setId(json.getString("program_pdc_id"));
				program.setTitle(json.getString("program_pdc_title"));
				program.setName(json.getString("program_pdc_name"));
				// The inner try keeps a missing or malformed movie_categories array from losing
				// the film. Categories then stay unset, and the film is still saved without them.
				try {
					if(json.has("movie_categories")){
						JSONArray categories = json.getJSONArray("movie_categories");
						String cat="";
						for (int j = 0; j < categories.length(); j++) {
							cat+="C"+categories.getJSONObject(j).getString("movie_category_id")+"D";
						}
						program.setCategories(cat);
					}
				} catch (Exception e) {
				}
				program.setChannelId(json.getString("program_pdc_channel"));
				program.setContent(json.getString("program_pdc_description"));
				program.setIsMovie("1");
				program.setPdc(json.getString("program_pdc_id"));
				// The image URL comes from the nested program_pdc_image object, so a missing
				// object ends the whole parse in the outer catch.
				program.setImage(json.getJSONObject("program_pdc_image").getString("image_url"));
				
				getSessionDao().getFilmDao().insertOrReplace(program );
				
				Logger.log(Log.INFO, "Film : "+program.toString());
				// The same Terkait object is pointed at each film in turn and saved, linking its
				// type and id1 to every film in the response.
				if(t!=null){
					t.setId2(program.getId());
					t.save(getSessionDao());
				}
					
			}
		} catch (Exception o) {
			// A failure at element i stops the loop. Films saved before it stay stored, and
			// onLoadFailed receives the raw content.
			Logger.log(Log.INFO, "Film Error : "+o.getMessage());
			Logger.log(o);
			onLoadFailed(content, o);
		}
	}
	
	public void parseJsonJadwalFilm(String content){
		
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				Film program = new Film();
				program.setId(json.getString("program_id"));
				program.setTitle(json.getString("program_title"));
				program.setName(json.getString("program_name"));
				// Channel id and title both come from the nested "channel" object.
				program.setChannelId(json.getJSONObject("channel").getString("program_channel_id"));
				program.setIsMovie("1");
				program.setPdc(json.getString("program_pdc"));
				// Date and time are stored as the server sends them. The schedule queries compare
				// them with "yyyy-MM-dd" and "HH:mm" strings, so rows in another shape are not
				// matched.
				program.setDate(json.getString("program_date"));
				program.setTime(json.getString("program_time"));
				program.setTime_end(json.getString("program_time_end"));
				
				program.setChannelTitle(json.getJSONObject("channel").getString("program_channel_title"));
				program.setChannelId(json.getJSONObject("channel").getString("program_channel_id"));
				
				program.setImage(json.getJSONObject("program_image").getString("image_url"));
				
				getSessionDao().getFilmDao().insertOrReplace(program );
				
				Logger.log(Log.INFO, "Film : "+program.toString());
			}
		} catch (Exception o) {
			Logger.log(Log.INFO, "Film Error : "+o.getMessage());
			Logger.log(o);
			onLoadFailed(content, o);
		}
	}
	
	/**
	 * ParseFilmJSON carries one response to mExecutorService. The Terkait t may be null for plain
	 * lists, and so may the listener.
	 */
	private class ParseFilmJSON implements Runnable{

		String response;
		Terkait t;
		ParseListener listener;
		
		
		public ParseFilmJSON(String response, Terkait t, ParseListener listener) {
			super();
			this.response = response;
			this.t = t;
			this.listener = listener;
		}

		/**
		 * The parse runs first, so the listener's re-query sees the inserted rows. With a null
		 * listener the rows are only stored.
		 */
		public void run() {
			parseJsonFilm(response,t );
			if(listener != null){
				listener.onParseComplete();
			}
		}

	}

	public void loadAcaraTerkaitBySelebrity(String id) {
		// Stored links for this celebrity are shown at once. After the response is parsed, the
		// links are read again.
		final Terkait t = new Terkait(Terkait.SELEBRITY_ACARA, id, "", "", "");
		loadFilmTerkait(t);
		
		RequestParams params = new RequestParams();
		
		params.add("action", "get_celebrities_related_tvshow");
		params.add("celebrity_id", id);
		TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseFilmJSON fj = new ParseFilmJSON(content, t, new ParseListener() {
					
					public void onParseComplete() {
						loadFilmTerkait(t);
					}
				});
				mExecutorService.execute(fj);
			}
		});
	}
	
	public void loadAcaraTerkaitByNews(String id) {
		// This follows the same pattern as the celebrity loader, keyed by the news id under the
		// NEWS_ACARA type.
		final Terkait t = new Terkait(Terkait.NEWS_ACARA, id, "", "", "");
		loadFilmTerkait(t);
		
		RequestParams params = new RequestParams();
		
		params.add("action", "get_news_related_tvshow");
		params.add("news_id", id);
		TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseFilmJSON fj = new ParseFilmJSON(content, t, new ParseListener() {
					
					public void onParseComplete() {
						loadFilmTerkait(t);
					}
				});
				mExecutorService.execute(fj);
			}
		});
	}
 
	/**
	 * Each Terkait row of this type and id1 is resolved to its film by id2. A link whose film is
	 * not stored is skipped, because get(0) on an empty result throws and the catch drops it. The
	 * result, possibly empty, goes only to the unpaged onLoadSucces.
	 */
	private void loadFilmTerkait(Terkait t){
		
		ArrayList<Terkait> ters = (ArrayList<Terkait>) getSessionDao().getTerkaitDao().queryBuilder().where(TerkaitDao.Properties.Type.eq(t.getType()),TerkaitDao.Properties.Id1.eq(t.getId1())).build().list();
		ArrayList<Film> films = new ArrayList<Film>();
		
		for (Terkait terkait : ters) {
			try {
				Film film = getSessionDao().getFilmDao().queryBuilder().where(FilmDao.Properties.Id.eq(terkait.getId2())).build().list().get(0);
				if(film == null){
					throw new Exception();
				}
				if(film!= null){
					films.add(film);
				}
			} catch (Exception x) {
			}
		}
		onLoadSucces(films);
	}

	

	

}
