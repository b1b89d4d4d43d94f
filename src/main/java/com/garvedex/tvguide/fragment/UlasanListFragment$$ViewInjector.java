/*
 * Looks up the review list fragment's list view, section header, empty-data layout and loading
 * view by id and casts each to its field type; findRequiredView fails if an id is missing. reset
 * nulls all four, so the fragment keeps no views once they are torn down.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class UlasanListFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.UlasanListFragment target, Object source)
  {
    View localView1 = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = ((ListView)localView1);
    View localView2 = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = ((SectionHome)localView2);
    View localView3 = finder.findRequiredView(source, R.id.lyNoData, "field 'lyNoData'");
    target.lyNoData = ((LinearLayout)localView3);
    View localView4 = finder.findRequiredView(source, R.id.loadMoreView, "field 'loadMoreView'");
    target.loadMoreView = ((LoadMoreView)localView4);
  }

  public static void reset(com.garvedex.tvguide.fragment.UlasanListFragment target)
  {
    target.list = null;
    target.section = null;
    target.lyNoData = null;
    target.loadMoreView = null;
  }
}
