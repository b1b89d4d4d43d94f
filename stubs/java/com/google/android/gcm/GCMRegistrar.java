// Stands in for the GCM client helper GCMRegistrar (com.google.android.gcm), which no registry
// serves as a usable jar. No registration happens: the device has no registration id, and a push
// message is an Intent that a test or run broadcasts to TVGuideBroadcastReceiver itself.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	/**
	 * Never throws here, unlike GCMRegistrar, which rejects a device without GCM support.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	/** Always "": the device is never registered. */
	public static String getRegistrationId(Context context) {
		return "";
	}

	public static void register(Context context, String... senderIds) {
	}
}
