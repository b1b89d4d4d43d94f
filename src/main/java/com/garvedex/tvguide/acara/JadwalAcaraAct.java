/*
 * Shows today's TV schedule as an expandable list, with one group per channel holding that
 * channel's programs around the current time. The PAID_TV intent flag picks local or paid channels
 * and the matching menu entry and title. ChannelLoader's callback stores the channel list as the
 * group headers and then starts AcaraLoader. AcaraLoader's callback builds each channel's program
 * list from the local database and pushes headers and children to the adapter. Only one group
 * stays open at a time, and the open one is remembered in selectedHeader and expanded again after
 * each data push.
 */
package com.garvedex.tvguide.acara;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.expandable.JadwalAcaraExpandableAdapter;
import com.garvedex.tvguide.dao.AcaraSekarang;
import com.garvedex.tvguide.dao.AcaraSekarangDao;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AcaraLoader;
import com.garvedex.tvguide.loader.ChannelLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class JadwalAcaraAct extends BaseSlidingAct{
	private JadwalAcaraExpandableAdapter adapter;
	
	private AcaraLoader acaraLoader;
	private ChannelLoader channelLoader;
	
	private ExpandableListView list;
	
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
	
	/**
	 * Group headers, replaced by ChannelLoader's result. _listDataChild maps each channel id to
	 * the programs shown under it.
	 */
	private List<Channel> _listDataHeader = new ArrayList<Channel>();
    private HashMap<String, List<AcaraSekarang>> _listDataChild = new HashMap<String, List<AcaraSekarang>>();
	
    /**
     * Index of the open group, 0 at first, so the first channel opens after the first load.
     */
    private int selectedHeader = 0;
    
	private boolean paidTv = false;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jadwal_acara);
		
		list = (ExpandableListView)findViewById(R.id.expandList);
		
		adapter = new JadwalAcaraExpandableAdapter(JadwalAcaraAct.this);
		list.setAdapter(adapter);
		
		try{
			// With no extras or no flag, the exception is ignored and the screen shows local
			// channels.
			paidTv = getIntent().getExtras().getBoolean("PAID_TV");
		}catch(Exception ko){}
		
		acaraLoader = new AcaraLoader(this){
			@Override
			protected void onLoadSucces(List<AcaraSekarang> listData) {
				super.onLoadSucces(listData);
				runOnUiThread(new Runnable() {
					public void run() {
						_listDataChild.clear();
						
						for (Channel c : _listDataHeader) {
							_listDataChild.put(c.getId(),getAcaraByChannelId(c.getId()));
						}
						
						adapter.push(_listDataHeader, _listDataChild);
						// Expanding the group fires the expand listener below, which collapses
						// every other group.
						list.expandGroup(selectedHeader,true);
					}
				});
			}
		};
		
		channelLoader = new ChannelLoader(this){
			@Override
			protected void onLoadSucces(List<Channel> listData) {
				super.onLoadSucces(listData);
				
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						// The program load starts only after the channel list is stored, because
						// the program callback builds one child list per stored channel.
						_listDataHeader = listData;
						acaraLoader.loadJadwalAcara();
					}
				});
			}
		};

		channelLoader.loadListChannel(false,paidTv);
		
		if(paidTv){
			selectMenu(btnJadwalAcaraTvBayar, viewJadwalAcaraTvBayar);
			setTitle("Jadwal TV Berbayar");
		}else{
			selectMenu(btnJadwalAcara, viewJadwalAcara);
			setTitle("Jadwal TV Lokal");
		}
		
		
		
		list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {
				for (int i = 0; i < _listDataHeader.size(); i++) {
					if (groupPosition != i) {
						list.collapseGroup(i);
					}
				}
				// Collapsing every other group keeps a single channel open, and storing the index
				// lets the next data push reopen it.
				selectedHeader = groupPosition;
			}
		});
		
		Typeface font = FontFactory.RobotoCondensed(this);
		FontFactory.applyCustomFont((ViewGroup)findViewById(android.R.id.content), font);
		
		System.gc();
		
		runOnUiThread(new Runnable() {
			public void run() {
				addFooterAds();
			}
		});
	}
	
	public void addFooterAds(){
		final AdView adv = new AdView(this);
		adv.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adv.setAdSize(AdSize.MEDIUM_RECTANGLE);
		
		// The ad request is posted one second later on the main thread, while the view is added to
		// the list footer at once.
		new Handler().postDelayed(new Runnable(){
			public void run(){
				AdRequest adRequest = new AdRequest.Builder().build();
				adv.loadAd(adRequest);
			}
		}, 1000);
		
		list.addFooterView(adv);
	}
	
	/**
	 * Compares today's date and the current HH:mm as strings, which orders correctly because both
	 * are zero-padded 24-hour text. The result lists, in order, the latest program that ended
	 * before now, the programs running now, and the next three starting after now. For example, at
	 * 14:30 it holds the one that ended at 14:00, the one from 14:00 to 15:00, and those starting
	 * at 15:00, 16:00 and 17:00.
	 */
	public List<AcaraSekarang> getAcaraByChannelId(String id) {
		Date d = new Date();
		String hari = sdf.format(d);
		String jam = sdfTime.format(d);
		
		List<AcaraSekarang> acara = getDaoSession().getAcaraSekarangDao().queryBuilder().where(
				AcaraSekarangDao.Properties.ChannelId.eq(id), 
				AcaraSekarangDao.Properties.Date.eq(hari), 
				AcaraSekarangDao.Properties.Time_end.lt(jam)
			).orderDesc(AcaraSekarangDao.Properties.Time).limit(1).build().list();
		
		acara.addAll(getDaoSession().getAcaraSekarangDao().queryBuilder().where(
				AcaraSekarangDao.Properties.ChannelId.eq(id), 
				AcaraSekarangDao.Properties.Date.eq(hari), 
				AcaraSekarangDao.Properties.Time.lt(jam),
				AcaraSekarangDao.Properties.Time_end.gt(jam)
			).build().list());
			
		
		// This list is sorted by start time ascending and capped at three items.
		acara.addAll(getDaoSession().getAcaraSekarangDao().queryBuilder().where(
				AcaraSekarangDao.Properties.ChannelId.eq(id), 
				AcaraSekarangDao.Properties.Date.eq(hari), 
				AcaraSekarangDao.Properties.Time.gt(jam)
			).orderAsc(AcaraSekarangDao.Properties.Time).limit(3).build().list());
		
		return acara;
	}
}
