/*
 * Fills the holder's news, photo, name, video and image fields from the item view by id, and reset
 * sets each of them back to null.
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
public class InfocusPagerAdapter$InfocusViewHolder$$ViewInjector {
  /**
   * Each required lookup casts the found view to the field's type. The holder's fields have no
   * access modifier, so this works only because this class shares their package.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.adapter.pageradapter.InfocusPagerAdapter.InfocusViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtNews, "field 'txtNews'");
    target.txtNews = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtPhoto, "field 'txtPhoto'");
    target.txtPhoto = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtSelebrityName, "field 'txtSelebrityName'");
    target.txtSelebrityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtVideo, "field 'txtVideo'");
    target.txtVideo = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgContentDesc, "field 'imgContentDesc'");
    target.imgContentDesc = (ImageView) view;
  }

  public static void reset(com.garvedex.tvguide.adapter.pageradapter.InfocusPagerAdapter.InfocusViewHolder target) {
    target.txtNews = null;
    target.txtPhoto = null;
    target.txtSelebrityName = null;
    target.txtVideo = null;
    target.imgContentDesc = null;
  }
}
