/*
 * Lets the user ask for a password reset by email, or sign in with an already open Facebook
 * session. Clicks go through onClick to an AccountLoader built in onCreate. Its onComplete and
 * onFBComplete callbacks close the progress dialog that each request opens and decide whether the
 * screen ends. Facebook activity results go to both the older Facebook object and the active
 * Session. The Session's status callback can also start the Facebook login.
 */
package com.garvedex.tvguide.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.util.PrefUtils;

public class ForgotPasswordAct extends BaseActivityAct implements View.OnClickListener {
	private AccountLoader loader;

	@InjectView(R.id.lyResetPassword) LinearLayout lyResetPassword;
	@InjectView(R.id.lyFb) LinearLayout lyFb;
	@InjectView(R.id.btnBack) ImageButton btnBack;
	@InjectView(R.id.txtEmail) EditText txtEmail;
	/**
	 * Created in onCreate and read by loginByFb and onActivityResult.
	 */
	Facebook fb;

	private Session.StatusCallback statusCallback = new SessionStatusCallback();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_lupa_password);
		// Must follow setContentView, because the injector looks the four fields up in the layout
		// just set, and the listeners below need them to be non-null.
		ButterKnife.inject(this);
		fb = new Facebook(getResources().getString(R.string.facebook_app_id));
		FontFactory.applyCustomFont((ViewGroup) findViewById(android.R.id.content), FontFactory.RobotoCondensed(this));
		
		loader = new AccountLoader(this) {
			@Override
			public void onComplete(final boolean complete, String message){
				ForgotPasswordAct.this.closeProgressDialog();
				ForgotPasswordAct.this.showErrorDialog(message, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (complete) ForgotPasswordAct.this.finish();
					}
				});
			}
			
			// onAccountComplete receives the account first; the member id is then read from
			// PrefUtils for ProfileAct, and this screen finishes so that Back does not return to
			// it.
			public void onFBComplete(Account ac){
				super.onAccountComplete(ac);
				ForgotPasswordAct.this.closeProgressDialog();
				ForgotPasswordAct.this.hideKeyboard();
				Intent i = new Intent(mContext, ProfileAct.class);
				i.putExtra("member_id", PrefUtils.getUserId(mContext));
				
				ForgotPasswordAct.this.startActivity(i);

				ForgotPasswordAct.this.finish();
			}
		};
		
		lyResetPassword.setOnClickListener(this);
		lyFb.setOnClickListener(this);
		btnBack.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if (v == btnBack) finish();
		
		// lyResetPassword sends a reset request with the email exactly as typed, even if it is
		// empty.
		if (v == lyFb){
			loginFbNew();
		} else if (v == lyResetPassword) {
			showProgressDialog("Loading..");
			loader.resetPassword(txtEmail.getText().toString());
		}
	}
	
	
	public void loginFbNew(){
		Session session = Session.getActiveSession();
		
		try {
			// A blank token throws so that control reaches the catch. A null active session throws
			// NullPointerException here and lands in the same catch, so in both cases no dialog
			// opens and nothing is sent.
			if (session.getAccessToken().trim().length() <= 0) {
				throw new Exception();
			}
			
			showProgressDialog("Loading..");
			loader.loginByFacebook(session.getAccessToken());
			
		}catch(Exception e){
			// no usable Facebook session; nothing to do
		}
	}
	
	
	public void newRequest(){
		Session session = Session.getActiveSession();
		
		// The callback is added before the permission request so that the state change the request
		// causes reaches SessionStatusCallback.
		session.addCallback(statusCallback);
		session.requestNewPublishPermissions(new Session.NewPermissionsRequest(
	            this, "publish_actions"));
	}
	
	
	public void loginByFb(){
		// On success this only logs the expiry; the other outcomes show a short toast naming the
		// callback.
		fb.authorize(this, new String[] {"email","publish_actions", "user_birthday", "user_interests", "user_about_me"}, new Facebook.DialogListener() {
		       public void onComplete(Bundle values) {
		    	   
		    	   Logger.log(Log.INFO, "Token : [hidden], expires : " + fb.getAccessExpires());
		    	   
		       }
		       public void onFacebookError(FacebookError e) {
		    	
		    	   Toast.makeText(ForgotPasswordAct.this, "onFacebookError", Toast.LENGTH_SHORT).show();
		       }
		       public void onError(DialogError e) {
		    	   Toast.makeText(ForgotPasswordAct.this, "onError", Toast.LENGTH_SHORT).show();
		       }
		       public void onCancel() {
		    	   Toast.makeText(ForgotPasswordAct.this, "onCancel", Toast.LENGTH_SHORT).show();
		       }
		});
	}
	
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed to both Facebook APIs, so whichever one started the flow can
        // complete it.
        fb.authorizeCallback(requestCode, resultCode, data);
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        
    }
	
	private boolean hasPublishPermission() {
	    Session session = Session.getActiveSession();
	    return session != null && session.getPermissions().contains("publish_actions");
	}
	
	private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
        	
        	Logger.log(Log.INFO, "Token : [hidden]");
        	// Runs on each session state change. Only a non-blank token opens the dialog and
        	// starts the login; a state that carries an empty token is just logged.
        	if (session.getAccessToken().trim().length() > 0){
        		showProgressDialog("Loading..");
            	loader.loginByFacebook(session.getAccessToken());
        	}
            
        }
    }
	

}
