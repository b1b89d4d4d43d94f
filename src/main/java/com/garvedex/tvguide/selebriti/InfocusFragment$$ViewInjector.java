/*
 * Binds the view pager and the section header in an InfocusFragment layout to that fragment's
 * fields by resource id through the ButterKnife finder, and reset sets both fields back to null.
 */
package com.garvedex.tvguide.selebriti;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class InfocusFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InfocusFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so both views must exist in
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  public static void reset(InfocusFragment target) {
    target.viewPager = null;
    target.section = null;
  }
}
