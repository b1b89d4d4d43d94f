/*
 * Binds and releases the seven view fields of DirektoriSelebritiFragment. inject looks up each
 * view by its resource ID in the given source and casts it to the field's type. reset sets every
 * one of those fields back to null.
 */
package com.garvedex.tvguide.selebriti;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class DirektoriSelebritiFragment$$ViewInjector {
  /**
   * Every lookup is required. findRequiredView fails and names the quoted field if the ID is
   * missing from source. A view of another class makes its cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.selebriti.DirektoriSelebritiFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adsMiddle, "field 'adsMiddle'");
    target.adsMiddle = (AdView) view;
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'lyLoadMore'");
    target.lyLoadMore = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.adsBottom, "field 'adsBottom'");
    target.adsBottom = (AdView) view;
    view = finder.findRequiredView(source, R.id.subSection, "field 'subSection'");
    target.subSection = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.filterView, "field 'filterView'");
    target.filterView = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
  }

  /**
   * After this runs the fragment must not touch these views until inject is called again.
   */
  public static void reset(com.garvedex.tvguide.selebriti.DirektoriSelebritiFragment target) {
    target.adsMiddle = null;
    target.lyLoadMore = null;
    target.adsBottom = null;
    target.subSection = null;
    target.section = null;
    target.filterView = null;
    target.lyItem = null;
  }
}
