/*
 * Copies the four views CommentListFragment marks with @InjectView out of an inflated layout into
 * its fields, and clears them again; ButterKnife.inject calls inject from onCreateView, and reset
 * undoes it.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class CommentListFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name when the id
   * is absent from source, before the view is cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final CommentListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'loadMoreView'");
    target.loadMoreView = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.lyNoData, "field 'lyNoData'");
    target.lyNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(CommentListFragment target) {
    target.loadMoreView = null;
    target.lyNoData = null;
    target.section = null;
    target.list = null;
  }
}
