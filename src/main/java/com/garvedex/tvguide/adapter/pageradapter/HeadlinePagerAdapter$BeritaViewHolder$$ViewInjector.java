/*
 * Binds the tag, title and image views of a news item into the holder's fields, looking each up by
 * id through the finder and casting it. reset sets all three back to null to release those views.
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
public class HeadlinePagerAdapter$BeritaViewHolder$$ViewInjector {
  /**
   * The quoted field name is what a failed required lookup reports.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.adapter.pageradapter.HeadlinePagerAdapter.BeritaViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTag, "field 'txtTag'");
    target.txtTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = (ImageView) view;
  }

  public static void reset(com.garvedex.tvguide.adapter.pageradapter.HeadlinePagerAdapter.BeritaViewHolder target) {
    target.txtTag = null;
    target.txtTitle = null;
    target.imgContent = null;
  }
}
