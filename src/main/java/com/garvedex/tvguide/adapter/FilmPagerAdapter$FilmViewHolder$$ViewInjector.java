/*
 * Fills and clears the four view fields of FilmPagerAdapter.FilmViewHolder by resource id, for
 * ButterKnife.inject in the holder's constructor.
 */
package com.garvedex.tvguide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class FilmPagerAdapter$FilmViewHolder$$ViewInjector {
  /**
   * Looks up each view in source through finder and casts it to the field's type. findRequiredView
   * fails with the quoted field description when an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.adapter.FilmPagerAdapter.FilmViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lyBackground, "field 'lyBackground'");
    target.lyBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txtProgramName, "field 'txtProgramName'");
    target.txtProgramName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) view;
  }

  /**
   * Nulls each bound field, so the holder no longer refers to the views.
   */
  public static void reset(com.garvedex.tvguide.adapter.FilmPagerAdapter.FilmViewHolder target) {
    target.imgContent = null;
    target.lyBackground = null;
    target.txtProgramName = null;
    target.txtTime = null;
  }
}
