/*
 * Lists channels as groups of an expandable list, each holding a short run of today's shows.
 * Loading happens in two steps. The channel loader's success callback stores the channel list and
 * starts the show loader. The show loader's callback then rebuilds the per-channel child lists
 * from the local DAO and pushes headers and children to the adapter. Both callbacks do their work
 * on the UI thread. The group-expand listener keeps a single group open and remembers its index,
 * so that group reopens after each refresh.
 */
package com.garvedex.tvguide.acara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.expandable.JadwalAcaraExpandableAdapter;
import com.garvedex.tvguide.dao.AcaraSekarang;
import com.garvedex.tvguide.dao.AcaraSekarangDao;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.fragment.BaseFragment;
import com.garvedex.tvguide.loader.AcaraLoader;
import com.garvedex.tvguide.loader.ChannelLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class JadwalAcaraFragment extends BaseFragment {

	@InjectView(R.id.expandList)	ExpandableListView list;
	
	private JadwalAcaraExpandableAdapter adapter;
	private ChannelLoader channelLoader;
	private AcaraLoader acaraLoader;
	/**
	 * Both formats are zero-padded, so the date and time strings built from them are compared as
	 * text in the queries below, for example "09:30" sorts before "14:05".
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
	
	/**
	 * This list is replaced wholesale by the channel loader's result. It is not copied into.
	 */
	private List<Channel> _listDataHeader = new ArrayList<Channel>();
	/**
	 * Keyed by channel id, and cleared and refilled on every show load.
	 */
	private HashMap<String, List<AcaraSekarang>> _listDataChild = new HashMap<String, List<AcaraSekarang>>(); 
	/**
	 * Starts at 0, so the first channel opens after the first load. The expand listener updates
	 * it.
	 */
	private int selectedHeader=0;
	public static JadwalAcaraFragment newInstance(){
		JadwalAcaraFragment fragment = new JadwalAcaraFragment();
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The host activity must be a BaseSlidingAct, otherwise this cast throws
		// ClassCastException.
		mContext = (BaseSlidingAct)activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
	  	View v = inflater.inflate(R.layout.activity_jadwal_acara, null);
	  
	  	// The list field must be bound here, before onActivityCreated uses it.
	  	ButterKnife.inject(this,v);
	  	
	  	return v;
	  }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new JadwalAcaraExpandableAdapter(mContext);
		
		list.setAdapter(adapter);
		
		// Created before channelLoader because that loader's callback calls acaraLoader.
		acaraLoader = new AcaraLoader(mContext){
			@Override
			protected void onLoadSucces(List<AcaraSekarang> listData) {
				super.onLoadSucces(listData);
				// The adapter and list are touched only inside runOnUiThread.
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_listDataChild.clear();
						for(Channel c : _listDataHeader){
							// Each channel's children come from getAcaraByChannelId, which queries
							// the database directly rather than reading listData.
							_listDataChild.put(c.getId(), getAcaraByChannelId(c.getId()));
						}
						adapter.push(_listDataHeader, _listDataChild);
						// The second argument animates the expansion.
						list.expandGroup(selectedHeader,true);
					}
				});
				
			}	
		};
		
		channelLoader = new ChannelLoader(mContext){
			@Override
			protected void onLoadSucces(List<Channel> listData) {
				super.onLoadSucces(listData);
				mContext.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						_listDataHeader = listData;
						// Shows are only loaded once headers exist, since the child map is built
						// by walking _listDataHeader.
						acaraLoader.loadJadwalAcara();
					}
				});
			}
		};
		
		channelLoader.loadListChannel(false, false);
		
		mContext.setTitle(getResources().getString(R.string.jadwal_acara).toUpperCase());
		mContext.selectMenu(mContext.btnJadwalAcara, mContext.viewJadwalAcara);
		
		// keep only one channel group expanded at a time
		list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Expanding group 2 of five collapses groups 0, 1, 3 and 4.
				for(int i=0;i < _listDataHeader.size();i++){
					if(groupPosition != i){
						list.collapseGroup(i);
					}
				}
				selectedHeader = groupPosition;
			}
		});
		
		FontFactory.applyCustomFont((ViewGroup) mContext.findViewById(android.R.id.content), FontFactory.RobotoCondensed(mContext));
		System.gc();
	}
	
	// previous show, current show and the next three shows of today
	public List<AcaraSekarang> getAcaraByChannelId(String id){
		// One Date feeds all three queries, so they compare against the same day and minute.
		Date d = new Date();
		String hari = sdf.format(d);
		String jam = sdfTime.format(d);
		// First query: shows on this channel that ended before now, newest start first, limited to
		// one. At 14:05 a show running 12:00 to 13:30 qualifies.
		List<AcaraSekarang> acara = mContext.getDaoSession().getAcaraSekarangDao().queryBuilder()
					.where(
						AcaraSekarangDao.Properties.ChannelId.eq(id),
						AcaraSekarangDao.Properties.Date.eq(hari),
						AcaraSekarangDao.Properties.Time_end.lt(jam)
					)
					.orderDesc(AcaraSekarangDao.Properties.Time).limit(1).build().list();
		// Second query: shows that started before now and end after it, with no limit, so
		// overlapping entries all appear. At 14:05 a show running 13:30 to 15:00 qualifies.
		acara.addAll(
				mContext.getDaoSession().getAcaraSekarangDao().queryBuilder()
					.where(
						AcaraSekarangDao.Properties.ChannelId.eq(id),
						AcaraSekarangDao.Properties.Date.eq(hari),
						AcaraSekarangDao.Properties.Time.lt(jam),
						AcaraSekarangDao.Properties.Time_end.gt(jam)
						)
						.build().list()
		);
		// Third query: shows starting after now in ascending order, capped at three.
		acara.addAll(
				mContext.getDaoSession().getAcaraSekarangDao().queryBuilder()
					.where(
						AcaraSekarangDao.Properties.ChannelId.eq(id),
						AcaraSekarangDao.Properties.Date.eq(hari),
						AcaraSekarangDao.Properties.Time.gt(jam)
					)
					.orderAsc(AcaraSekarangDao.Properties.Time).limit(3).build().list()
		);		
		// The results are appended in query order: previous show, then current, then upcoming. The
		// list is empty when the channel has nothing scheduled today.
		return acara;
	}
}
