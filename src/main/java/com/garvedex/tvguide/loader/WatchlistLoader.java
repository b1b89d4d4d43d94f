/*
 * Loads watchlist entries, either for one member or for all. Each load emits the rows already in
 * the database, posts a request, upserts the reply and emits a fresh database read. parseJson only
 * writes to the WatchList table and reports failures through onLoadFailed; the load methods emit
 * results themselves by re-querying after it returns. Because that re-query runs whether or not
 * parsing failed, listeners can get onLoadFailed followed by onLoadSucces for the same reply.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;
import android.util.Log;

import com.garvedex.tvguide.dao.WatchList;
import com.garvedex.tvguide.dao.WatchListDao;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WatchlistLoader extends BaseLoader<WatchList> {

	public WatchlistLoader(Activity context) {
		super(context);
	}
	
	public void loadWatchList(final String user_id){
		Logger.log(Log.INFO, "User ID Loader : " +user_id);
		
		// Only rows whose MemberId equals user_id are emitted, both before the request and after
		// the reply.
		onLoadSucces(getSessionDao().getWatchListDao().queryBuilder()
				.where(WatchListDao.Properties.MemberId.eq(user_id)).build().list());
		
		RequestParams params = new RequestParams();

		params.add("action", "get_user_watchlist");
		params.add("user_id", user_id);

		TVGuideClient.post(mContext, "http://api.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int pStatusCode, String pContent) {
				super.onSuccess(pStatusCode, pContent);
				Logger.log(Log.INFO, "Response watch list : " + pContent);

				parseJson(pContent);
				
				onLoadSucces(getSessionDao().getWatchListDao().queryBuilder()
						.where(WatchListDao.Properties.MemberId.eq(user_id)).build().list());
			}
		});
	}
	
	public void loadWatchList(){
		// With no member filter, every stored watchlist row is emitted, including rows saved by
		// the per-member load.
		onLoadSucces(getSessionDao().getWatchListDao().queryBuilder().build().list());
		
		RequestParams params = new RequestParams();

		params.add("action", "get_watchlist");

		TVGuideClient.post(mContext, "http://api.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int pStatusCode, String pContent) {
				super.onSuccess(pStatusCode, pContent);
				Logger.log(Log.INFO, "Response watch list : " + pContent);

				parseJson(pContent);
				
				onLoadSucces(getSessionDao().getWatchListDao().queryBuilder().build().list());
			}
		});
	}
	
	public void parseJson(String pJson){
		ArrayList<WatchList> watchlist = new ArrayList<WatchList>();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		try {
			// The reply is an object whose data array holds the entries, unlike the bare arrays
			// parsed by the other loaders.
			JSONObject json = new JSONObject(pJson);
			
			JSONArray array = json.getJSONArray("data");
			
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonData = array.getJSONObject(i);
				
				WatchList program = new WatchList();
				
				program.setActivityId(jsonData.getString("activity_id"));
				program.setMemberId(jsonData.getString("member_id"));
				program.setObjectId(jsonData.getString("object_id"));
				program.setActivityType(jsonData.getString("activity_type"));
				
				program.setProgramPdcId(jsonData.getString("program_pdc_id"));
				program.setProgramPdcName(jsonData.getString("program_pdc_name"));
				program.setProgramPdcTitle(jsonData.getString("program_pdc_title"));
				program.setProgramPdcCategories(jsonData.getString("program_pdc_categories"));
				program.setProgramPdcChannel(jsonData.getString("program_pdc_channel"));
				program.setProgramPdcDescription(jsonData.getString("program_pdc_description"));
				program.setProgramPdcImage(jsonData.getString("program_pdc_image"));
				
				// Dates use yyyy-MM-dd; a mismatch throws ParseException, which the catch below
				// handles like a JSON error, ending the loop.
				program.setDate(sdf.parse(jsonData.getString("date")));
				
				getSessionDao().getWatchListDao().insertOrReplace(program);
			}
			
		} catch (Exception e) {
			// Entries upserted before the failure stay in the table; the raw reply and the
			// exception are passed to onLoadFailed.
			Logger.log(e);
			onLoadFailed(pJson, e);
		}
	}
	
}
