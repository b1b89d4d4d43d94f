/*
 * Searches the service for free text, filtered by category check boxes, and lists the results.
 * onCreate injects the views and wires Enter in the text field to search() and the back button to
 * finish. It then opens the keyboard, attaches the adapter and an ad footer to the list, and
 * routes a tapped row to a detail screen chosen by the result's type. search() posts the text and
 * the checked categories and turns the JSON array reply into SearchResult items for the adapter.
 * The progress dialog is closed whether or not the call succeeds.
 */
package com.garvedex.tvguide.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseActivityAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.acara.DetailAcaraAct;
import com.garvedex.tvguide.adapter.SearchAdapter;
import com.garvedex.tvguide.berita.DetailBeritaAct;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.dao.Film;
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

public class SearchAct extends BaseActivityAct {
	@InjectView(R.id.checkSelebriti)
	CheckBox checkSelebriti;
	@InjectView(R.id.checkBerita)
	CheckBox checkBerita;
	@InjectView(R.id.txtSearch)
	EditText txtSearch;
	@InjectView(R.id.checkAcaraTv)
	CheckBox checkAcaraTv;
	@InjectView(R.id.list)
	ListView list;
	@InjectView(R.id.checkFilm)
	CheckBox checkFilm;
	@InjectView(R.id.btnBack)
	ImageButton btnBack;
	
	private SearchAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		ButterKnife.inject(this);
		FontFactory.applyCustomFont((ViewGroup)findViewById(android.R.id.content), FontFactory.RobotoCondensed(SearchAct.this));
		txtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A key press delivers ACTION_DOWN then ACTION_UP, and only the down event of
                // Enter searches, so one press sends one request. Returning true consumes that
                // event so the field does not also handle it.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                	
                		search();

                    return true;
                }
                return false;
            }
        });
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txtSearch.requestFocus();
		showKeyboard();
		
		adapter = new SearchAdapter(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				SearchResult sr  = adapter.getItem(arg2);
				
				Intent i = null;
				// Types are matched ignoring case. news and celebrity pass only the id, while
				// news_group, tvshow and movie pass a converted object, and tvshow and movie both
				// open DetailAcaraAct.
				if (sr.getType().equalsIgnoreCase("news")) {
					i = new Intent(SearchAct.this, DetailBeritaAct.class);
					i.putExtra("object_id",sr.getId());	
				} else if(sr.getType().equalsIgnoreCase("news_group")) {
					Berita b = sr.toBerita();
					// The Berita is flagged with isGroup "yes" and passed whole, unlike a plain
					// news result, which passes only its id.
					b.setIsGroup("yes");
					i = new Intent(SearchAct.this, DetailBeritaAct.class);
					i.putExtra("berita",b);
				} else if (sr.getType().equalsIgnoreCase("tvshow")) {
					Film film = sr.toFilm();
					i = new Intent(SearchAct.this, DetailAcaraAct.class);
					i.putExtra("film", film);
				} else if (sr.getType().equalsIgnoreCase("celebrity")) {
					i = new Intent(SearchAct.this, DetailSelebritiAct.class);
					i.putExtra("object_id",sr.getId());
				} else if (sr.getType().equalsIgnoreCase("movie")) {
					Film film = sr.toFilm();
					i = new Intent(SearchAct.this, DetailAcaraAct.class);
					i.putExtra("film", film);
				}
				// unknown result types have no detail screen
				if (i != null) {
					startActivity(i);
				}
			}
		});
		
		addFooterAds();
	}
	
	public void addFooterAds() {
		// The ad view is added as a list footer so it scrolls below the last result.
		AdView adv = adsView("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdSize.MEDIUM_RECTANGLE);
		list.addFooterView(adv);
	}
	
	public void search() {
		showProgressDialog("Loading..");
		RequestParams params = new RequestParams();
		params.put("action", "search");
		params.put("searchtext", txtSearch.getText().toString());
		// Only checked categories add their flag; with none checked, the request carries just the
		// action and the text.
		if (checkAcaraTv.isChecked()) {
			params.put("tvshow", "yes");
		}
		if (checkBerita.isChecked()) {
			params.put("news", "yes");
		}
		if (checkSelebriti.isChecked()) {
			params.put("celebrity", "yes");
		}
		if (checkFilm.isChecked()) {
			params.put("movie", "yes");
		}
		
		TVGuideClient.post(this, "http://service.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				Logger.log(Log.INFO, "Response : "+content);
				// runOnUiThread makes the dialog close on the UI thread, whatever thread runs this
				// callback.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						closeProgressDialog();
					}
				});
				ArrayList<SearchResult> results = new ArrayList<SearchResult>();
				try {
					JSONArray array = new JSONArray(content);
					// getString throws for a missing key, which leaves the loop. With three items
					// where the second lacks object_url, results keep only the first. news_date is
					// optional and read only when present.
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
						if (json.has("news_date")) {
							s.setDate(json.getString("news_date"));
						}
						results.add(s);
						
					}
				} catch (Exception e) {
				}
				
				// pushData runs even when parsing stopped early and receives the items read so
				// far, possibly none.
				adapter.pushData(results);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish also closes the dialog, so it is dismissed after a failed request too,
				// where onSuccess does not run.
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
	    // activityStart here and activityStop in onStop are paired so analytics sees each visible
	    // period of the screen.
	    EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	}
	
}
