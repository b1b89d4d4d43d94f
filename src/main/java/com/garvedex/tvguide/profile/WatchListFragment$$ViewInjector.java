/*
 * Binds WatchListFragment's load-more view, section header and list from a source to its fields by
 * resource id; reset clears all three again.
 */
package com.garvedex.tvguide.profile;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class WatchListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WatchListFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'loadMoreView'");
    target.loadMoreView = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(WatchListFragment target) {
    target.loadMoreView = null;
    target.section = null;
    target.list = null;
  }
}
