/*
 * Binds HeadlineFragment's pager and section header fields to the views with matching ids in the
 * given source, and reset sets both fields back to null.
 */
package com.garvedex.tvguide.berita;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class HeadlineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HeadlineFragment target, Object source) {
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.section = (SectionHome) finder.findRequiredView(source, R.id.section, "field 'section'");
  }

  public static void reset(HeadlineFragment target) {
    target.viewPager = null;
    target.section = null;
  }
}
