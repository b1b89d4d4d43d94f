/*
 * Looks up the pager and section header of RecomendedShowFragment by id and casts each to its
 * field type; reset nulls both fields again.
 */
package com.garvedex.tvguide.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class RecomendedShowFragment$$ViewInjector {
  /**
   * Both views are required, so an id absent from the layout makes findRequiredView throw.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.profile.RecomendedShowFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (com.garvedex.tvguide.view.SectionHome) view;
  }

  public static void reset(com.garvedex.tvguide.profile.RecomendedShowFragment target) {
    target.viewPager = null;
    target.section = null;
  }
}
