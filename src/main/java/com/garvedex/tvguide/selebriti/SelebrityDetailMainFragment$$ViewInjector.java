/*
 * Binds the bottom banner, the web view and the web-area banner of SelebrityDetailMainFragment
 * from its inflated view, and reset clears all three. onActivityCreated relies on these fields, so
 * inject must have run by then.
 */
package com.garvedex.tvguide.selebriti;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.R;

public class SelebrityDetailMainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelebrityDetailMainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adsBottom, "field 'adsBottom'");
    target.adsBottom = (AdView) view;
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = (WebView) view;
    view = finder.findRequiredView(source, R.id.adsweb, "field 'adsWeb'");
    target.adsWeb = (AdView) view;
  }

  public static void reset(SelebrityDetailMainFragment target) {
    target.adsBottom = null;
    target.web = null;
    target.adsWeb = null;
  }
}
