/*
 * Binds the five views of a featured-program item into the holder's public fields and clears them
 * again. inject fills each field from the view carrying the matching id, and reset drops those
 * references.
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
public class FeatureProgramPagerAdapter$FeatureProgramViewHolder$$ViewInjector {
  /**
   * Looks up each id in source through the finder and casts the result to the field's widget type.
   * Each lookup is required, so a missing id fails here, and the quoted field name is what that
   * failure reports.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.adapter.pageradapter.FeatureProgramPagerAdapter.FeatureProgramViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtChannelName, "field 'txtChannelName'");
    target.txtChannelName = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgChannel, "field 'imgChannel'");
    target.imgChannel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txtProgramName, "field 'txtProgramName'");
    target.txtProgramName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgProgram, "field 'imgProgram'");
    target.imgProgram = (ImageView) view;
  }

  public static void reset(com.garvedex.tvguide.adapter.pageradapter.FeatureProgramPagerAdapter.FeatureProgramViewHolder target) {
    target.txtChannelName = null;
    target.imgChannel = null;
    target.txtProgramName = null;
    target.txtTime = null;
    target.imgProgram = null;
  }
}
