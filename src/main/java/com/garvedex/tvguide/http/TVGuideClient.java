/*
 * Wraps one shared AsyncHttpClient in static helpers for GET, form POST and JSON POST, and logs
 * each URL before sending. Form posts add api_key, go to the server set in preferences, and pass
 * through a wrapper handler that reads the JSON reply's error_desc. When the reply shows the login
 * message, autoLogin signs in with the stored email and password or with a Facebook token, saves
 * the new session id, and repeats the original post. Init should run first so that the 10-second
 * timeout applies.
 */
package com.garvedex.tvguide.http;

import android.content.Context;
import android.util.Log;

import com.garvedex.tvguide.http.engine.AsyncHttpClient;
import com.garvedex.tvguide.http.engine.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.util.PrefUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class TVGuideClient {
	private static final String API_KEY ="YOUR_API_KEY";
	/**
	 * All calls share this one client, so the timeout from Init and the header set in postJSON
	 * apply to every request.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();
	
	public static void Init(){
		client.setTimeout(10000);
	}
	/**
	 * Cancels every request started with this context, and true lets running requests be
	 * interrupted.
	 */
	public static void cancel(Context context){
		client.cancelRequests(context, true);
	}
	/**
	 * The url is used as given, without the server setting and without api_key.
	 */
	public static void getHTML(Context context,String url, AsyncHttpResponseHandler responseHandler) {
		onMakeRequest(context, url, null, responseHandler);
		client.get(context,url, null, responseHandler);
	}
	public static void post(final Context context, final String url, final RequestParams params, final AsyncHttpResponseHandler responseHandler) {
		// params must not be null, because the key is added to the caller's own object, which
		// autoLogin later reuses to repeat the request.
		params.add("api_key",API_KEY);
		onMakeRequest(context, url,params, responseHandler);
	     client.post(context,server(context, url), params, new AsyncHttpResponseHandler() { 
			@Override
			public void onSuccess(int statusCode, String response) {
				super.onSuccess(statusCode, response);
				try {
					// A reply that is not JSON, or that has no error_desc, throws and goes to the
					// caller unchanged.
					JSONObject obj = new JSONObject(response);
					// Session expired: log in again and repeat the request
					if(!obj.getString("error_desc").contains("anda harus login terlebih dahulu untuk melakukan aksi ini"))throw new Exception();
					autoLogin(context, server(context, url), params, responseHandler, statusCode, response);
				} catch (Exception e) {
					responseHandler.onSuccess(statusCode, response);
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				responseHandler.onFailure(error, content);
				
			}
			// The engine calls onFinish on this wrapper only; callers close their progress dialog there
			@Override
			public void onFinish() {
				super.onFinish();
				responseHandler.onFinish();
			}
	     });
	}
	// The server setting replaces the scheme, host and port of url; empty leaves url as written
	private static String server(Context context, String url) {
		String server = PrefUtils.getServer(context);
		return server == null || server.length() == 0 ? url : server + url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
	}
	private static void autoLogin(final Context context,final String url,final RequestParams paramsLogin, final AsyncHttpResponseHandler responseHandler, final int status, final String response) {
		RequestParams params = new RequestParams();
		try {
			// A blank password, or a null one that throws here, falls back to the Facebook login.
			if(PrefUtils.getPassword(context).trim().length()<=0)throw new Exception();
			params.put("email", PrefUtils.getUsername(context));
			params.put("password", PrefUtils.getPassword(context));
			params.add("action", "login");
		}catch (Exception e) {
			params.put("facebook_token", PrefUtils.getFbToken(context));
			params.add("action", "login_by_fb");
		}
		// The login goes through post, so it also gets api_key, the server setting and the session
		// check.
		post(context, "https://backend.example/api/catch", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Logger.log(Log.INFO, "Response Auto Login");
				try {
					JSONObject obj = new JSONObject(content);
					// If login_success or session_id is missing, the code throws and ends in the
					// fallback below.
					boolean loginSucces = obj.getBoolean("login_success");
					if(loginSucces==true){
						PrefUtils.setSession(context, obj.getString("session_id"));
						paramsLogin.add("api_key",API_KEY);
						// The repeat goes straight to client and skips the wrapper, so it cannot
						// start another login.
						client.post(context, url, paramsLogin, responseHandler);
						return;
					}
				} catch (Exception e) {
				}
				// The login failed: the caller gets the answer that asked for it
				responseHandler.onSuccess(status, response);
			}
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				responseHandler.onFailure(error, content);
				
			}
	     });
	}
	/**
	 * Sends jSon as the raw body, with no api_key and no server setting.
	 */
	public static void postJSON(Context context, String url,String jSon, AsyncHttpResponseHandler responseHandler) {
		onMakeRequest(context, url, null, responseHandler);
        StringEntity entity = null;
		try {
			entity = new StringEntity(jSon);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The header stays on the shared client for all later requests.
		client.addHeader("Accept", "application/json");
		client.post(context,url, entity, "application/json", responseHandler);
	}
	
	private static void onMakeRequest(Context context, String url,
			RequestParams params, AsyncHttpResponseHandler handler) {
		// Parameters are not logged, they may hold credentials and keys
		Logger.log(Log.INFO, "MakeRequest:" + url);
	}
}
