// Stands in for the Facebook SDK's Session (com.facebook), which no registry serves as a usable
// jar. No sign-in happens: there is no active session (getActiveSession() is null) until a test's
// own call puts one in place with setActiveSession(new Session(token, SessionState.OPENED)).
// Opening a session and asking for permissions do nothing, so no state change is ever reported.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class NewPermissionsRequest {
		/**
		 * The activity and permissions are ignored.
		 */
		public NewPermissionsRequest(Activity activity, String... permissions) {
		}
	}

	private static Session sActiveSession;

	private final String mAccessToken;
	private final SessionState mState;

	/** A session with the given token and state, for a test to put in place. */
	public Session(String accessToken, SessionState state) {
		mAccessToken = accessToken;
		mState = state;
	}

	public static Session getActiveSession() {
		return sActiveSession;
	}

	public static void setActiveSession(Session session) {
		sActiveSession = session;
	}

	/** Does nothing: no sign-in happens and the callback is never called. */
	public static Session openActiveSession(Activity activity, Fragment fragment, boolean allowLoginUI,
			List<String> permissions, StatusCallback callback) {
		return null;
	}

	public boolean isOpened() {
		return mState.isOpened();
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	/** No permission is ever granted. */
	public List<String> getPermissions() {
		return new ArrayList<String>();
	}

	/** The callback is never called, since no state change happens. */
	public void addCallback(StatusCallback callback) {
	}

	/**
	 * Does nothing here; the SDK starts a request for the permissions.
	 */
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
	}

	/**
	 * Always false here; the SDK returns true when the result belongs to this session's login.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
