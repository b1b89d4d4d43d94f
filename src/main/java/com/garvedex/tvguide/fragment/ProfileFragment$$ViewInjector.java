/*
 * Binds each view field of ProfileFragment to the view with the matching id under a source object,
 * and clears those fields again. inject looks up every id through the ButterKnife Finder as a
 * required view, casts it to the field's widget type and stores it on the target. reset sets the
 * same sixteen fields back to null. ProfileFragment.onCreateView calls ButterKnife.inject(this,
 * v), and that call is what reaches inject here, so the fields hold views only after the layout is
 * inflated.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class ProfileFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is not found under source, and the message names the field
   * through the description string, such as "field 'lyShare'". Fields assigned before the failing
   * lookup stay set, and the later ones keep their previous values.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.ProfileFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyPasangAlarm, "field 'lyPasangAlarm'");
    // Each cast must match the class of the view in the layout. A view with this id but of another
    // class raises ClassCastException here.
    target.lyPasangAlarm = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyShare, "field 'lyShare'");
    target.lyShare = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lyMoviewMenu, "field 'lyMoviewMenu'");
    target.lyMoviewMenu = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyProfile, "field 'lyProfile'");
    target.lyProfile = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyInfo, "field 'lyInfo'");
    target.lyInfo = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyEditProfile, "field 'lyEditProfile'");
    target.lyEditProfile = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyLogoutHeader, "field 'lyLogoutHeader'");
    target.lyLogoutHeader = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyAddToMyTvG, "field 'lyAddToMyTvG'");
    target.lyAddToMyTvG = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyLogout, "field 'lyLogout'");
    target.lyLogout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtAddToMyTvG, "field 'txtAddToMyTvG'");
    target.txtAddToMyTvG = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    // list is the only ListView of the sixteen fields. ProfileFragment gives it a
    // NotificationAdapter right after injection.
    target.list = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.txtContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txtUsername, "field 'txtUsername'");
    target.txtUsername = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txtPasangAlarm, "field 'txtPasangAlarm'");
    target.txtPasangAlarm = (android.widget.TextView) view;
  }

  /**
   * Only the field references are cleared. Listeners or adapters already set on the views are left
   * as they are, and any later use of these fields on the target reads null.
   */
  public static void reset(com.garvedex.tvguide.fragment.ProfileFragment target) {
    target.lyPasangAlarm = null;
    target.lyShare = null;
    target.txtTitle = null;
    target.lyMoviewMenu = null;
    target.lyProfile = null;
    target.lyInfo = null;
    target.lyEditProfile = null;
    target.lyLogoutHeader = null;
    target.lyAddToMyTvG = null;
    target.lyLogout = null;
    target.txtAddToMyTvG = null;
    target.list = null;
    target.txtContent = null;
    target.txtTime = null;
    target.txtUsername = null;
    target.txtPasangAlarm = null;
  }
}
