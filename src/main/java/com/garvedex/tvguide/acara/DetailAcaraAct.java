/*
 * Shows the detail screen for one TV program passed in the intent extra "film" and lets the user
 * check in, rate, review, set or remove an alarm, or watch online. onCreate shows the passed
 * program at once, then AcaraLoader fetches the full DetailAcara, whose callback fills the header,
 * the stars, the pager adapter and the button states. User actions go through AccountLoader. Its
 * completion callback closes the progress dialog and reloads the detail, so counts and button
 * labels refresh after each action. Check-in, rating and review first need a non-empty session and
 * otherwise open LoginDialogAct.
 */
package com.garvedex.tvguide.acara;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.TVGuideApp;
import com.garvedex.tvguide.adapter.pageradapter.DetailAcaraPagerAdapter;
import com.garvedex.tvguide.dao.Channel;
import com.garvedex.tvguide.dao.ChannelDao;
import com.garvedex.tvguide.dao.DetailAcara;
import com.garvedex.tvguide.dao.Film;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.listener.OnResponseListener;
import com.garvedex.tvguide.loader.AcaraLoader;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.login.LoginDialogAct;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.util.PrefUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class DetailAcaraAct extends BaseSlidingAct implements View.OnClickListener{

	private AcaraLoader loader;
	private DetailAcaraPagerAdapter mAdapter;
	private Film program;
	
	/**
	 * Parses the program's stored year-month-day string so that sdf1 can show it as day, full
	 * month name and year.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy");
	
	ViewPager viewPager;
	TabPageIndicator pagerIndicator;
	ImageView imgChannel;
	TextView txtChannelName,txtProgramName,txtTime,txtJumlahPenonton;
	ImageView imgStar1,imgStar2,imgStar3,imgStar4,imgStar5;
	Button btnCheckin,btnBeriNilai,btnOnline,btnSetAlarm;
	
	private ImageLoader imageLoader;
	
	private AccountLoader acloader;
	
	private DetailAcara da;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_acara);
		
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		pagerIndicator = (TabPageIndicator)findViewById(R.id.pagerIndicator);
		txtChannelName = (TextView)findViewById(R.id.txtChannelName);
		txtProgramName = (TextView)findViewById(R.id.txtProgramName);
		txtTime = (TextView)findViewById(R.id.txtTime);
		txtJumlahPenonton = (TextView)findViewById(R.id.txtJumlahPenonton);
		imgChannel = (ImageView)findViewById(R.id.imgChannel);
		imgStar1 = (ImageView)findViewById(R.id.imgStar1);
		imgStar2 = (ImageView)findViewById(R.id.imgStar2);
		imgStar3 = (ImageView)findViewById(R.id.imgStar3);
		imgStar4 = (ImageView)findViewById(R.id.imgStar4);
		imgStar5 = (ImageView)findViewById(R.id.imgStar5);
		
		btnCheckin = (Button)findViewById(R.id.btnCheckIn);
		btnBeriNilai = (Button)findViewById(R.id.btnBeriNilai);
		btnOnline = (Button)findViewById(R.id.btnOnline);
		btnSetAlarm = (Button)findViewById(R.id.btnSetAlarm);
		
		btnCheckin.setOnClickListener(this);
		btnBeriNilai.setOnClickListener(this);
		btnOnline.setOnClickListener(this);
		btnSetAlarm.setOnClickListener(this);
		
		imageLoader = ImageLoader.getInstance();
		
		// The adapter gets the program here and the loaded DetailAcara later through
		// setDetailAcara, so its pages can show the basic data before the load finishes.
		mAdapter = new DetailAcaraPagerAdapter(getSupportFragmentManager(),viewPager);
		viewPager.setAdapter(mAdapter);
		// Keeps up to six pages on each side of the current page alive, so swiping between tabs
		// does not rebuild their fragments.
		viewPager.setOffscreenPageLimit(6);
		viewPager.requestDisallowInterceptTouchEvent(true);
		pagerIndicator.setViewPager(viewPager);
		
		// Every account action (check-in, alarm, rating, review) ends here: the dialog opened by
		// the caller is closed and the detail is fetched again to show the server's updated state.
		acloader = new AccountLoader(this){
			@Override
			public void onComplete(boolean complete,String message){
				super.onComplete(complete,message);
				
				closeProgressDialog();
				loader.loadDetailTVShow(program.getPdc());
			}
		};
		
		// Created before the try block below, which calls loader.loadDetailTVShow; acloader only
		// reads loader when its callback runs.
		loader = new AcaraLoader(this){
			@Override
			public void onComplete(DetailAcara da){
				super.onComplete(da);
				closeProgressDialog();
				// Stored in the field because the click handlers and dialogs read da. Until this
				// runs, da is null.
				DetailAcaraAct.this.da = da;
				mAdapter.setDetailAcara(da);
				
				txtChannelName.setText(da.getProgram_pdc_channel());
				txtProgramName.setText(da.getProgram_pdc_title());
				
				if(program.getTime() != null){
					try {
						Date d = sdf.parse(program.getDate());
						txtTime.setVisibility(View.VISIBLE);
						// Gives text such as "<formatted date> | 19:00 - 20:00"; the start time is
						// trimmed and the end time is used as stored.
						txtTime.setText(sdf1.format(d) + " | " + program.getTime().trim() + " - " +program.getTime_end());
						txtTime.setVisibility(View.VISIBLE);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
				}else{
					txtTime.setText("");
					txtTime.setVisibility(View.GONE);
				}
				
				txtJumlahPenonton.setText(da.getTotal_attendance());
				
				// The server score is halved onto the five-star scale, e.g. a total of 7 gives
				// 3.5, which bindScore shows as three full stars and a half fourth.
				bindScore(da.getTotal_score()/2.0);
				
				profileFragment.setDetailAcara(da,program);
				
				// A user who already checked in gets a gray, disabled check-in button, so a second
				// check-in cannot be sent.
				if(da.getAlready_attend()){
					btnCheckin.setBackgroundResource(R.color.gray);
					btnCheckin.setEnabled(false);
				}else{
					btnCheckin.setBackgroundResource(R.color.red_nonton_online);
					btnCheckin.setEnabled(true);
				}
				
				// The alarm button's label doubles as its state: onClick compares the text with
				// hapus_alarm to decide whether to remove or set the alarm.
				if(da.getAlready_setting_alarm())
					btnSetAlarm.setText(getResources().getString(R.string.hapus_alarm));
				else
					btnSetAlarm.setText(getResources().getString(R.string.pasang_alarm));
			}
		};
		
		try {
			// Any failure in this block, such as a missing extra or a date that does not parse, is
			// caught below, and the screen keeps the values already set.
			this.program = (Film)getIntent().getExtras().get("film");
			
			Logger.log(Log.INFO,"Film ID : " + program.getPdc() + ", title : " + program.getTitle() + ", channel " + program.getChannelTitle());
			
			mAdapter.setProgram(program);
			txtProgramName.setText(program.getTitle());
			txtChannelName.setText(program.getChannelTitle());
			
			loader.loadDetailTVShow(program.getPdc());
			
			if(program.getTime() != null){
				Date d = sdf.parse(program.getDate());
				
				txtTime.setVisibility(View.VISIBLE);
				txtTime.setText(sdf1.format(d) + " | " + program.getTime().trim() + " - " +program.getTime_end());
			}else{
				txtTime.setText("");
				txtTime.setVisibility(View.GONE);
			}
			
			imageLoader.displayImage(program.getChannelImage(),  imgChannel);
		} catch (Exception ko) {
			ko.printStackTrace();
		}
		
		Typeface font = FontFactory.RobotoCondensed(this);
		FontFactory.applyCustomFont((ViewGroup)findViewById(android.R.id.content), font);
		
		System.gc();
		
		imgChannel.setOnClickListener(this);
		
		Tracker t = ((TVGuideApp) this.getApplication()).getTracker(TVGuideApp.TrackerName.APP_TRACKER);
        t.setScreenName("Detail Acara");
        t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	/**
	 * Shows a progress dialog while the detail reloads; the loader's onComplete closes it.
	 */
	public void refresh(){
		loader.loadDetailTVShow(program.getPdc());
		showProgressDialog("Loading...");
	}
	
	/**
	 * Matches only exact half-star steps from 0.5 to 5; other values change no star. Each step
	 * first calls itself for the score below it to fill the lower stars, then sets its own star.
	 * For example, 3.5 calls bindScore(3), which calls bindScore(2) and then bindScore(1); this
	 * makes stars 1 to 3 full and star 4 half.
	 */
	public void bindScore(double score){
		if(score == 0.5)
			imgStar1.setImageResource(R.drawable.icon_star_half);
		if(score == 1.0)
			imgStar1.setImageResource(R.drawable.icon_star_full);
		if(score == 1.5){
			bindScore(1);
			imgStar2.setImageResource(R.drawable.icon_star_half);
		}
		if(score == 2){
			bindScore(1);
			imgStar2.setImageResource(R.drawable.icon_star_full);
		}
		if(score == 2.5){
			bindScore(2);
			imgStar3.setImageResource(R.drawable.icon_star_half);
		}
		if(score == 3){
			bindScore(2);
			imgStar3.setImageResource(R.drawable.icon_star_full);
		}
		if(score == 3.5){
			bindScore(3);
			imgStar4.setImageResource(R.drawable.icon_star_half);
		}
		if(score == 4){
			bindScore(3);
			imgStar4.setImageResource(R.drawable.icon_star_full);
		}
		if(score == 4.5){
			bindScore(4);
			imgStar5.setImageResource(R.drawable.icon_star_half);
		}
		if(score == 5){
			// Goes through 4.5, which makes star 5 half; the next line then replaces it with a
			// full star.
			bindScore(4.5);
			imgStar5.setImageResource(R.drawable.icon_star_full);
		}
	}
	
	/**
	 * Request code for the login screen opened from a check-in click; onActivityResult matches it
	 * to retry the check-in.
	 */
	private final static int CHECKIN = 109;

	@Override
	public void onClick(View v){
		super.onClick(v);
		
		if(v == btnBeriNilai){
			showUlasan();
		}else if(v ==btnCheckin){
			try{
				try{
					// A missing or empty session means no login; the thrown exception reaches the
					// outer catch, which opens the login screen for a result.
					if(PrefUtils.getSession(DetailAcaraAct.this) == null || PrefUtils.getSession(DetailAcaraAct.this).length() == 0){
						throw new Exception();
					}else{
						// The local record is updated at once, e.g. an attendance of "12" is
						// stored as "13", so the screen is correct before the server answers.
						da.setAlready_attend(true);
						da.setTotal_attendance((Integer.parseInt(da.getTotal_attendance()) + 1) + "");
						getDaoSession().getDetailAcaraDao().insertOrReplace(da);
						
						acloader.checkin(program.getPdc(), "");
						btnCheckin.setBackgroundResource(R.color.gray);
						btnCheckin.setEnabled(false);
						txtJumlahPenonton.setText(da.getTotal_attendance());
					}
				}catch(NullPointerException ne){
				}
			}catch(Exception ko){
				ko.printStackTrace();
				
				Intent i = new Intent(DetailAcaraAct.this,LoginDialogAct.class);
				// The object_type extra is sent to the login screen: 3 for check-in, 2 for rating
				// and 4 for review.
				i.putExtra("object_type", 3);
				startActivityForResult(i,CHECKIN);
			}
		}else if(v == imgChannel){
			try{
				// Finds the program's channel in the local database and opens its schedule. If
				// nothing matches, get(0) throws and the click does nothing.
				Channel channel = getDaoSession().getChannelDao().queryBuilder().where(ChannelDao.Properties.Id.eq(program.getChannelId())).build().list().get(0);
				Intent i = new Intent(DetailAcaraAct.this,JadwalAcaraByChannelAct.class);
				i.putExtra("channel", channel);
				startActivity(i);
			}catch(Exception e){}
		}else if(v == btnOnline){
			nontonOnlie();
		}else if(v == btnSetAlarm){
			showProgressDialog("Loading...");
			
			// save is true when the button shows the remove label. It is passed to pasangAlarm,
			// and the local flag is set to its opposite, so removing an alarm stores false.
			boolean save = btnSetAlarm.getText().toString().equals(getResources().getString(R.string.hapus_alarm));
			
			try{
				acloader.pasangAlarm("pdc", da.getProgram_pdc_id(),save);
				da.setAlready_setting_alarm(!save);
				getDaoSession().getDetailAcaraDao().insertOrReplace(da);
			}catch(Exception ko){
			}
		}
	}
	
	@Override
	protected void onResume() {
		try{
			super.onResume();
		}catch(Exception ko){}
	}
	
	public void nontonOnlie(){
		showProgressDialog("Loading...");
		// The response is JSON holding either error_desc, whose text is shown as the error, or
		// source and type. A type of "youtube" opens the YouTube player and any other type opens
		// the general stream player. A load exception or malformed JSON shows "Streaming tidak
		// tersedia" instead.
		loader.getStreamingSource(program.getChannelId(),new OnResponseListener(){
			@Override
			public void onLoadFinish(String message, Throwable exception) {
				closeProgressDialog();
				
				String source = "";
				String type = "";
				String messageError = "";
				try{
					if(exception != null)
						throw new Exception();
					
					JSONObject json = new JSONObject(message);
					
					if(json.has("error_desc")){
						messageError = json.getString("error_desc");
					}else{
						source = json.getString("source");
						type = json.getString("type");
					}
				}catch(Exception ko){
					messageError = "Streaming tidak tersedia";
				}
				
				if(messageError.length() > 0){
					showErrorDialog(messageError);
				}else if(type.equalsIgnoreCase("youtube")){
					openYouTube(source);
				}else{
					openStreaming(source);
				}
			}
		});
	}
	
	public void showRatingDialog(){
		try{
			// A null session throws on length() and an empty one throws explicitly; both open the
			// login screen with object_type 2.
			if(PrefUtils.getSession(this).length() == 0){
				throw new Exception();
			}else{
				final Dialog rankDialog = new Dialog(this);
				rankDialog.setContentView(R.layout.dialog_rating);
				rankDialog.setCancelable(true);
				final RatingBar ratingBar = (RatingBar)rankDialog.findViewById(R.id.dialog_ratingbar);
				ratingBar.setRating(0);
				rankDialog.setTitle(da.getProgram_pdc_name());
				
				Button updateButton = (Button) rankDialog.findViewById(R.id.rank_dialog_button);
				
				updateButton.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						rankDialog.dismiss();
						
						showProgressDialog("Loading..");
						// The rating is cut to a whole number before it is sent, so 3.5 stars are
						// sent as "3".
						acloader.beriNilai(da.getProgram_pdc_id(), (int) ratingBar.getRating()+"");
					}
				});
				
				rankDialog.show();
			}
		}catch(Exception ko){
			Intent i = new Intent(DetailAcaraAct.this,LoginDialogAct.class);
			i.putExtra("object_type", 2);
			startActivity(i);
		}
	}
	
	public void showUlasan(){
		try{
			if(PrefUtils.getSession(this).length() == 0){
				throw new Exception();
			}else{
				final Dialog rankDialog = new Dialog(this);
				rankDialog.setContentView(R.layout.dialog_ulasan);
				rankDialog.setCancelable(true);
				rankDialog.setTitle("Ulasan");
				
				Button updateButton = (Button) rankDialog.findViewById(R.id.rank_dialog_button);
				final RatingBar ratingBar = (RatingBar)rankDialog.findViewById(R.id.dialog_ratingbar);
				ratingBar.setRating(0);
				
				updateButton.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						// A rating is required. Title and review must be both filled or both
						// empty, and the error is shown on whichever one is missing.
						if(ratingBar.getRating() == 0){
							((EditText)rankDialog.findViewById(R.id.txtErrorRating)).setError("Rating harus diisi");
							((EditText)rankDialog.findViewById(R.id.txtErrorRating)).requestFocus();
						}else if(((EditText)rankDialog.findViewById(R.id.txtTitle)).getText().toString().trim().length() == 0 && ((EditText)rankDialog.findViewById(R.id.txtReview)).getText().toString().trim().length() > 0){
							((EditText)rankDialog.findViewById(R.id.txtTitle)).setError("Judul tidak boleh kosong!");
						}else if(((EditText)rankDialog.findViewById(R.id.txtReview)).getText().toString().trim().length() == 0 && ((EditText)rankDialog.findViewById(R.id.txtTitle)).getText().toString().trim().length() > 0){
							((EditText)rankDialog.findViewById(R.id.txtReview)).setError("Review tidak boleh kosong!");
						}else{
							rankDialog.dismiss();
							
							showProgressDialog("Loading..");
							acloader.beriUlasan(da.getProgram_pdc_id(),((EditText)rankDialog.findViewById(R.id.txtTitle)).getText().toString() , ((EditText)rankDialog.findViewById(R.id.txtReview)).getText().toString(), (int) ratingBar.getRating() + "");
						}
					}
				});
				
				rankDialog.show();
			}
		}catch(Exception ko){
			Intent i = new Intent(DetailAcaraAct.this,LoginDialogAct.class);
			i.putExtra("object_type", 4);
			startActivity(i);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == CHECKIN && resultCode == RESULT_OK){
			onClick(btnCheckin);
		}
	}
}
