/*
 * Drives a panel that shows the user's name and a notification list, or, once setDetailAcara is
 * called, a menu for one program. The menu has two toggles, already_save_mytvguide and
 * already_setting_alarm, plus a share action. AccountLoader is built in onActivityCreated, fetches
 * notifications and the account, and reports back through overridden callbacks; onClick sends both
 * toggles through the same loader. Each toggle writes the flipped flag into the DetailAcara row at
 * once; onComplete restores the flag from the labels on failure and redraws the menu from the
 * stored row. Views are bound in onCreateView, so setDetailAcara and onClick depend on that having
 * run.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.adapter.NotificationAdapter;
import com.garvedex.tvguide.dao.Account;
import com.garvedex.tvguide.dao.DetailAcara;
import com.garvedex.tvguide.dao.DetailAcaraDao;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.dao.Notification;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.profile.EditProfileAct;
import com.garvedex.tvguide.profile.ProfileAct;
import com.garvedex.tvguide.util.PrefUtils;

import java.util.ArrayList;

public class ProfileFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Filled by ButterKnife.inject in onCreateView. Until then, and after the view injector's
	 * reset, these fields are null.
	 */
	@InjectView(R.id.lyProfile)LinearLayout lyProfile;
	@InjectView(R.id.lyEditProfile)LinearLayout lyEditProfile;
	@InjectView(R.id.lyLogout)LinearLayout lyLogout;
	@InjectView(R.id.lyLogoutHeader)LinearLayout lyLogoutHeader;
	@InjectView(R.id.lyAddToMyTvG)LinearLayout lyAddToMyTvG;
	@InjectView(R.id.lyPasangAlarm)LinearLayout lyPasangAlarm;
	@InjectView(R.id.lyShare)LinearLayout lyShare;
	@InjectView(R.id.lyInfo)LinearLayout lyInfo;
	@InjectView(R.id.lyMoviewMenu)LinearLayout lyMoviewMenu;
	@InjectView(R.id.txtAddToMyTvG)TextView txtAddToMyTvG;
	@InjectView(R.id.txtPasangAlarm)TextView txtPasangAlarm;
	@InjectView(R.id.list)ListView list;
	@InjectView(R.id.txtTitle)TextView txtTitle;
	@InjectView(R.id.txtContent)TextView txtContent;
	@InjectView(R.id.txtTime)TextView txtTime;
	@InjectView(R.id.txtUsername)TextView txtUsername;
	private NotificationAdapter adapter;
	private AccountLoader loader;
	/**
	 * prog and da are set only by setDetailAcara. onClick and onComplete read them to build
	 * requests and rewrite the stored row.
	 */
	private Film prog;
	private DetailAcara da;
	/**
	 * Switches the panel to the program menu: it shows lyMoviewMenu, hides the list and lyInfo,
	 * and fills in the title, "time - time_end" and the channel title. Each toggle label is chosen
	 * from the stored flag, and onClick and onComplete later read those label texts back as the
	 * current state. Any exception, such as one from views not yet bound, is swallowed, and the
	 * screen is left partly updated.
	 */
	public void setDetailAcara(DetailAcara da,final Film prog) {
		try {
			this.da=da;
			this.prog=prog;
			lyMoviewMenu.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
			lyInfo.setVisibility(View.GONE);
			txtTitle.setText(prog.getTitle());
			txtContent.setText(prog.getTime()+" - "+prog.getTime_end());
			txtTime.setText(prog.getChannelTitle());
			// A true already_save_mytvguide flag gives the hapus_mytvg label and a false one gives
			// tambah_mytvg. The alarm label follows the same rule below.
			if(da.getAlready_save_mytvguide())
				txtAddToMyTvG.setText(getResources().getString(R.string.hapus_mytvg));
			else
				txtAddToMyTvG.setText(getResources().getString(R.string.tambah_mytvg));
			if(da.getAlready_setting_alarm())
				txtPasangAlarm.setText(getResources().getString(R.string.hapus_alarm));
			else
				txtPasangAlarm.setText(getResources().getString(R.string.pasang_alarm));
		} catch (Exception e) {
		}
		
	}
	/**
	 * No arguments Bundle is set, so da and prog exist only on this instance and have to be passed
	 * in again through setDetailAcara.
	 */
	public static ProfileFragment newInstance() {
        ProfileFragment f = new ProfileFragment();
        return f;
    }
	
	@Override
	public void onAttach(Activity activity) {
		// The host activity must be a BaseSlidingAct, otherwise this cast throws. mContext is
		// assigned before super.onAttach runs.
		mContext=(BaseSlidingAct)activity;
		mInflater = LayoutInflater.from(mContext);
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_profile, null);
		ButterKnife.inject(this,v);
		FontFactory.applyCustomFont((ViewGroup)v, FontFactory.RobotoCondensed(mContext));
		
		// One listener, this fragment, serves all seven views. onClick tells them apart by
		// comparing references.
		lyProfile.setOnClickListener(this);
		lyEditProfile.setOnClickListener(this);
		lyLogout.setOnClickListener(this);
		lyLogoutHeader.setOnClickListener(this);
		lyAddToMyTvG.setOnClickListener(this);
		lyPasangAlarm.setOnClickListener(this);
		lyShare.setOnClickListener(this);
		
		// The adapter has to exist before onActivityCreated starts the loader, because
		// onNotificationComplete pushes data into it.
		adapter=new NotificationAdapter(mContext);
		list.setAdapter(adapter);
		
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			loader=new AccountLoader(mContext){
				@Override
				public void onNotificationComplete(ArrayList<Notification> datas) {
					super.onNotificationComplete(datas);
					// With at least one notification the list is shown and lyInfo is hidden; an
					// empty result does the reverse. pushData runs in both cases.
					if(datas.size()>0){
						lyInfo.setVisibility(View.GONE);
						list.setVisibility(View.VISIBLE);
					}else{
						lyInfo.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
					}
					adapter.pushData(datas);
				}
				@Override
				public void onAccountComplete(Account ac) {
					super.onAccountComplete(ac);
					txtUsername.setText(ac.getName());
				}
				@Override
				public void onComplete(boolean success, String message) {
					super.onComplete(success, message);
					// The progress dialog opened in onClick is closed, and the message is shown
					// through showErrorDialog whether or not success is true.
					mContext.closeProgressDialog();
					mContext.showErrorDialog(message);
					try {
						// A refused toggle: the labels still show the state before the tap, so the
						// stored flags go back to it
						if(!success){
							// Worked case: the label read hapus_mytvg, so onClick sent add true
							// and stored false. The label still reads hapus_mytvg, so this line
							// sets the flag back to true before the row is saved.
							da.setAlready_save_mytvguide(txtAddToMyTvG.getText().toString().equals(getResources().getString(R.string.hapus_mytvg)));
							da.setAlready_setting_alarm(txtPasangAlarm.getText().toString().equals(getResources().getString(R.string.hapus_alarm)));
							getSessionDao().getDetailAcaraDao().insertOrReplace(da);
						}
						// reload the stored detail so the menu labels reflect the saved state
						DetailAcara savedDetail=getSessionDao().getDetailAcaraDao().queryBuilder().where(DetailAcaraDao.Properties.Program_pdc_id.eq(da.getProgram_pdc_id())).build().list().get(0);
						// setDetailAcara also replaces da with the reloaded row, so later clicks
						// work on the stored copy. If no row matches, get(0) throws and the catch
						// swallows it.
						setDetailAcara(savedDetail, prog);
					} catch (Exception e) {
					}
				}
			};
			// Both requests use the same loader instance. Their results arrive only through the
			// overridden callbacks above.
			loader.getNotification();
			loader.loadProfile();
		} catch (Exception e) {
		}
		
		
	}
	@Override
	public void onClick(View v) {
		if(v==lyEditProfile){
			Intent i=new Intent(mContext, EditProfileAct.class);
			startActivity(i);
		}else if(v==lyProfile){
			Intent i=new Intent(mContext, ProfileAct.class);
			// ProfileAct receives the logged-in user's id under the key member_id.
			i.putExtra("member_id", PrefUtils.getUserId(mContext));
			startActivity(i);
		}else if(v==lyLogout || v==lyLogoutHeader){
			// The static mContext may be another, later screen; the logout belongs to this one.
			getBaseAct().onLogout();
		}else if(v==lyShare){
		    Intent sendIntent = new Intent();
		    sendIntent.setAction(Intent.ACTION_SEND);
		    // The program's web URL is sent as plain text through the system chooser.
		    sendIntent.putExtra(Intent.EXTRA_TEXT, da.getWeb_url());
		    sendIntent.setType("text/plain");
		    startActivity(Intent.createChooser(sendIntent, "Share using"));
		}else if (v==lyAddToMyTvG) {
			mContext.showProgressDialog("Loading...");
			// the label shows the remove text when already saved, so the tap toggles the state
			boolean add=txtAddToMyTvG.getText().toString().equals(getResources().getString(R.string.hapus_mytvg))?true:false;
			loader.addToMyTVG("pdc",da.getProgram_pdc_id(), add);
			// The stored flag is set to the opposite of add before the request finishes.
			// onComplete puts it back if the server refuses, then reloads this row to refresh the
			// labels.
			da.setAlready_save_mytvguide(add?false:true);
			// The row is written before the server answers, so the stored flag already holds the
			// requested state while the request is pending.
			getSessionDao().getDetailAcaraDao().insertOrReplace(da);
		}else if(v==lyPasangAlarm){
			mContext.showProgressDialog("Loading...");
			// The alarm toggle works the same way: add is true when the label shows hapus_alarm,
			// and the stored already_setting_alarm flag becomes the opposite of add before the
			// reply arrives.
			boolean add=txtPasangAlarm.getText().toString().equals(getResources().getString(R.string.hapus_alarm))?true:false;
			loader.pasangAlarm("pdc",da.getProgram_pdc_id(), add);
			da.setAlready_setting_alarm(add?false:true);
			getSessionDao().getDetailAcaraDao().insertOrReplace(da);
		}
	}

}
