/*
 * Loads featured programs. It delivers the stored table first, then replaces it with the server's
 * list and delivers it again. A non-empty response clears the table before inserting, so programs
 * absent from the reply are dropped. An empty array leaves the old rows in place and delivers them
 * again. Parsing runs on the HTTP callback.
 */
package com.garvedex.tvguide.loader;

import android.util.Log;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.dao.FeatureProgram;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeatureProgramLoader extends BaseLoader<FeatureProgram>{

	public FeatureProgramLoader(BaseSlidingAct context) {
		super(context);
	}
	
	public void loadListFeatureProgram() {
		onLoadSucces(getSessionDao().getFeatureProgramDao().queryBuilder()
				.build().list());
		
		RequestParams params = new RequestParams();
		params.add("action", "get_featured_program");

		TVGuideClient.post(mContext, "http://service.example/api/catch", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Logger.log(Log.INFO, "Response fitur program list : " + content);
						try{
							FeatureProgram item ;
							JSONArray array = new JSONArray(content);
							
							// Clearing happens before any element is read. If, say, element 3 of 5
							// lacks program_image, the table keeps only elements 1 and 2 and the
							// listener gets onLoadFailed.
							if(array.length() > 0)
								getSessionDao().getFeatureProgramDao().deleteAll();
							for(int i = 0; i < array.length(); i++)
							{
								JSONObject json = array.getJSONObject(i);
								item = new FeatureProgram();
								item.setId(json.getString("program_id"));
								item.setTitle(json.getString("program_title"));
								item.setName(json.getString("program_name"));
								item.setCategories(json.getString("program_categories"));
								item.setChannelId(json.getString("program_channel"));
								item.setContent(json.getString("program_content"));
								item.setDate(json.getString("program_date"));
								item.setIsMovie(json.getString("is_movie"));
								item.setUserClicks(json.getString("program_user_clicks"));
								item.setTime_end(json.getString("program_time_end"));
								item.setTime(json.getString("program_time"));
								item.setPilihan(json.getString("program_pilihan"));
								item.setPdc(json.getString("program_pdc"));
								// Channel title and image come from the nested
								// program_channel_detail, while the program image comes from
								// program_image.
								item.setChannelTitle(json.getJSONObject("program_channel_detail").getString("program_channel_title"));
								item.setChannelImage(json.getJSONObject("program_channel_detail").
										getJSONObject("program_channel_image").getString("image_url"));
								item.setImage(json.getJSONObject("program_image").getString("image_url"));
								
								getSessionDao().getFeatureProgramDao().insertOrReplace(item);
							}
							
							// Reads the table back, not the parsed items, so an empty reply still
							// delivers the previous programs.
							onLoadSucces(getSessionDao().getFeatureProgramDao().queryBuilder()
									.build().list());
							
						}catch(Exception e)
						{
							Logger.log(e);
							// After a failure no list is delivered, and the table may hold a
							// partial set until the next successful load.
							onLoadFailed(content, e);
						}
					}
				});
	}

}
