/*
 * Binds the grid and section views of a FotoListFragment layout into the fragment's fields, and
 * nulls them again in reset. Each lookup uses findRequiredView, so a layout that lacks either id
 * fails at inject time rather than later.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.GridViewWithHeaderAndFooter;
import com.garvedex.tvguide.view.SectionHome;

public class FotoListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FotoListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = (GridViewWithHeaderAndFooter) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  /**
   * Clears both view fields so the fragment stops holding the views once they are torn down.
   */
  public static void reset(FotoListFragment target) {
    target.grid = null;
    target.section = null;
  }
}
