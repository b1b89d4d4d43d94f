/*
 * Binds the lyItem container and section header of a JadwalBolaFragment layout into its fields.
 * Inject fails if either id is missing, and reset nulls both fields.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class JadwalBolaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JadwalBolaFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  public static void reset(JadwalBolaFragment target) {
    target.lyItem = null;
    target.section = null;
  }
}
