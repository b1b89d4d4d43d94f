/*
 * Binds the fragment's ExpandableListView field to the view with id expandList, and clears that
 * field again.
 */
package com.garvedex.tvguide.acara;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class JadwalAcaraFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JadwalAcaraFragment target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.expandList, "field 'list'");
    target.list = (ExpandableListView) view;
  }

  public static void reset(JadwalAcaraFragment target) {
    // This drops the fragment's reference to the destroyed view hierarchy.
    target.list = null;
  }
}
