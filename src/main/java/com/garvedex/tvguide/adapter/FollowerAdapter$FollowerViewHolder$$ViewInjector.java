/*
 * Fills and clears the three view fields of FollowerAdapter.FollowerViewHolder by resource id.
 */
package com.garvedex.tvguide.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class FollowerAdapter$FollowerViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field description if its id is missing.
   * Otherwise the view is cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.adapter.FollowerAdapter.FollowerViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btnFollow, "field 'btnFollow'");
    target.btnFollow = (Button) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
  }

  /**
   * Drops the references to the bound views.
   */
  public static void reset(com.garvedex.tvguide.adapter.FollowerAdapter.FollowerViewHolder target) {
    target.imgAvatar = null;
    target.btnFollow = null;
    target.txtTitle = null;
  }
}
