// Stands in for Google Play services' GoogleCloudMessaging (com.google.android.gms.gcm), which no
// registry serves as a usable jar. No registration happens; a push message is an Intent that a
// test or run broadcasts to TVGuideBroadcastReceiver itself, and getMessageType reads its type
// from the "message_type" extra as GCM does.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	private static final GoogleCloudMessaging INSTANCE = new GoogleCloudMessaging();

	private GoogleCloudMessaging() {
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return INSTANCE;
	}

	/** The intent's "message_type" extra, or MESSAGE_TYPE_MESSAGE when it has none. */
	public String getMessageType(Intent intent) {
		String messageType = intent.getStringExtra("message_type");
		return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
	}
}
