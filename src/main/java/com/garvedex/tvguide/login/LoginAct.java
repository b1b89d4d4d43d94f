/*
 * Signs the user in with email and password, or with an already open Facebook session, and links
 * to the reset and registration screens. onCreate injects the views, wires their clicks to onClick
 * and builds an AccountLoader. The loader's onComplete and onFBComplete close the progress dialog
 * that each request opens. A successful password login finishes this screen, while a Facebook
 * login opens ProfileAct first. Facebook activity results go to both the older Facebook object and
 * the active Session, whose status callback can also start a Facebook login.
 */
package com.garvedex.tvguide.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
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

public class LoginAct extends BaseActivityAct implements View.OnClickListener {
	private AccountLoader loader;

	@InjectView(R.id.txtEmail) TextView txtEmail;
	@InjectView(R.id.lyFb) LinearLayout lyFb;
	@InjectView(R.id.txtPassword) TextView txtPassword;
	@InjectView(R.id.txtReset) TextView txtReset;
	@InjectView(R.id.lyRegister) LinearLayout lyRegister;
	
	@InjectView(R.id.btnBack) ImageButton btnBack;
	@InjectView(R.id.lyLogin) LinearLayout lyLogin;
	
	Facebook fb;
	
	
	
	private Session.StatusCallback statusCallback = new SessionStatusCallback();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		// Must follow setContentView, because the injector looks the fields up in that layout, and
		// the listeners below need them to be non-null.
		ButterKnife.inject(this);
		fb = new Facebook(getResources().getString(R.string.facebook_app_id));
		FontFactory.applyCustomFont((ViewGroup) findViewById(android.R.id.content), FontFactory.RobotoCondensed(this));
		
		
		btnBack.setOnClickListener(this);
		txtReset.setOnClickListener(this);
		lyLogin.setOnClickListener(this);
		lyFb.setOnClickListener(this);
		lyRegister.setOnClickListener(this);
		
		
		// Creating the loader after the listeners are set is harmless, since clicks are delivered
		// on the main thread only after onCreate returns.
		loader = new AccountLoader(this) {
			@Override
			public void onComplete(boolean complete, String message){
				// super.onComplete runs first. A failure shows the message and the screen stays open;
				// a success closes it, back to the screen that opened it.
				super.onComplete(complete, message);
				LoginAct.this.closeProgressDialog();
				if (complete == false){
					LoginAct.this.showErrorDialog(message, null);
				} else LoginAct.this.finish();
				
			}
			
			// onAccountComplete takes the account first; the member id is then read from PrefUtils
			// for ProfileAct, and this screen finishes so that Back skips it.
			public void onFBComplete(Account ac){
				super.onAccountComplete(ac);
				LoginAct.this.closeProgressDialog();
				LoginAct.this.hideKeyboard();
				Intent i = new Intent(mContext, ProfileAct.class);
				i.putExtra("member_id", PrefUtils.getUserId(mContext));
				
				LoginAct.this.startActivity(i);

				LoginAct.this.finish();
			}
		};
	}
	
	
	
	
	
	@Override
	public void onClick(View v) {
		// finish() does not return, so the checks below still run, but none of them matches
		// btnBack.
		if (v == btnBack) finish();
		
		if (v == lyLogin){
			showProgressDialog("Loding..");
			// Both fields are sent exactly as typed, even when empty; the server's answer arrives
			// through onComplete.
			loader.login(txtEmail.getText().toString(), txtPassword.getText().toString());
		}
		if (v == lyFb) {
			loginFbNew();
		}
		if (v == txtReset){
			// This screen stays open underneath, so leaving the reset screen comes back here.
			Intent i = new Intent(this, ForgotPasswordAct.class);
			startActivity(i);
		}
		
		if (v == lyRegister){
			Intent i = new Intent(this, RegisterAct.class);
			startActivity(i);
		}
		
	}
	
	
	public void loginFbNew(){
		Session session = Session.getActiveSession();
		
		try {
			// A blank token throws to reach the catch, and a null active session throws
			// NullPointerException into the same catch. In either case no dialog opens.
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
		
		// Registered before the request so that the resulting state change reaches
		// SessionStatusCallback, which logs in with the new token.
		session.addCallback(statusCallback);
		session.requestNewPublishPermissions(new Session.NewPermissionsRequest(
	            this, "publish_actions"));
	}
	
	
	public void loginByFb(){
		// On success this only logs the expiry; each other outcome shows a toast naming its
		// callback.
		fb.authorize(this, new String[] {"email","publish_actions", "user_birthday", "user_interests", "user_about_me"}, new Facebook.DialogListener() {
		       public void onComplete(Bundle values) {
		    	   
		    	   Logger.log(Log.INFO, "Token : [hidden], expires : " + fb.getAccessExpires());
		    	   
		       }
		       public void onFacebookError(FacebookError e) {
		    	
		    	   Toast.makeText(LoginAct.this, "onFacebookError", Toast.LENGTH_SHORT).show();
		       }
		       public void onError(DialogError e) {
		    	   Toast.makeText(LoginAct.this, "onError", Toast.LENGTH_SHORT).show();
		       }
		       public void onCancel() {
		    	   Toast.makeText(LoginAct.this, "onCancel", Toast.LENGTH_SHORT).show();
		       }
		});
	}
	
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both Facebook APIs receive every result, so whichever one started the flow can complete
        // it.
        fb.authorizeCallback(requestCode, resultCode, data);
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        
    }
	
	private boolean hasPublishPermission() {
	    Session session = Session.getActiveSession();
	    // Returns false without touching permissions when no session is active.
	    return session != null && session.getPermissions().contains("publish_actions");
	}
	
	private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
        	
        	Logger.log(Log.INFO, "Token : [hidden]");
        	// Called on each session state change. A state with a blank token is only logged; a
        	// non-blank token opens the dialog and starts the login.
        	if (session.getAccessToken().trim().length() > 0){
        		showProgressDialog("Loading..");
            	loader.loginByFacebook(session.getAccessToken());
        	}
            
        }
    }
	

}
