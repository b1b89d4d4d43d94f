/*
 * Binds the section and lyItem fields of RelatedNewsFragment from a source view through the
 * Finder, casting section to SectionHome and lyItem to LinearLayout. reset sets both fields to
 * null, and findRequiredView throws if either id is missing.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class RelatedNewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.RelatedNewsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (com.garvedex.tvguide.view.SectionHome) view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (android.widget.LinearLayout) view;
  }

  public static void reset(com.garvedex.tvguide.fragment.RelatedNewsFragment target) {
    target.section = null;
    target.lyItem = null;
  }
}
