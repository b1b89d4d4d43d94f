/*
 * Binds the pager and section header of FeaturedProgramFragment from its inflated layout by id,
 * failing on a missing view, and sets both fields back to null on reset.
 */
package com.garvedex.tvguide.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class FeaturedProgramFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeaturedProgramFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  public static void reset(FeaturedProgramFragment target) {
    target.viewPager = null;
    target.section = null;
  }
}
