/*
 * Runs a sign-up form that can be pre-filled from an Account passed in the intent, validates it
 * and submits it through an AccountLoader, and also offers a Facebook login path. onCreate binds
 * the widgets, routes their clicks to onClick, and creates the loader whose callbacks close the
 * progress dialog and either show the server message or open the profile screen. The birth date
 * lives in the year, month and date fields, which the pre-fill code, the date picker and
 * onRegister all share. A chosen avatar arrives through onImageFile and is kept in file until
 * submission.
 */
package com.garvedex.tvguide.login;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.garvedex.tvguide.BaseActivityAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Account;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.profile.ProfileAct;
import com.garvedex.tvguide.util.EmailValidator;
import com.garvedex.tvguide.util.ImageHelper;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.util.PrefUtils;
import com.garvedex.tvguide.util.Utils;
import com.garvedex.tvguide.view.DatePickerDialogWithMaxMinRange;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RegisterAct extends BaseActivityAct implements View.OnClickListener {
	@InjectView(R.id.btnBack) ImageButton btnBack;
	@InjectView(R.id.btnTglLahir) Button btnTglLahir;
	@InjectView(R.id.lyRegister) LinearLayout lyRegister;
	@InjectView(R.id.lyLogin) LinearLayout lyLogin;
	@InjectView(R.id.imgAvatar) ImageView imgAvatar;
	@InjectView(R.id.txtUsername) EditText txtUsername;
	@InjectView(R.id.txtEmail) EditText txtEmail;
	@InjectView(R.id.txtPassword) EditText txtPassword;
	@InjectView(R.id.txtConfirmPassword) EditText txtConfirmPassword;
	@InjectView(R.id.radioMale) RadioButton radioMale;
	@InjectView(R.id.radioFemale) RadioButton radioFemale;
	@InjectView(R.id.lyFb) LinearLayout lyFb;
	@InjectView(R.id.checkNews) CheckBox checkNews;
	@InjectView(R.id.checkOffer) CheckBox checkOffer;
	
	private ImageLoader imageLoader;
	private ProgressDialog pd;
	private AccountLoader loader;
	private File file;
	private DatePickerDialogWithMaxMinRange  mDatePickerDialog;
	/**
	 * Birth date parts; month is zero-based as in Calendar, so May is 4.
	 */
	private int year, month, date;
	
	/**
	 * True only when an account from the intent pre-filled the form; it is passed as the third
	 * argument of register.
	 */
	private boolean fbRegistration = false;
	Facebook fb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, as Android requires for window features; inject follows
		// setContentView so the views it looks up already exist.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		ButterKnife.inject(this);
		fb = new Facebook(getResources().getString(R.string.facebook_app_id));
		
		FontFactory.applyCustomFont((ViewGroup) findViewById(android.R.id.content), 
					FontFactory.RobotoCondensed(this));
		
		btnBack.setOnClickListener(this);
		btnTglLahir.setOnClickListener(this);
		lyRegister.setOnClickListener(this);
		imgAvatar.setOnClickListener(this);
		lyLogin.setOnClickListener(this);
		lyFb.setOnClickListener(this);
		
		loader = new AccountLoader(this){
			@Override
			public void onComplete(boolean complete, String message) {
				super.onComplete(complete, message);
				// Closes the progress shown by onRegister; the message dialog appears for success
				// and failure alike, and on success the screen closes only after the user taps its
				// button.
				pd.dismiss();
				showErrorDialog(message, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(complete) finish();
					}
				});
			}
			
			@Override
			public void onFBComplete(Account ac) {
				super.onAccountComplete(ac);
				closeProgressDialog();
				hideKeyboard();
				// Opens the profile of the user id stored in preferences and finishes this screen
				// so back does not return to the form.
				Intent i = new Intent(mContext, ProfileAct.class);
				i.putExtra("member_id", PrefUtils.getUserId(mContext));
				startActivity(i);
				finish();
			}
		};
		
		pd = new ProgressDialog(this);
		pd.setMessage("Loading");
		imageLoader = ImageLoader.getInstance();
		
		// Defaults the birth date to today until the intent account or the picker replaces it.
		Calendar c = Calendar.getInstance(Locale.getDefault());
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		date = c.get(Calendar.DATE);
		
		// A missing extras bundle or account throws here and is caught, leaving the form editable
		// with fbRegistration false.
		try{
			Account a = (Account) getIntent().getExtras().get("account");
			Logger.log(Log.INFO,"Account : "+a);
			
			txtEmail.setText(a.getEmail());
			txtEmail.setEnabled(false);
			fbRegistration = true;
			
			txtUsername.setText(a.getName());
			
			// "l" selects male and anything else female, the same codes onRegister writes back.
			if(a.getGender().equals("l")) {
				radioMale.setChecked(true);
				radioFemale.setChecked(false);
			} else {
				radioMale.setChecked(false);
				radioFemale.setChecked(true);
			}
			
			imageLoader.displayImage(a.getImage(), imgAvatar);
			
			// For example "1990-05-17" gives year 1990, month 4, date 17 and a button text like
			// "17 May 1990"; if parsing fails the date stays today and the button text is left as
			// it was.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try{
				Date d = sdf.parse(a.getBirth_date());
				c = Calendar.getInstance(Locale.getDefault());
				c.setTime(d);
				
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				date = c.get(Calendar.DATE);

				SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
				btnTglLahir.setText(sdf1.format(d));
			}catch(Exception e){
				Logger.log(Log.INFO, "Error : "+e.getMessage());
				e.printStackTrace();
			}
			
		}catch(Exception ex){
			Logger.log(Log.INFO, "Error : "+ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Separate ifs rather than else-if; a view matches at most one branch, so only one action
		// runs.
		if(v==btnBack) {
			finish();
		}
		if(v==btnTglLahir) {
			onShowDate();
		}
		if(v==lyRegister){
			onRegister();
		}
		if(v==imgAvatar){
			showPicturePickerDialog();
		}
		if(v==lyLogin){
			Intent i = new Intent(RegisterAct.this, LoginAct.class);
			startActivity(i);
			finish();
		}
		if(v==lyFb){
			loginFbNew();
		}
	}

	public void onRegister(){
		String message = "";
		// Each failing check overwrites message, so only the last failure is reported: a password
		// mismatch wins over an email error, which wins over a missing date.
		if(btnTglLahir.getText().toString().trim().length()==0) {
			btnTglLahir.requestFocus();
			message = getResources().getString(R.string.error_dob);
		}
		
		// A trimmed email shorter than 5 characters fails without calling the validator; focus
		// then moves to the email field even if the date check already took it.
		if(txtEmail.getText().toString().trim().length()<5) {
			txtEmail.requestFocus();
			message = getResources().getString(R.string.error_email);
		} else {
			EmailValidator emailValidator = new EmailValidator();
		
			if(!emailValidator.validate(txtEmail.getText().toString() )){
				txtEmail.requestFocus();
				message = getResources().getString(R.string.error_email);
			} 
		}
		
		if(!txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
			message = getResources().getString(R.string.error_password);
		}
		
		// pd is dismissed in the loader's onComplete callback; file may still be null here when no
		// avatar was picked.
		if(message.length()>0){
			showErrorDialog(message,null);
		} else {
			pd.show();
			Account a = new Account();
			a.setAvatar(file);
			a.setEmail(txtEmail.getText().toString());
			a.setPassword(txtPassword.getText().toString());
			a.setName(txtUsername.getText().toString());
			a.setGender(radioMale.isChecked() ? "l" : "p");
			a.setTvguide_news(checkNews.isChecked());
			a.setTvguide_offer(checkOffer.isChecked());
			// Month is stored zero-based, so year 1990, month 4, date 7 becomes "1990-5-7" with no
			// zero padding.
			a.setBirth_date(year +"-"+(month+1)+"-"+date);
			
			loader.register(a,false,fbRegistration);
		}
	}
	
	public void onShowDate() {
 		// Skips opening a second picker while one is showing; otherwise a fresh dialog starts at
 		// the currently stored date.
 		if(mDatePickerDialog==null || !mDatePickerDialog.isShowing()) {
 			
 			mDatePickerDialog = new DatePickerDialogWithMaxMinRange(this, 
 				new DatePickerDialog.OnDateSetListener() {
 					@Override
 					public void onDateSet(DatePicker view, int year, int monthOfYear,
 							int dayOfMonth) {
 						// The parameters shadow the fields, so the qualified RegisterAct.this is
 						// needed to store them.
 						RegisterAct.this.year = year;
 						RegisterAct.this.month = monthOfYear;
 						RegisterAct.this.date = dayOfMonth;
 						Calendar c = Calendar.getInstance(Locale.getDefault());
 				        c.set(year, monthOfYear, dayOfMonth);
 				        
 				        Date d = new Date(c.getTimeInMillis());
 				        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
 				        btnTglLahir.setText(sdf.format(d));
 					}
 				}, year, month, date);
 			mDatePickerDialog.show();
     	} 
 	}
	
	@Override
	public void onImageFile(File f){
		super.onImageFile(f);
		// Kept for onRegister, which attaches it as the avatar.
		this.file = f;
		imgAvatar.post(new Runnable() {
			@Override
			public void run() {
				try{
					// Runs on the UI thread through imgAvatar.post and decodes with 200 by 200
					// bounds; a rotation failure only logs and keeps the unrotated bitmap, while a
					// decode failure leaves the avatar unchanged.
					Bitmap bmp = Utils.decodeFile(f, 200, 200);
					try{
						float degree = ImageHelper.rotationForImage(getApplicationContext(), Uri.fromFile(f));
						bmp = ImageHelper.rotate(bmp, (int) degree);
					}catch(Exception e){
						Logger.log(Log.INFO,"Path di register entourage : "+f.getPath());
					}
					imgAvatar.setImageBitmap(bmp);
					imgAvatar.setVisibility(View.VISIBLE);
				}catch(Exception e) {}
			}
		});
	}
	
	public void loginFbNew(){
		Session session = Session.getActiveSession();
		
		try {
			// A blank token is thrown into the empty catch, as is a missing session, so the method
			// ends silently without showing progress.
			if (session.getAccessToken().trim().length() <= 0) {
				throw new Exception();
			}
			
			showProgressDialog("Loading..");
			loader.loginByFacebook(session.getAccessToken());
			
		} catch (Exception e) {
		}
	}
	
	public void newRequest(){
		// statusCallback is added before requesting publish permission so the resulting state
		// changes reach SessionStatusCallback.
		Session session = Session.getActiveSession();
		session.addCallback(statusCallback);
		session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, "publish_actions"));
	}
	
	@SuppressWarnings("deprecation")
	public void loginByFb(){
		// A successful authorization only logs the token expiry; no login request is sent from
		// here.
		fb.authorize(this, new String[] { "email", "publish_actions",
				"user_birthday", "user_interests", "user_about_me" },
				new Facebook.DialogListener() {
					@Override
					public void onComplete(Bundle values) {
						Logger.log(Log.INFO,"Token received, expires : " + fb.getAccessExpires());
					}

					@Override
					public void onFacebookError(FacebookError e) {
						Toast.makeText(RegisterAct.this, 
								"onFacebookError", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(DialogError e) {
						Toast.makeText(RegisterAct.this, "onError",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel() {
						Toast.makeText(RegisterAct.this, 
								"onCancel", Toast.LENGTH_SHORT)
								.show();
					}
			});
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		try {
			// Forwards the result to both the Facebook object and the active session; any
			// exception, such as when no session is active, is ignored.
			fb.authorizeCallback(requestCode, resultCode, data);
			
			Session.getActiveSession().onActivityResult(this,
					requestCode, resultCode, data);
		} catch (Exception e) {
		}
	}
	
	private boolean hasPublishPermission() {
	    Session session = Session.getActiveSession();
	    // Returns false rather than throwing when no session is active.
	    return session != null && session.getPermissions().contains("publish_actions");
	}
	
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	
	private class SessionStatusCallback implements Session.StatusCallback{
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			Logger.log(Log.INFO,"Session state : " + state);
			// Every state change that carries a non-blank token starts a Facebook login, so
			// repeated callbacks send repeated requests.
			if (session.getAccessToken().trim().length() > 0) {
				showProgressDialog("Loading..");
				loader.loginByFacebook(session.getAccessToken());
			}
		}
		
	}
}
