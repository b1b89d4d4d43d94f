/*
 * Loads the football match schedule. It first delivers stored matches dated after the moment of
 * the call, then posts the request. When the response parses as an array, the stored schedule is
 * replaced with the server's list, and the matches after that same moment are delivered again,
 * earliest first.
 */
package com.garvedex.tvguide.loader;

import android.util.Log;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.dao.JadwalBola;
import com.garvedex.tvguide.dao.JadwalBolaDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class JadwalBolaLoader extends BaseLoader<JadwalBola> {

	
	/**
	 * The response's "date" and "time" values are joined with a space and parsed with this
	 * pattern. The date must therefore be dd/MM/yyyy and the time HH:mm, otherwise parse throws
	 * into the catch.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	
	public JadwalBolaLoader(BaseSlidingAct context) {
		super(context);
	}

	public void loadJadwalBola() {
		// d is fixed before the request, so both queries use the same cut-off even if the response
		// arrives later.
		Date d = new Date();
		
		// This first delivery is the cache with no ordering applied.
		onLoadSucces(getSessionDao().getJadwalBolaDao().queryBuilder().where(JadwalBolaDao.Properties.Date.gt(d)).build().list());
		
		RequestParams params = new RequestParams();
		
		params.add("action", "get_schedule_match");
		
		TVGuideClient.post(mContext, "http://listings.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Logger.log(Log.INFO, "Response acara sekarang : "+content);
				
				ArrayList<JadwalBola> jb = new ArrayList<JadwalBola>();
				try {
					  JSONArray array = new JSONArray(content);

					  // replace the stored schedule once the response parses
					  getSessionDao().getJadwalBolaDao().deleteAll();
					  // If an element fails to parse, the loop stops. Because the old rows were
					  // already deleted, only the matches saved before the failure remain.
					  for (int i = 0; i < array.length(); i++) {
						 JSONObject json = array.getJSONObject(i);
						
						 JadwalBola jadwal = new JadwalBola();
						 jadwal.setChannel(json.getString("league"));
						 jadwal.setClub1(json.getString("club1"));
						 jadwal.setClub2(json.getString("club2"));
						 jadwal.setDays(json.getString("days"));
						 String waktu = json.getString("date")+" "+json.getString("time");
						 jadwal.setDate(sdf.parse(waktu));
						 
						 getSessionDao().getJadwalBolaDao().insertOrReplace(jadwal);
						 jb.add(jadwal);
						}
				} catch (Exception ko) {
					ko.printStackTrace();
				}
				
				// Upcoming matches are delivered sorted by date. This also runs after a parse
				// failure, using whatever rows remain.
				onLoadSucces(getSessionDao().getJadwalBolaDao().queryBuilder().where(JadwalBolaDao.Properties.Date.gt(d)).orderAsc(JadwalBolaDao.Properties.Date).build().list());
			}

		});
	}
	
}
