/*
 * Binds the tab indicator and the view pager in a SelebritiFragment layout to that fragment's
 * fields by id through the ButterKnife finder, and reset nulls both fields.
 */
package com.garvedex.tvguide.selebriti;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.viewpagerindicator.TabPageIndicator;

public class SelebritiFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelebritiFragment target, Object source) {
    View view;
    // Both ids must be present in the source, or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.pagerIndicator, "field 'pagerIndicator'");
    target.pagerIndicator = (TabPageIndicator) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(SelebritiFragment target) {
    target.pagerIndicator = null;
    target.viewPager = null;
  }
}
