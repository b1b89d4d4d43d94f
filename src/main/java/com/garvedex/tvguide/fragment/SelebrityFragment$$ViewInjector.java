/*
 * Looks up lyItem and section in a SelebrityFragment's layout, requiring both ids to be present
 * and casting each view, and reset sets both fields back to null.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class SelebrityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelebrityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  public static void reset(SelebrityFragment target) {
    target.lyItem = null;
    target.section = null;
  }
}
