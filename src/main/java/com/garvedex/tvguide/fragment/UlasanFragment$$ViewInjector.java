/*
 * Looks up the review fragment's item container and section header by id in the given view and
 * stores them in its fields. reset nulls both, so the fragment holds no views after they are torn
 * down.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class UlasanFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.UlasanFragment target, Object source)
  {
    View localView1 = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = ((LinearLayout)localView1);
    View localView2 = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = ((SectionHome)localView2);
  }

  public static void reset(com.garvedex.tvguide.fragment.UlasanFragment target)
  {
    target.lyItem = null;
    target.section = null;
  }
}
