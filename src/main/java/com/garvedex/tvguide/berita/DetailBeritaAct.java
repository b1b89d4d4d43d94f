/*
 * Shows one news item, given either as a Berita in the "berita" extra or as an id in "object_id"
 * that NewsLoader fetches. onCreate finds the views, builds the pager adapter, starts a fetch with
 * a progress dialog when an id is present, and binds any passed Berita at once. The loader
 * callback stores the fetched item, binds it on the UI thread and closes the dialog. bindData
 * hands the item to the pager adapter and fills in the title and date.
 */
package com.garvedex.tvguide.berita;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.pageradapter.DetailBeritaPagerAdapter;
import com.garvedex.tvguide.dao.Berita;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.NewsLoader;
import com.garvedex.tvguide.util.Logger;
import com.viewpagerindicator.TabPageIndicator;

import java.text.SimpleDateFormat;

public class DetailBeritaAct extends BaseSlidingAct {

	private NewsLoader loader;
	
	TabPageIndicator pagerIndicator;
	ViewPager viewPager;
	TextView txtProgramName;
	TextView txtTime;

	Berita berita;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy");
	private DetailBeritaPagerAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_berita);

		viewPager = (ViewPager)findViewById(R.id.viewPager);
		pagerIndicator = (TabPageIndicator)findViewById(R.id.pagerIndicator);
		txtProgramName = (TextView)findViewById(R.id.txtProgramName);
		txtTime = (TextView)findViewById(R.id.txtTime);
			
		mAdapter = new DetailBeritaPagerAdapter(getSupportFragmentManager(), viewPager);
		 
		loader = new NewsLoader(this){

			@Override
			protected void onLoadSucces(final Berita data) {
				super.onLoadSucces(data);
			 
				mContext.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						berita = data;
						bindData();
						DetailBeritaAct.this.closeProgressDialog();
					}
					
				});
				
			}
		};
		
		// Missing extras throw inside this block, and the exception is caught; the dialog appears
		// only when a fetch was actually started.
		try{
			String id = getIntent().getExtras().getString("object_id");
			if(id != null){
				loader.loadDetailBeritaById(id);
				showProgressDialog("Loading..");
			}
		}catch(Exception ko){ko.printStackTrace();}
		// Without a "berita" extra, berita stays null and bindData does nothing until the fetch
		// returns.
		try{
			berita = (Berita) getIntent().getExtras().get("berita");
			bindData();
		}catch(Exception e){}
		
		viewPager.setAdapter(mAdapter);
		// Keeps up to five pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(5);
		viewPager.requestDisallowInterceptTouchEvent(true);
		pagerIndicator.setViewPager(viewPager);
		
		FontFactory.applyCustomFont(((ViewGroup) findViewById(android.R.id.content)), 
				FontFactory.RobotoCondensed(DetailBeritaAct.this));
		
	}
	
	private void bindData(){
		if(berita != null){
			
			Logger.log(Log.INFO, "Berita : " + berita.toString());
			mAdapter.setBerita(berita);
			mAdapter.notifyDataSetChanged();
			
			try {
				// The trimmed "yyyy-MM-dd" date is shown with the full month name; a parse failure
				// leaves txtTime unchanged, and the title is still set.
				txtTime.setText(sdf1.format(sdf.parse(berita.getDate().trim())));
			} catch (Exception e) {
			}
			txtProgramName.setText(berita.getTitle());
			
		}
	}
		
	@Override
	protected void onResume() {
		super.onResume();
	}
}
