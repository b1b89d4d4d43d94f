/*
 * Binds SelebrityListFragment's four view fields to views found by id in the view that
 * ButterKnife.inject gets in the fragment's onCreateView. findRequiredView fails with the quoted
 * field description if an id is missing, so the layout needs all four ids; reset sets the fields
 * back to null.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class SelebrityListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.SelebrityListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.lyNoData, "field 'lyNoData'");
    target.lyNoData = (LinearLayout) view;
    // The field named loadView is bound to the view with id loadMoreView; the fragment's own
    // loadMoreView field is a separate footer built in code.
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'loadView'");
    target.loadView = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(com.garvedex.tvguide.fragment.SelebrityListFragment target) {
    target.section = null;
    target.lyNoData = null;
    target.loadView = null;
    target.list = null;
  }
}
