// Stands in for Google Mobile Ads' AdListener (com.google.android.gms.ads). No ad is ever loaded, so
// it is never called.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded; the SDK declares more callbacks.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
