/*
 * Binds the two views a BeritaTerkaitFragment needs by looking up the section header and the item
 * container by id in the source view and casting them to their field types, and reset clears both
 * again.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class BeritaTerkaitFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BeritaTerkaitFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
  }

  public static void reset(BeritaTerkaitFragment target) {
    target.section = null;
    target.lyItem = null;
  }
}
