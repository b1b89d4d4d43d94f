// Stands in for the old Facebook SDK's Facebook class (com.facebook.android), which no registry
// serves as a usable jar. No sign-in happens: authorize does nothing and never calls the listener.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
	}

	/**
	 * Ignores the result; the SDK finishes the login from it.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	/** 0: there is no token. */
	public long getAccessExpires() {
		return 0;
	}
}
