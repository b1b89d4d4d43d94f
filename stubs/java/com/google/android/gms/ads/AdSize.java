// Stands in for Google Mobile Ads' AdSize (com.google.android.gms.ads): the sizes the app names.
// No ad is ever loaded or shown.
package com.google.android.gms.ads;

/**
 * Holds no width or height here.
 */
public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();

	private AdSize() {
	}
}
