/*
 * Binds the four views of RecomendedShowPagerAdapter.FilmViewHolder: inject looks up each id in
 * source through the finder, casts the view and stores it in the matching public field, and reset
 * sets those fields back to null.
 */
package com.garvedex.tvguide.adapter.pageradapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class RecomendedShowPagerAdapter$FilmViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, RecomendedShowPagerAdapter.FilmViewHolder target, Object source)
  {
    // findRequiredView fails, naming the quoted field, when the id is absent, so any layout passed
    // in must contain all four ids.
    View nameView = finder.findRequiredView(source, R.id.txtProgramName, "field 'txtProgramName'");
    target.txtProgramName = ((TextView)nameView);
    View timeView = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = ((TextView)timeView);
    View imageView = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = ((ImageView)imageView);
    View backgroundView = finder.findRequiredView(source, R.id.lyBackground, "field 'lyBackground'");
    target.lyBackground = ((RelativeLayout)backgroundView);
  }

  /**
   * After this the holder holds no views until inject runs again.
   */
  public static void reset(RecomendedShowPagerAdapter.FilmViewHolder target)
  {
    target.txtProgramName = null;
    target.txtTime = null;
    target.imgContent = null;
    target.lyBackground = null;
  }
}
