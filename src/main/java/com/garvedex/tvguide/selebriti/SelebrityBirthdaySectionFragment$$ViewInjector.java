/*
 * Binds the row container and the section header of SelebrityBirthdaySectionFragment from its
 * inflated view, and reset clears both. The fragment needs inject to run before it styles the
 * section or adds rows to lyItem.
 */
package com.garvedex.tvguide.selebriti;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class SelebrityBirthdaySectionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelebrityBirthdaySectionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  public static void reset(SelebrityBirthdaySectionFragment target) {
    target.lyItem = null;
    target.section = null;
  }
}
