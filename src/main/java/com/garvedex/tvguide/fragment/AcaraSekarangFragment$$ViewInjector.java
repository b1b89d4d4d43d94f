/*
 * Binds section and lyItem of AcaraSekarangFragment to views found by ID; the ButterKnife finder
 * fails when either view is missing, and reset sets both fields back to null.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class AcaraSekarangFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AcaraSekarangFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
  }

  public static void reset(AcaraSekarangFragment target) {
    target.section = null;
    target.lyItem = null;
  }
}
