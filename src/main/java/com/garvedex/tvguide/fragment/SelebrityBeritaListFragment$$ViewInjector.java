/*
 * Looks up the five views that SelebrityBeritaListFragment uses in its inflated layout, and clears
 * them again when that view is gone. The finder requires each id to be present, and each view is
 * cast to its field's type. R.id.loadMoreView goes to loadView and R.id.loadMore goes to
 * loadMoreView. reset nulls the same five fields.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class SelebrityBeritaListFragment$$ViewInjector {
  /**
   * The quoted string is the field's name, used to describe the lookup when the id cannot be
   * found.
   */
  public static void inject(ButterKnife.Finder finder, final SelebrityBeritaListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'loadView'");
    target.loadView = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyNoData, "field 'lyNoData'");
    target.lyNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMoreView'");
    target.loadMoreView = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  /**
   * Called when the fragment's view goes away, so the fragment stops holding the old views.
   */
  public static void reset(SelebrityBeritaListFragment target) {
    target.loadView = null;
    target.lyItem = null;
    target.lyNoData = null;
    target.loadMoreView = null;
    target.section = null;
  }
}
