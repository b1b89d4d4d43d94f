/*
 * Binds the section header, list and load-more views of RecommendedShowListFragment by id, casting
 * each to its field type; reset nulls the same three fields.
 */
package com.garvedex.tvguide.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class RecommendedShowListFragment$$ViewInjector {
  /**
   * findRequiredView throws for an id missing from the layout, and a view of another type fails at
   * its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.profile.RecommendedShowListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (com.garvedex.tvguide.view.SectionHome) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'loadMoreView'");
    target.loadMoreView = (com.garvedex.tvguide.view.LoadMoreView) view;
  }

  public static void reset(com.garvedex.tvguide.profile.RecommendedShowListFragment target) {
    target.section = null;
    target.list = null;
    target.loadMoreView = null;
  }
}
