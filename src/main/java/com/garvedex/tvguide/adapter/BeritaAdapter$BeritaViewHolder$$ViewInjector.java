/*
 * Looks up the four views of a BeritaViewHolder by id with findRequiredView and casts them into
 * its fields: two TextViews, a RelativeLayout and an ImageView. reset sets all four back to null.
 */
package com.garvedex.tvguide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class BeritaAdapter$BeritaViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BeritaAdapter.BeritaViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.lyBackground, "field 'lyBackground'");
    target.lyBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txtProgramName, "field 'txtProgramName'");
    target.txtProgramName = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = (ImageView) view;
  }

  /**
   * Drops all four references so the holder no longer keeps the row views.
   */
  public static void reset(BeritaAdapter.BeritaViewHolder target) {
    target.txtTime = null;
    target.lyBackground = null;
    target.txtProgramName = null;
    target.imgContent = null;
  }
}
