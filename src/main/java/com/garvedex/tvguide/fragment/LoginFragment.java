/*
 * Offers three ways into an account: the login screen, the register screen, or a Facebook sign-in
 * whose access token AccountLoader exchanges for an app account. Tapping the Facebook row reuses
 * the token of the active Facebook session when one exists. Otherwise it opens a new session,
 * whose status callback sends the token once one appears. The loader's callbacks close the
 * progress dialog and then open the profile of the stored user id, show an error dialog, or open
 * registration with the returned account. fb and accountLoader are created in onActivityCreated,
 * so clicks and results that use them depend on that step having run.
 */
package com.garvedex.tvguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.garvedex.tvguide.BaseSlidingAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Account;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.login.LoginAct;
import com.garvedex.tvguide.login.RegisterAct;
import com.garvedex.tvguide.profile.ProfileAct;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.util.PrefUtils;

import java.util.Arrays;

public class LoginFragment extends BaseFragment implements View.OnClickListener{
	
	@InjectView(R.id.lyLogin) LinearLayout lyLogin;
	@InjectView(R.id.lyRegister) LinearLayout lyRegister;
	@InjectView(R.id.lyLoginByFb) LinearLayout lyLoginByFb;
	@InjectView(R.id.login_button) LoginButton loginButton;

	protected LayoutInflater mInflater;
	Facebook fb;
	/**
	 * The same callback object serves both opening a session and requesting publish permission, so
	 * both paths end in the token check in call.
	 */
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	private AccountLoader accountLoader;

	public static LoginFragment newInstance(){
		LoginFragment fragment = new LoginFragment();
		return fragment;
	}
	

	@Override
	public void onAttach(Activity activity) {
		// The host must be a BaseSlidingAct, or this cast throws.
		mContext = (BaseSlidingAct)activity;
		mInflater = LayoutInflater.from(mContext); 
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_login, null);
		ButterKnife.inject(this, v);
		FontFactory.applyCustomFont((ViewGroup)v, FontFactory.RobotoCondensed(mContext));
		
		lyLogin.setOnClickListener(this);
		lyRegister.setOnClickListener(this);
		lyLoginByFb.setOnClickListener(this);
		
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
        fb = new Facebook(getResources().getString(R.string.facebook_app_id));
        
        // These read permissions match the ones loginFbNew asks for when it opens a session
        // itself, while publish permission is requested separately in newRequest.
        loginButton.setReadPermissions(Arrays.asList("email", "user_birthday", "user_interests","user_about_me"));
        loginButton.setUserInfoChangedCallback(new com.facebook.widget.LoginButton.UserInfoChangedCallback() {
            @Override
            public void onUserInfoFetched(GraphUser user) {
            	Session session = Session.getActiveSession();
                if (session != null && session.isOpened()) {
                	Logger.log(Log.INFO, "Token received");
                }
            }
        });
		
        accountLoader = new AccountLoader(mContext){
        	@Override
        	public void onComplete(final boolean complete,final String message) {
        		super.onComplete(complete,message);
        		
        		Logger.log(Log.INFO, "Lewat : ");
        		// The dialog and navigation work is posted to the UI thread so that it runs there,
        		// whatever thread delivers this result.
        		mContext.runOnUiThread(new Runnable() {
					public void run() {
		        		mContext.closeProgressDialog();
		        		if (!complete) {
        					mContext.showErrorDialog(message);
						}else {
		        			// Opens the profile of the stored user id and leaves this activity
		        			// open.
		        			Intent i = new Intent(mContext, ProfileAct.class);
							i.putExtra("member_id", PrefUtils.getUserId(mContext));
							startActivity(i);
						}
					}
				});
			}
        	
        	@Override
        	public void onFBComplete(Account ac) {
        		super.onAccountComplete(ac);
        		mContext.closeProgressDialog();
        		mContext.hideKeyboard();
        		Intent i = new Intent(mContext, ProfileAct.class);
				i.putExtra("member_id", PrefUtils.getUserId(mContext));
				startActivity(i);
        	}
        	
        	@Override
        	protected void onLoadSucces(Account data) {
        		super.onLoadSucces(data);
        		mContext.closeProgressDialog();
				// A successful account load sends the returned account to registration instead of
				// the profile screen.
				Intent i = new Intent(mContext, RegisterAct.class);
				i.putExtra("account", data);
				startActivity(i);
        	}
		};
	}
	
	@Override
	public void onClick(View v) {
		// The checks compare view identity, so a view that is none of the three rows does nothing.
		if (v == lyLogin) {
			Intent i = new Intent(mContext, LoginAct.class);
			startActivity(i);
		}
		
		if (v == lyRegister) {
			Intent i = new Intent(mContext, RegisterAct.class);
			startActivity(i);
		}
		
		if (v == lyLoginByFb) {
			loginFbNew();
		}
	}
	
    public void loginFbNew(){
    	// A null active session or a null token throws below and, like an empty or whitespace-only
    	// token, ends in opening a new session.
    	Session session = Session.getActiveSession();
        try {
        	// No usable token: open a new session instead
        	if (session.getAccessToken().trim().length() <=0) {
        		throw new Exception();
			}else {
				mContext.showProgressDialog("Loading..");
    			accountLoader.loginByFacebook(session.getAccessToken());				
			}
		} catch (Exception e) {
			// The opened session reports its state changes to statusCallback, which continues the
			// login once a token is present.
			Session.openActiveSession(getActivity(), this, true, Arrays.asList("email", "user_birthday", "user_interests","user_about_me"), statusCallback);
		}
    }
    
    public void newRequest(){
        Session session = Session.getActiveSession();
        session.addCallback(statusCallback);
        // The callback is added before the request so that the resulting state change reaches
        // call, which logs in again whenever a token is present.
        session.requestNewPublishPermissions(new Session.NewPermissionsRequest(mContext, "publish_actions"));
    }
	
	public void loginByFb(){
		// This path asks for read and publish permissions in one step, and its outcomes only log
		// or show a toast, without logging into the app.
		fb.authorize(mContext, new String[] { "email", "publish_actions", "user_birthday", "user_interests","user_about_me"}, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				Logger.log(Log.INFO, "Token received, expires : "+fb.getAccessExpires());
			}
			
			@Override
			public void onFacebookError(FacebookError e) {
				Toast.makeText(mContext, "onFacebookError", Toast.LENGTH_SHORT).show();				
			}
			
			@Override
			public void onError(DialogError e) {
				Toast.makeText(mContext, "onError", Toast.LENGTH_SHORT).show();				
			}
			
			@Override
			public void onCancel() {
				Toast.makeText(mContext, "onCancel", Toast.LENGTH_SHORT).show();				
			}
		});
	}
	
    private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
        	Logger.log(Log.INFO, "Session state : "+state);
        	// Every state change that carries a non-empty token starts a loader login, so several
        	// state changes can start several logins.
        	if (session.getAccessToken().trim().length() > 0) {
            	mContext.showProgressDialog("Loading..");
    			accountLoader.loginByFacebook(session.getAccessToken());				
			}
        }
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the Facebook object and the active Session receive the result, since either of them
		// may have started the authorization.
		fb.authorizeCallback(requestCode, resultCode, data);
		 Session.getActiveSession().onActivityResult(mContext, requestCode, resultCode, data);
	}
	
    private boolean hasPublishPermission() {
        Session session = Session.getActiveSession();
        // Returns true only when a session exists and its granted permissions include
        // publish_actions.
        return session != null && session.getPermissions().contains("publish_actions");
    }

}
