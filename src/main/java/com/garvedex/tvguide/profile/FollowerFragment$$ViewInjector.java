/*
 * Binds FollowerFragment's list, empty-state layout, section header and loading view from a source
 * view. reset nulls them again. Every lookup is required, so a layout missing any of these ids
 * fails injection.
 */
package com.garvedex.tvguide.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class FollowerFragment$$ViewInjector {
  /**
   * Here source is the fragment's inflated root, as passed by ButterKnife.inject(this, v).
   */
  public static void inject(ButterKnife.Finder finder, final FollowerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyNoData, "field 'lyNoData'");
    target.lyNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'loadMoreView'");
    target.loadMoreView = (LoadMoreView) view;
  }

  public static void reset(FollowerFragment target) {
    target.lyNoData = null;
    target.list = null;
    target.section = null;
    target.loadMoreView = null;
  }
}
