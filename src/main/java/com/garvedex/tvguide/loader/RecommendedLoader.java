/*
 * Loads recommended shows. Stored shows are reported first, then the recommended_shows array is
 * fetched, parsed in full and swapped into the table before the stored list is reported again.
 * Dates arrive as yyyy-MM-dd text and are kept as Date values, while start and end times stay as
 * strings.
 */
package com.garvedex.tvguide.loader;

import android.app.Activity;
import android.util.Log;

import com.garvedex.tvguide.dao.RecommendedShow;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendedLoader extends BaseLoader<RecommendedShow> {

	public RecommendedLoader(Activity context) {
		super(context);
	}
	public void loadRecommended(){
		loadRecommendedLocal();
		RequestParams params = new RequestParams();
		params.add("action", "get_recommended_show");
		
		TVGuideClient.post(mContext, "http://api.listings.example/guide_api/catch", params, new AsyncHttpResponseHandler(){

			@SuppressWarnings("unused")
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Logger.log(Log.INFO, "Response Recommended : " + content);
				
				
				ArrayList<RecommendedShow> rs = new ArrayList<RecommendedShow>();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// The reply is an object holding a recommended_shows array. A missing field, a
					// date not in yyyy-MM-dd form or a total_score that is not a number throws and
					// sends the reply to onLoadFailed.
					JSONArray array = new JSONObject(content).getJSONArray("recommended_shows");
					for(int i = 0; i < array.length(); i++){
						JSONObject json = array.getJSONObject(i);
						RecommendedShow program = new RecommendedShow();
						program.setId(json.getString("program_id"));
						program.setName(json.getString("program_name"));
						program.setTitle(json.getString("program_title"));
						program.setImage(json.getString("program_image"));
						program.setDate(sdf.parse(json.getString("program_date")));
						program.setTime(json.getString("program_time"));
						program.setTimeEnd(json.getString("program_time_end"));
						program.setTotal_score(json.getDouble("total_score"));
						program.setPdc(json.getString("program_pdc"));
						rs.add(program);
						
					}
					// The table is replaced only once the whole list has parsed. A failure in the
					// loop keeps the stored shows, and onLoadFailed fires.
					getSessionDao().getRecommendedShowDao().deleteAll();
					getSessionDao().getRecommendedShowDao().insertOrReplaceInTx(rs);
					// Reports from the database after the write, so listeners see the same rows a
					// later local load would.
					loadRecommendedLocal();
					
				} catch (Exception e) {
					Logger.log(e);
					onLoadFailed(content, e);
					
				}
			}});

	}
	public void loadRecommendedLocal(){
		 
		SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
		Date d = new Date();
		String currTime = sdfTime.format(d);
		// Returns every stored show as the table holds it, with no filtering by date or time and
		// no explicit order.
		ArrayList<RecommendedShow> rs = (ArrayList<RecommendedShow>) getSessionDao().getRecommendedShowDao().queryBuilder().build().list();
		
		onLoadSucces(rs);
	}

}
