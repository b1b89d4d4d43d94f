/*
 * Fetches photos related to a celebrity, a TV program or a news item from the listings API, stores
 * them with Terkait links, and reports photo lists through onLoadSucces. Each public loader first
 * delivers the photos already linked for its type and id, then posts the request. On success,
 * parseJson saves and delivers the parsed photos, and loadFotoTerkait delivers the stored related
 * list again, so a successful call reaches the listener three times. Parsing runs inside the HTTP
 * callback, and no failure handler is set.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;
import android.util.Log;

import com.garvedex.tvguide.dao.Foto;
import com.garvedex.tvguide.dao.FotoDao;
import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FotoLoader extends BaseLoader<Foto>{

	public FotoLoader(Activity context) {
		super(context);
	}

	public void loadFotoBySelebrity(String id) {
		final Terkait t = new Terkait(Terkait.SELEBRITY_FOTO, id, "", "", "");
		loadFotoTerkait(t);
		
		RequestParams params = new RequestParams();
		
		// The action name picks the relation on the server side, and celebrity_id carries the
		// owner id also stored as id1 in t.
		params.add("action", "get_celebrities_related_photos");
		params.add("celebrity_id", id);
		TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				parseJson(content, t);
				loadFotoTerkait(t);
			}
		});
	}
	
	public void loadFotoByPDC(String id) {
		// Program photos are keyed by the program's pdc id under the TV_PHOTO type.
		final Terkait t = new Terkait(Terkait.TV_PHOTO, id, "", "", "");
		loadFotoTerkait(t);
		
		RequestParams params = new RequestParams();
		
		params.add("action", "get_tvshow_related_photos");
		params.add("program_pdc_id", id);
		TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				parseJson(content, t);
				loadFotoTerkait(t);
			}
		});
	}

	public void loadFotoByNews(String id) {
		// News photos are keyed by the news id under the NEWS_FOTO type.
		final Terkait t = new Terkait(Terkait.NEWS_FOTO, id, "", "", "");
		loadFotoTerkait(t);
		
		RequestParams params = new RequestParams();
		
		params.add("action", "get_news_related_photos");
		params.add("news_id", id);
		TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				parseJson(content, t);
				loadFotoTerkait(t);
			}
		});
	}
	
	protected void parseJson(String content,Terkait t) {
		Logger.log(Log.INFO, "Response Foto Terkait: "+content);
		
		ArrayList<Foto> fotos = new ArrayList<Foto>();
		
		try {
			JSONArray array = new JSONArray(content);

			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				
				Foto foto = new Foto();
				foto.setId(json.getString("photo_id"));
				foto.setFile(json.getString("photo_file"));
				foto.setTitle(json.getString("photo_title"));
				foto.setDescription(json.getString("photo_description"));
				foto.setUrl(json.getString("photo_url"));
				// Both url and thumb630 take photo_url, while thumb315 takes thumb_315_175.
				foto.setThumb630(json.getString("photo_url"));
				foto.setThumb315(json.getString("thumb_315_175"));
				getSessionDao().getFotoDao().insertOrReplace(foto);
				// The one Terkait object is re-pointed at each photo and saved, linking the owner
				// to every photo in the response.
				if(t!= null){
					t.setId2(foto.getId());
					t.save(getSessionDao());
				}
				fotos.add(foto);
			}
			
		} catch (Exception e) {
			// On a failure mid-array, photos parsed before it are already stored and stay in the
			// list.
			e.printStackTrace();
		}
		// This is delivered even when empty or partial. It holds only this response's photos, not
		// every stored link.
		onLoadSucces(fotos);

	}

	
	/**
	 * Each link of this type and id1 is resolved to a stored Foto. Links whose photo is missing
	 * are skipped, because get(0) throws on an empty result.
	 */
	private void loadFotoTerkait(Terkait t){
		
		ArrayList<Terkait> ters = (ArrayList<Terkait>) getSessionDao().getTerkaitDao().queryBuilder().where(TerkaitDao.Properties.Type.eq(t.getType()),TerkaitDao.Properties.Id1.eq(t.getId1())).build().list();
		ArrayList<Foto> fotos = new ArrayList<Foto>();
		
		for (Terkait terkait : ters) {
			try {
				Foto foto = getSessionDao().getFotoDao().queryBuilder().where(FotoDao.Properties.Id.eq(terkait.getId2())).build().list().get(0);
				if(foto == null){
					throw new Exception();
				}
				if(foto!= null){
					fotos.add(foto);
				}
			} catch (Exception x) {
			}
		}
		onLoadSucces(fotos);
	}

}
