/*
 * Loads one page of videos related to a celebrity. It first emits the cached page from the
 * database, then the page rebuilt after the server reply is stored. Each link is a Terkait row of
 * type SELEBRITY_VIDEO, with the celebrity id as id1 and the video id as id2. parseJson upserts
 * each Video and saves such a link, and loadVideoTerkait reads a page of links back and resolves
 * them to Video rows. The page number sets the offset of both the request and the local query.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;
import android.util.Log;

import com.garvedex.tvguide.dao.Terkait;
import com.garvedex.tvguide.dao.TerkaitDao;
import com.garvedex.tvguide.dao.Video;
import com.garvedex.tvguide.dao.VideoDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoLoader extends BaseLoader<Video> {
	
	public VideoLoader(Activity context) {
		super(context);
	}
	
	public void loadVideoBySelebrity(String id_selebrity, final int page) {
		
		final Terkait t = new Terkait(Terkait.SELEBRITY_VIDEO, id_selebrity, "", "", "");
		
		loadVideoTerkait(t,page);
		
		RequestParams params = new RequestParams();

		params.add("action", "get_celebrities_related_videos");
		params.add("celebrity_id", id_selebrity);
		// The offset is page*LIMIT, so page 0 starts at 0 and page 2 starts at 20 when LIMIT is
		// 10.
		params.add("offset", (page*LIMIT)+"");
		params.add("limit", LIMIT+"");
		
		TVGuideClient.post(mContext, "http://api.example/api/catch", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int pStatusCode, String pContent) {
						super.onSuccess(pStatusCode, pContent);
						
						parseJson(pContent,t);
						
						loadVideoTerkait(t,page);
					}
					
				});
	}

	private void loadVideoTerkait(Terkait t, int page) {
		// Paging applies to the links, not the videos, so a link whose video is missing makes the
		// page shorter than LIMIT.
		ArrayList<Terkait> ters = (ArrayList<Terkait>) getSessionDao().getTerkaitDao()
				.queryBuilder().where(TerkaitDao.Properties.Type.eq(t.getType()),TerkaitDao.Properties.Id1.eq(t.getId1()))
				.limit(LIMIT).offset(page*LIMIT)
				.build().list();
		
		ArrayList<Video> videos = new ArrayList<Video>();
		
		for (Terkait terkait : ters) {
			try{
				// get(0) throws when no Video has this id, and the empty catch then skips that
				// link.
				Video v = getSessionDao().getVideoDao().queryBuilder().where(VideoDao.Properties.Id.eq(terkait.getId2()))
						.build().list().get(0);
				
				if(v==null) throw new Exception();
				
				if(v!=null)
					videos.add(v);
						
			}catch(Exception e){}
		}
		
		// Both the plain overload and the page-aware overload of onLoadSucces receive the same
		// list.
		onLoadSucces(videos);
		
		onLoadSucces(videos,page);
	}
	
	protected void parseJson(String pContent,Terkait t) {
		Logger.log(Log.INFO, "Response Video Terkait: " +pContent);
		
		ArrayList<Video> videos = new ArrayList<Video>();
		
		try {
			JSONArray array = new JSONArray(pContent);
			
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				
				Video video = new Video();
				
				video.setId(json.getString("id"));
				video.setTitle(json.getString("title"));
				video.setDescription(json.getString("description"));
				// The thumbnail comes from thumbnails.default.url; if that path is absent, the
				// exception ends parsing before this video is stored.
				video.setImage(json.getJSONObject("thumbnails").getJSONObject("default").getString("url"));
				video.setVideo(json.getString("video_detail"));
				
				getSessionDao().getVideoDao().insertOrReplace(video);
				
				if(t!=null){
					t.setId2(video.getId());
					t.save(getSessionDao());
				}
				
				videos.add(video);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		onLoadSucces(videos);
	}
	
}
