/*
 * Binds the lyItem field of a SedangTayangFragment: inject finds the view by id in the source with
 * findRequiredView and casts it to LinearLayout, and reset sets the field back to null.
 */
package com.garvedex.tvguide.acara;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class SedangTayangFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SedangTayangFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
  }

  public static void reset(SedangTayangFragment target) {
    target.lyItem = null;
  }
}
