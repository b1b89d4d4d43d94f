/*
 * Binds the fragment's six view fields to their ids in the inflated layout, and clears them again.
 * The WebView field webContent is bound from id web. Each view is cast to its field type, so an id
 * pointing at a view of a different class throws ClassCastException. reset nulls every field so
 * the fragment drops its view references.
 */
package com.garvedex.tvguide.acara;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.R;

public class MainAcaraFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainAcaraFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is absent, so every listed view
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.adsBottom, "field 'adsBottom'");
    target.adsBottom = (AdView) view;
    view = finder.findRequiredView(source, R.id.adsAktifitas, "field 'adsAktifitas'");
    target.adsAktifitas = (AdView) view;
    view = finder.findRequiredView(source, R.id.lyContent, "field 'lyContent'");
    target.lyContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.web, "field 'webContent'");
    target.webContent = (WebView) view;
    view = finder.findRequiredView(source, R.id.scrollContent, "field 'scrollContent'");
    target.scrollContent = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.adsContent, "field 'adsContent'");
    target.adsContent = (AdView) view;
  }

  public static void reset(MainAcaraFragment target) {
    target.adsBottom = null;
    target.adsAktifitas = null;
    target.lyContent = null;
    target.webContent = null;
    target.scrollContent = null;
    target.adsContent = null;
  }
}
