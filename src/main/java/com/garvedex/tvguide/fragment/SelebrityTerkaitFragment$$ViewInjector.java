/*
 * Binds SelebrityTerkaitFragment's section header and item container by id when ButterKnife.inject
 * runs in its onCreateView, and throws with the quoted description if either id is missing; reset
 * sets both back to null.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class SelebrityTerkaitFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.SelebrityTerkaitFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
  }

  public static void reset(com.garvedex.tvguide.fragment.SelebrityTerkaitFragment target) {
    target.section = null;
    target.lyItem = null;
  }
}
