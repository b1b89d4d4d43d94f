/*
 * Binds the three text views of a notification row holder to the views with matching ids in a
 * source, and clears them again.
 */
package com.garvedex.tvguide.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class NotificationAdapter$AcaraSekarangViewHolder$$ViewInjector {
  /**
   * Each field is looked up with findRequiredView, so a layout that lacks any of the three ids
   * fails here and no field is left null. The quoted string names the field for that failure.
   */
  public static void inject(ButterKnife.Finder finder, final NotificationAdapter.AcaraSekarangViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.txtContent = (TextView) view;
  }

  /**
   * Sets every bound field back to null, so the holder drops its references to the row's views.
   */
  public static void reset(NotificationAdapter.AcaraSekarangViewHolder target) {
    target.txtTime = null;
    target.txtTitle = null;
    target.txtContent = null;
  }
}
