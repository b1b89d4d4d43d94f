/*
 * Loads the list of professions. All stored rows are reported at once, then the server list is
 * fetched, each entry is inserted or replaced by its id, and the full stored list is reported
 * again.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;
import android.util.Log;

import com.garvedex.tvguide.dao.Profesi;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfessionsLoader extends BaseLoader<Profesi> {

	public ProfessionsLoader(Activity context) {
		super(context);
	}
	public void loadProfesi(){
		onLoadSucces(getSessionDao().getProfesiDao().queryBuilder().list());
		RequestParams params = new RequestParams();
		params.add("action", "get_professions");
		TVGuideClient.post(mContext, "http://api.listings.example/guide_api/catch", params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Logger.log(Log.INFO, "Response Profesi : " + content);
				try {
					JSONArray array = new JSONArray(content);
					for(int i = 0; i < array.length(); i++){
						JSONObject json = array.getJSONObject(i);
						Profesi profesi = new Profesi();
						profesi.setId(json.getString("profession_id"));
						profesi.setProfesi(json.getString("profession_name"));
						getSessionDao().getProfesiDao().insertOrReplace(profesi);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This report runs after the catch, so a failed or partial parse still delivers
				// the stored list, including rows kept from earlier loads. Entries missing from
				// the reply are not removed here.
				onLoadSucces(getSessionDao().getProfesiDao().queryBuilder().list());
			}
			
		});
		
	}

}
