/*
 * Binds the title, image and tag views of a film item into the holder's fields through the finder.
 * reset sets all three back to null, so the holder no longer holds those views.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FiturFilmPagerAdapter$FiturFilmViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing one of these ids fails here.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.adapter.pageradapter.FiturFilmPagerAdapter.FiturFilmViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txtTag, "field 'txtTag'");
    target.txtTag = (TextView) view;
  }

  public static void reset(com.garvedex.tvguide.adapter.pageradapter.FiturFilmPagerAdapter.FiturFilmViewHolder target) {
    target.txtTitle = null;
    target.imgContent = null;
    target.txtTag = null;
  }
}
