/*
 * Binds the title, time, avatar and five star image views of a recommended-show row holder to the
 * views with matching ids, and clears them again.
 */
package com.garvedex.tvguide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class RecommendedShowAdapter$RecommendedViewHolder$$ViewInjector {
  /**
   * Each of the eight fields is looked up with findRequiredView, so a layout that is missing any
   * of these ids fails during binding. Each field is set on its own, so the order of the lookups
   * does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final RecommendedShowAdapter.RecommendedViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgStar4, "field 'imgStar4'");
    target.imgStar4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgStar3, "field 'imgStar3'");
    target.imgStar3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imgStar1, "field 'imgStar1'");
    target.imgStar1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imgStar2, "field 'imgStar2'");
    target.imgStar2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imgStar5, "field 'imgStar5'");
    target.imgStar5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
  }

  /**
   * Sets all eight fields back to null, which drops the holder's references to the row's views.
   */
  public static void reset(RecommendedShowAdapter.RecommendedViewHolder target) {
    target.imgStar4 = null;
    target.txtTime = null;
    target.imgStar3 = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar5 = null;
    target.imgAvatar = null;
    target.txtTitle = null;
  }
}
