/*
 * Binds the views of an inflated DetailBeritaMainFragment layout to that fragment's
 * package-private fields, and clears them again. inject looks up each id in source through the
 * ButterKnife Finder and casts the result to the field's type. reset nulls the same nineteen
 * fields, so the two methods have to be kept in step whenever a field is added or removed.
 */
package com.garvedex.tvguide.berita;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.ObservableScrollView;

public class DetailBeritaMainFragment$$ViewInjector {
  /**
   * Every lookup is required. findRequiredView fails with the quoted field description when an id
   * is absent from source, so injection stops at the first missing id. Fields assigned before that
   * point stay set. Each cast must match the widget class in the layout, or a ClassCastException
   * is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.berita.DetailBeritaMainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
    target.btnMore = (Button) view;
    view = finder.findRequiredView(source, R.id.btnTwitter, "field 'btnTwitter'");
    target.btnTwitter = (Button) view;
    view = finder.findRequiredView(source, R.id.lyNavSeries, "field 'lyNavSeries'");
    target.lyNavSeries = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lyContent, "field 'lyContent'");
    target.lyContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.imgCover, "field 'imgCover'");
    target.imgCover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txtNextKet, "field 'txtNextKet'");
    target.txtNextKet = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtNext, "field 'txtNext'");
    target.txtNext = (TextView) view;
    view = finder.findRequiredView(source, R.id.scrollSeries, "field 'scrollSeries'");
    target.scrollSeries = (HorizontalScrollView) view;
    // The lyFooter id feeds the field mQuickReturnView, so the description string names the field
    // rather than the id. Renaming either side means editing both the id constant and the string.
    view = finder.findRequiredView(source, R.id.lyFooter, "field 'mQuickReturnView'");
    target.mQuickReturnView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.adsMiddle, "field 'adsMiddle'");
    target.adsMiddle = (AdView) view;
    view = finder.findRequiredView(source, R.id.scrollContent, "field 'scrollContent'");
    target.scrollContent = (ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.btnFB, "field 'btnFB'");
    target.btnFB = (Button) view;
    view = finder.findRequiredView(source, R.id.adsBottom, "field 'adsBottom'");
    target.adsBottom = (AdView) view;
    view = finder.findRequiredView(source, R.id.lyNextSeries, "field 'lyNextSeries'");
    target.lyNextSeries = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btnPrev, "field 'btnPrev'");
    target.btnPrev = (ImageButton) view;
    // The id web goes to webContent. The fragment later swaps this field for a freshly built
    // WebView, so after bindData runs the field no longer points at the injected view.
    view = finder.findRequiredView(source, R.id.web, "field 'webContent'");
    target.webContent = (WebView) view;
    view = finder.findRequiredView(source, R.id.lySeries, "field 'lySeries'");
    target.lySeries = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtNextTitleSeries, "field 'txtNextTitleSeries'");
    target.txtNextTitleSeries = (TextView) view;
  }

  /**
   * Only the fields are cleared; the views themselves are left untouched. Until inject runs again,
   * any fragment code that dereferences these fields throws NullPointerException.
   */
  public static void reset(com.garvedex.tvguide.berita.DetailBeritaMainFragment target) {
    target.btnMore = null;
    target.btnTwitter = null;
    target.lyNavSeries = null;
    target.lyContent = null;
    target.imgCover = null;
    target.txtNextKet = null;
    target.txtNext = null;
    target.scrollSeries = null;
    target.mQuickReturnView = null;
    target.btnNext = null;
    target.adsMiddle = null;
    target.scrollContent = null;
    target.btnFB = null;
    target.adsBottom = null;
    target.lyNextSeries = null;
    target.btnPrev = null;
    target.webContent = null;
    target.lySeries = null;
    target.txtNextTitleSeries = null;
  }
}
