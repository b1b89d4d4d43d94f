/*
 * Binds the fragment's pager and section fields: inject looks each view up by id in source and
 * casts it, and ButterKnife's findRequiredView fails when an id is absent, while reset sets both
 * fields back to null.
 */
package com.garvedex.tvguide.film;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class FiturFilmFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FiturFilmFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  public static void reset(FiturFilmFragment target) {
    target.viewPager = null;
    target.section = null;
  }
}
