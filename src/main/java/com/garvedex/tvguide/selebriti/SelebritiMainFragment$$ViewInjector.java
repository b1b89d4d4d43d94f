/*
 * Binds the two ad banners of SelebritiMainFragment from an inflated view, and reset clears them
 * again. inject must run before the fragment uses either field, and findRequiredView fails if an
 * id is missing from the layout.
 */
package com.garvedex.tvguide.selebriti;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.R;

public class SelebritiMainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelebritiMainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adsSection, "field 'adSection'");
    target.adSection = (AdView) view;
    view = finder.findRequiredView(source, R.id.adsBottom, "field 'adBottom'");
    target.adBottom = (AdView) view;
  }

  public static void reset(SelebritiMainFragment target) {
    target.adSection = null;
    target.adBottom = null;
  }
}
