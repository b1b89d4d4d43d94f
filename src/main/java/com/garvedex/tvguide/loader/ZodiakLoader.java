/*
 * Loads the zodiac list. It emits the stored rows at once, posts a request, upserts each string
 * from the reply's JSON array as a Zodiak row, then reads the table and emits it again.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;

import com.garvedex.tvguide.dao.Zodiak;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;

public class ZodiakLoader extends BaseLoader<Zodiak> {

	public ZodiakLoader(Activity context) {
		super(context);
	}
	
	public void loadZodiak(){
		
		onLoadSucces(getSessionDao().getZodiakDao().queryBuilder().list());
		
		RequestParams params = new RequestParams();

		params.add("action", "get_zodiac");

		TVGuideClient.post(mContext, "http://api.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int pStatusCode, String pContent) {
				super.onSuccess(pStatusCode, pContent);

				try {
					JSONArray array = new JSONArray(pContent);
					
					for (int i = 0; i < array.length(); i++) {
						Zodiak z = new Zodiak();
						
						z.setZodiak(array.getString(i));
						
						getSessionDao().getZodiakDao().insertOrReplace(z);
					}
				} catch (Exception e) {}
				
				// Runs even if parsing failed, so listeners get whatever the table holds after a
				// partial or empty update.
				onLoadSucces(getSessionDao().getZodiakDao().queryBuilder().list());
			}
		});
	}
}
