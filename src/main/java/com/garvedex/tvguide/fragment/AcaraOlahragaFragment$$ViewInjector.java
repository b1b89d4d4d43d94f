/*
 * Binds lyItem and section of AcaraOlahragaFragment to views found by ID; the ButterKnife finder
 * fails when either view is missing, and reset clears both fields to null.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class AcaraOlahragaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AcaraOlahragaFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  public static void reset(AcaraOlahragaFragment target) {
    target.lyItem = null;
    target.section = null;
  }
}
