/*
 * Binds BeritaListFragment's section header, list, no-data layout and initial loading view to
 * their ids in the inflated layout, and resets them to null; the loadMoreView id fills the field
 * loadView, which is separate from the fragment's list footer.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class BeritaListFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, BeritaListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.lyNoData, "field 'lyNoData'");
    target.lyNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'loadView'");
    target.loadView = (LoadMoreView) view;
  }

  /**
   * Clears every bound field so no views stay referenced after teardown.
   */
  public static void reset(BeritaListFragment target) {
    target.section = null;
    target.list = null;
    target.lyNoData = null;
    target.loadView = null;
  }
}
