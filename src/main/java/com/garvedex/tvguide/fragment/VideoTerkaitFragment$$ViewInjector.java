/*
 * Binds the lyItem row container and section header of VideoTerkaitFragment from an inflated
 * layout, failing through findRequiredView if either id is missing; reset nulls both so the
 * fragment drops its view references.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class VideoTerkaitFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoTerkaitFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  public static void reset(VideoTerkaitFragment target) {
    target.lyItem = null;
    target.section = null;
  }
}
