/*
 * Binds BeritaHomeFragment's two view fields to the views with matching ids in the inflated
 * layout, and clears them again; findRequiredView fails when an id is absent.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.SectionHome;

public class BeritaHomeFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, BeritaHomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  /**
   * Nulls both fields so the fragment holds no views after teardown.
   */
  public static void reset(BeritaHomeFragment target) {
    target.lyItem = null;
    target.section = null;
  }
}
