/*
 * Loads news articles cache first, then from the network. Each public load method reads matching
 * rows from the local session DAO and reports them through onLoadSucces. It then posts an action
 * to the guide API, stores the reply and reports again from the database. List replies are parsed
 * on mExecutorService by ParseNewsJSON, which calls parseJson and then a ParseListener that
 * re-runs the local query for the same page. Related lists (headline, program, celebrity, other
 * news) go through Terkait link rows: parsing saves a link for each stored article, and
 * loadBeritaTerkait resolves links back to articles. A single load can therefore report results
 * twice, once from cache and once after the reply.
 */
package com.garvedex.tvguide.loader;

import android.util.Log;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.dao.BeritaDao;
import com.garvedex.tvguide.dao.ItemNews;
import com.garvedex.tvguide.dao.ItemNewsDao;
import com.garvedex.tvguide.dao.NewsGroup;
import com.garvedex.tvguide.dao.NewsGroupDao;
import com.garvedex.tvguide.dao.Tag;
import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsLoader extends BaseLoader<Berita > {
	
	
	
	public NewsLoader(BaseSlidingAct context) {
		super(context);
		
	}
	
	public void loadBeritaHome(final int page){
		// Paging is offset based and counts from zero, so with LIMIT 10 page 2 reads rows 20 to
		// 29, newest date first. An empty cached page is not reported here, so the first report
		// comes from the network path.
		ArrayList<Berita> bs = (ArrayList<Berita>) getSessionDao().getBeritaDao().queryBuilder().orderDesc(BeritaDao.Properties.Date).limit(LIMIT).offset(page * LIMIT).build().list();
    	if(bs.size() > 0) {
    		onLoadSucces(bs, page);
    		onLoadSucces(bs);
    	}
		// The request asks the server for the same offset and limit as the cache query above.
		RequestParams params = new RequestParams();
		params.add("action", "get_news_list");
		params.add("offset", page*LIMIT+ "");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://api.listings.example/guide_api/catch", params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseNewsJSON pn = new ParseNewsJSON(content, null, new ParseListener() {
					
					@Override
					public void onParseComplete() {
						ArrayList<Berita> bs = (ArrayList<Berita>) getSessionDao().getBeritaDao().queryBuilder().orderDesc(BeritaDao.Properties.Date).limit(LIMIT).offset(page * LIMIT).build().list();
				    	// An empty later page is still reported, so load-more can end.
				    	if(bs.size() > 0 || page > 0) {
				    		onLoadSucces(bs, page);	
				    		onLoadSucces(bs);
				    	}
					}
				});
				// Parsing and database writes run on the executor. The listener then re-queries
				// the same page, and it runs even when parsing failed, so the cached rows are
				// reported again.
				mExecutorService.execute(pn);
			}});
	}
	public void loadDetailBeritaById(final String id){
		try {
			// get(0) throws when no row has this id, so a missing cached article is only printed
			// and nothing is reported before the request.
			Berita b = getSessionDao().getBeritaDao().queryBuilder().where(BeritaDao.Properties.Id.eq(id)).build().list().get(0);
			Logger.log(Log.INFO, "Berita : " + b);
    		onLoadSucces(b);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		RequestParams params = new RequestParams();
		params.add("news_id", id);
		params.add("action", "get_news_detail");
		TVGuideClient.post(mContext, "http://api.listings.example/guide_api/catch", params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Logger.log(Log.INFO, "Response detail berita : " + content);
				try {
					// The detail reply is a single object, parsed and stored here in the response
					// callback rather than on the executor. parseNewsJson already reports the
					// parsed article, so on success listeners get it twice: first the parsed
					// object, then the stored row.
					parseNewsJson(new JSONObject(content), null);
					Berita b = getSessionDao().getBeritaDao().queryBuilder().where(BeritaDao.Properties.Id.eq(id)).build().list().get(0);
					Logger.log(Log.INFO, "Berita : " + b);
		    		onLoadSucces(b);
					
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		});
	}
	public void loadBeritaByCategory(final String id, final int page){
		// Category ids are matched against the C<id>D tokens built in parseNewsJson. An article in
		// categories 3 and 12 stores "C3DC12D", which matches "%C3D%" for id 3 but not id 1, since
		// "C1D" does not occur.
		ArrayList<Berita> bs = (ArrayList<Berita>) getSessionDao().getBeritaDao().queryBuilder().where(BeritaDao.Properties.Category.like("%C" + id + "D%")).orderDesc(BeritaDao.Properties.Date).limit(LIMIT).offset(page * LIMIT).build().list();
    	if(bs.size() > 0) {
    		onLoadSucces(bs, page);
    		onLoadSucces(bs);
    	}
		RequestParams params = new RequestParams();
		params.add("category_id", id);
		params.add("action", "get_news_list");
		params.add("offset", page*LIMIT+ "");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://api.listings.example/guide_api/catch", params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseNewsJSON pn = new ParseNewsJSON(content, null, new ParseListener() {
					
					@Override
					public void onParseComplete() {
						ArrayList<Berita> bs = (ArrayList<Berita>) getSessionDao().getBeritaDao().queryBuilder().where(BeritaDao.Properties.Category.like("%C" + id + "D%")).orderDesc(BeritaDao.Properties.Date).limit(LIMIT).offset(page * LIMIT).build().list();
						// Unlike the home list, this reports after every reply, including an empty
						// page 0.
						onLoadSucces(bs, page);	
			    		onLoadSucces(bs);
			    	
					}
				});
				mExecutorService.execute(pn);
			}});
	}
	
	
	public void loadBeritaHeadline(){
		// Headlines use HEADLINE as both type and first id, so one fixed set of link rows holds
		// them. The cached headlines are reported first from those links.
		final Terkait t = new Terkait(Terkait.HEADLINE, Terkait.HEADLINE, "", "", "");
		loadBeritaTerkait(t, 0);
		RequestParams params = new RequestParams();
		params.add("action", "get_headlines");
		TVGuideClient.post(mContext, "http://api.listings.example/guide_api/catch", params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				// Passing t makes parseNewsJson set id2 to each stored article and save the link,
				// and these links are what the follow-up loadBeritaTerkait reads.
				ParseNewsJSON pn = new ParseNewsJSON(content, t, new ParseListener() {
					
					@Override
					public void onParseComplete() {
						loadBeritaTerkait(t, 0);
					}
				});
				mExecutorService.execute(pn);
			}});
	}
	public void loadBeritaByPDC(final String pdcId, final int page) {
		// Links are keyed by TV_NEWS and the program id, which keeps each program's related news
		// apart from other lists.
		final Terkait t = new Terkait(Terkait.TV_NEWS, pdcId, "", "", "");
		loadBeritaTerkait(t, page);
		RequestParams params = new RequestParams();
		params.add("action", "get_tvshow_related_news");
		params.add("program_pdc_id", pdcId);
		params.add("offset", page*LIMIT+ "");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://api.listings.example/guide_api/catch", params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseNewsJSON pn = new ParseNewsJSON(content, t, new ParseListener() {
					
					@Override
					public void onParseComplete() {
						loadBeritaTerkait(t, page);
					}
				});
				mExecutorService.execute(pn);
			}});
		
	}
	public void loadBeritaSeries(final String id) {
		try {
			// When no group row exists, get(0) throws and the empty catch skips both cached
			// reports.
			NewsGroup ng = getSessionDao().getNewsGroupDao().queryBuilder().where(NewsGroupDao.Properties.Id.eq(id)).build().list().get(0);
			if(ng == null) throw new Exception();
			onLoadCompleteNewsSeries(ng);
			onLoadCompleteNewsSeries((ArrayList<ItemNews>) getSessionDao().getItemNewsDao().queryBuilder().where(ItemNewsDao.Properties.GroupId.eq(id)).build().list());
		} catch (Exception e) {
		}
		
		RequestParams params = new RequestParams();
		params.add("action", "get_news_group_detail");
		params.add("news_group_id", id);
		TVGuideClient.post(mContext, "http://api.listings.example/guide_api/catch", params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Logger.log(Log.INFO, "Response berita series : " + content);
				NewsGroup ng = new NewsGroup();
				ArrayList<ItemNews> items = new ArrayList<ItemNews>();
				try {
					// The reply is one object describing the group plus an item_news array. The
					// group is stored before the items, so a failure inside the loop leaves the
					// group and the items stored so far.
					JSONObject json = new JSONObject(content);
					ng.setId(json.getString("news_group_id"));
					ng.setName(json.getString("news_group_name"));
					ng.setTitle(json.getString("news_group_title"));
					ng.setDescription(json.getString("news_group_description"));
					ng.setImage(json.getJSONObject("news_group_image").getString("image_url"));
					getSessionDao().getNewsGroupDao().insertOrReplace(ng);
					
					JSONArray array =  json.getJSONArray("item_news");
					for(int i = 0; i < array.length(); i++){
						json =  array.getJSONObject(i);
						ItemNews item = new ItemNews();
						item.setId(json.getString("news_id"));
						item.setDescription(json.getString("news_description"));
						item.setTitle(json.getString("news_title"));
						item.setGroupId(ng.getId());
						item.setName(json.getJSONObject("news_image").getString("image_url"));
						items.add(item);
						getSessionDao().getItemNewsDao().insertOrReplace(item);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Results are reported from the database, not from the parsed objects, so
					// after a failed parse any group and items stored earlier are still delivered.
					ng = getSessionDao().getNewsGroupDao().queryBuilder().where(NewsGroupDao.Properties.Id.eq(id)).build().list().get(0);
					if(ng == null) throw new Exception();
					onLoadCompleteNewsSeries(ng);
					onLoadCompleteNewsSeries((ArrayList<ItemNews>) getSessionDao().getItemNewsDao().queryBuilder().where(ItemNewsDao.Properties.GroupId.eq(id)).build().list());
				} catch (Exception e) {
				}
			}
			
			
		});
		
	}

	/**
	 * Does nothing in this class; series results reach a caller only through an override of these
	 * two methods.
	 */
	public void onLoadCompleteNewsSeries(ArrayList<ItemNews> newsItems) {
	}

	/**
	 * Receives the group row; it is called just before the item list overload.
	 */
	public void onLoadCompleteNewsSeries(NewsGroup ng) {
	}

	public void loadBeritaByCelebrity(final String celebrityId, final int page){
		final  Terkait t = new Terkait(Terkait.SELEBRITY_NEWS, celebrityId, "", "", "");
		loadBeritaTerkait(t, page);
		RequestParams params = new RequestParams();
		params.add("action", "get_celebrities_related_news");
		params.add("celebrity_id", celebrityId);
		params.add("offset", page*LIMIT+ "");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://api.listings.example/guide_api/catch", params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseNewsJSON pn = new ParseNewsJSON(content, t, new ParseListener() {
					
					@Override
					public void onParseComplete() {
						loadBeritaTerkait(t, page);
					}
				});
				mExecutorService.execute(pn);
			}});
	}
	public void loadBeritaByBerita(final String newsId, final int page, final boolean group){
		final Terkait t = new Terkait(Terkait.NEWS_NEWS, newsId, "", "", "");
		loadBeritaTerkait(t, page);
		RequestParams params = new RequestParams();
		// The group flag changes only the action. Both kinds of reply are cached under the same
		// NEWS_NEWS link for this news id, so they share one cached list.
		params.add("action", group ? "get_news_related_news_group" : "get_news_related_news");
		params.add("news_id", newsId);
		params.add("offset", page*LIMIT+ "");
		params.add("limit", LIMIT+"");
		TVGuideClient.post(mContext, "http://api.listings.example/guide_api/catch", params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				ParseNewsJSON pn = new ParseNewsJSON(content, t, new ParseListener() {
					
					@Override
					public void onParseComplete() {
						loadBeritaTerkait(t, page);
					}
				});
				mExecutorService.execute(pn);
			}});
	};
	
	

	protected void parseJson(String content, Terkait t) {
		try {
			// The reply must be a JSON array of article objects. parseNewsJson catches its own
			// errors, so only a non-array reply or a non-object element reaches onLoadFailed. An
			// article that fails to parse is still added to the list, partly filled.
			JSONArray array = new JSONArray(content);
			ArrayList<Berita> ber = new ArrayList<Berita>();
			for(int i = 0; i < array.length(); i++){
				ber.add(parseNewsJson(array.getJSONObject(i), t));
			}
			// Each article was already reported on its own inside parseNewsJson, and the whole
			// list is reported here as well.
			onLoadSucces(ber);
		} catch (Exception e) {
			Logger.log(Log.INFO, "News Error : " + e.getMessage());
			Logger.log(e);
			onLoadFailed(content, e);
		}
		
	}
	
	
	private Berita parseNewsJson(JSONObject json, Terkait t) {
		Berita berita = new Berita();
		try {
			// The getString calls throw when a field is missing. The catch then skips every later
			// step, so the article is neither stored nor linked, yet it is still reported and
			// returned.
			berita.setId(json.getString("news_id"));
			berita.setName(json.getString("news_name"));
			berita.setTitle(json.getString("news_title"));
			berita.setDescription(json.getString("news_description"));
			berita.setDate(json.getString("news_date"));
			berita.setImage(json.getJSONObject("news_image").getString("image_url"));
			if(json.has("web_url"))berita.setWebUrl(json.getString("web_url"));
			// Tags are stored on their own as they are read. They are not attached to the article
			// here, and they stay stored even if a later field fails.
			if(json.has("tags")){
				JSONArray array = json.getJSONArray("tags");
				for(int i = 0; i < array.length(); i++){
					JSONObject jsonTag = array.getJSONObject(i);
					Tag tag = new Tag();
					tag.setId(jsonTag.getString("tag_id"));
					tag.setObject(jsonTag.getString("object"));
					tag.setObjectId(jsonTag.getString("object_id"));
					tag.setTagName(jsonTag.getString("tag_name"));
					tag.setTagTitle(jsonTag.getString("tag_title"));
					tag.setTagDescription(jsonTag.getString("tag_description"));
					tag.setDataCount(jsonTag.getString("data_count"));
					getSessionDao().getTagDao().insertOrReplace(tag);
				}
			}
			
			if(json.has("total_comment"))berita.setTotalComment(json.getString("total_comment"));
			// in_group is required, while web_url, total_comment and is_group are optional; a
			// missing is_group becomes "no".
			berita.setInGroup(json.getString("in_group"));
			
			if(json.has("is_group"))
				berita.setIsGroup(json.getString("is_group"));
			else
				berita.setIsGroup("no");
			
			// Categories are stored as "C<id>D" tokens so they can be matched with LIKE
			JSONArray categories = new JSONArray(json.getString("news_category"));
			// The category value is read as text and parsed again as a JSON array. An empty array
			// leaves cat empty, so the article matches no category query.
			String cat = "";
			for(int j = 0; j < categories.length(); j++){
				cat += "C" +categories.getString(j) + "D";
			}
			berita.setCategory(cat);
			Logger.log(Log.INFO, "News Categories : " + berita.getCategory());
			getSessionDao().getBeritaDao().insertOrReplace(berita);
			// The same Terkait object is saved once per article, with id2 changed each time. The
			// link is written only after the article itself is stored.
			if(t != null){
				t.setId2(berita.getId());
				t.save(getSessionDao());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		onLoadSucces(berita);
		return berita;
	}
	/**
	 * Runnable for mExecutorService: it parses and stores a list reply, then calls the listener,
	 * which re-reads the cache. The listener runs whether or not parsing succeeded, because
	 * parseJson handles its own errors.
	 */
	private class ParseNewsJSON implements Runnable{

		String response;
		ParseListener listener;
		Terkait t;

		public ParseNewsJSON(String response, Terkait t, ParseListener listener){
			this.response = response;
			this.t = t;
			this.listener = listener;
		}
		@Override
		public void run() {
			parseJson(response, t);
			if(listener != null) listener.onParseComplete();
		}
		
	}
	private void loadBeritaTerkait(Terkait t, int page) {
		// Reads one page of links matching the type and first id, with no explicit order, and
		// looks up each linked article by id2. Links whose article is missing are skipped, so a
		// page can hold fewer than LIMIT items, and an empty list is still reported.
		ArrayList<Terkait> ters = (ArrayList<Terkait>) getSessionDao().getTerkaitDao().queryBuilder().where(TerkaitDao.Properties.Type.eq(t.getType()), TerkaitDao.Properties.Id1.eq(t.getId1())).limit(LIMIT).offset(page*LIMIT).build().list();
		ArrayList<Berita> news = new ArrayList<Berita>();
		for(Terkait terkait : ters){
			try {
				Berita berita = getSessionDao().getBeritaDao().queryBuilder().where(BeritaDao.Properties.Id.eq(terkait.getId2())).build().list().get(0);
				if(berita == null) throw new Exception();
				if(berita != null ) news.add(berita);
			} catch (Exception e) {
			}
		}
		onLoadSucces(news);
		onLoadSucces(news, page);
	}

}
