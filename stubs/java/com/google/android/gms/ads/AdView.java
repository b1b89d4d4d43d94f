// Stands in for Google Mobile Ads' AdView (com.google.android.gms.ads), which no registry serves as
// a usable jar. No ad is ever loaded or shown: the view stays empty (zero size when wrapped).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * No check here, whereas the SDK's loadAd throws when the size or unit id is unset.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
