/*
 * Binds the four @InjectView fields of VideoListFragment to views found in an inflated layout, and
 * clears them again. ButterKnife.inject(this, v) in the fragment reaches inject here, and reset is
 * the matching release.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class VideoListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoListFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'loadView'");
    target.loadView = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.lyNoData, "field 'lyNoData'");
    target.lyNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(VideoListFragment target) {
    target.loadView = null;
    target.lyNoData = null;
    target.section = null;
    target.list = null;
  }
}
