/*
 * Lists the objects tied to one tag. onCreate injects the views, reads the Tag from the intent,
 * shows its title and starts search(). It then attaches the adapter and routes a tapped row to a
 * detail screen by the result's type. search() posts the tag id and converts the JSON array reply
 * into SearchResult items for the adapter. The progress dialog is closed on success and on finish.
 */
package com.garvedex.tvguide.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.analytics.tracking.android.EasyTracker;
import com.garvedex.tvguide.BaseActivityAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.adapter.SearchAdapter;
import com.garvedex.tvguide.berita.DetailBeritaAct;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.dao.Tag;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.http.TVGuideClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.models.SearchResult;
import com.garvedex.tvguide.selebriti.DetailSelebritiAct;
import com.garvedex.tvguide.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagResultAct extends BaseActivityAct {
	@InjectView(R.id.txtTitle)
	TextView txtTitle;
	@InjectView(R.id.btnBack)
	ImageButton btnBack;
	@InjectView(R.id.list)
	ListView list;
	
	private Tag tag;
	private SearchAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tag_result);
		ButterKnife.inject(this);
		FontFactory.applyCustomFont((ViewGroup)findViewById(android.R.id.content), FontFactory.RobotoCondensed(TagResultAct.this));
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// A missing extras Bundle, or a "tags" value that is absent or not a Tag, throws here. The
		// catch then leaves the title unset and skips search, so the list stays empty.
		try {
			tag = (Tag) getIntent().getExtras().get("tags");
			txtTitle.setText(tag.getTagTitle());
			search();
		} catch(Exception e) {
			
		}
		
		adapter = new SearchAdapter(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				SearchResult sr  = adapter.getItem(arg2);
				
				// Types match ignoring case. news and celebrity pass the id, tvshow and movie pass
				// a Film to DetailAcaraAct, and any other type, news_group included, opens
				// nothing.
				Intent i = null;
				if (sr.getType().equalsIgnoreCase("news")) {
					i = new Intent(TagResultAct.this, DetailBeritaAct.class);
					i.putExtra("object_id",sr.getId());	
				} else if (sr.getType().equalsIgnoreCase("tvshow")) {
					Film film = sr.toFilm();
					i = new Intent(TagResultAct.this, DetailAcaraAct.class);
					i.putExtra("film", film);
				} else if (sr.getType().equalsIgnoreCase("celebrity")) {
					i = new Intent(TagResultAct.this, DetailSelebritiAct.class);
					i.putExtra("object_id",sr.getId());
				} else if (sr.getType().equalsIgnoreCase("movie")) {
					Film film = sr.toFilm();
					i = new Intent(TagResultAct.this, DetailAcaraAct.class);
					i.putExtra("film", film);
				}
				// unknown result types have no detail screen
				if (i != null) {
					startActivity(i);
				}
			}
		});
	}
	
	public void search() {
		showProgressDialog("Loading..");
		RequestParams params = new RequestParams();
		params.put("action", "get_object_in_tags");
		// tag is set in onCreate before this method is called, so it is non-null here.
		params.put("tag_id",tag.getId());

		TVGuideClient.post(this, "http://service.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				Logger.log(Log.INFO, "Response : "+content);
				// runOnUiThread makes the dialog close on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						closeProgressDialog();
					}
				});
				ArrayList<SearchResult> results = new ArrayList<SearchResult>();
				try {
					JSONArray array = new JSONArray(content);
					// Each key is read with getString, which throws when one is missing and ends
					// the loop, keeping the items before it. Unlike SearchAct, no date is read.
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.getJSONObject(i);
						SearchResult s = new SearchResult();
						s.setId(json.getString("object_id"));
						s.setType(json.getString("object_type"));
						s.setName(json.getString("object_name"));
						s.setTitle(json.getString("object_title"));
						s.setDesc(json.getString("object_description"));
						s.setImage(json.getString("object_image"));
						s.setUrl(json.getString("object_url"));
						results.add(s);
					}
				} catch (Exception e) {
				}
				// Receives the parsed items, which is an empty list when the reply was not a JSON
				// array.
				adapter.pushData(results);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish closes the dialog again so that a failed request, which skips
				// onSuccess, also dismisses it.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						closeProgressDialog();
					}
				});
			}
		});
	}
	@Override
	protected void onStart() {
	    super.onStart();
	    // Analytics start here and stop in onStop are paired with the visible lifetime of the
	    // activity.
	    EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	}
}
