/*
 * Binds the ten view fields of MainProfilFragment to views found by id in a source and can clear
 * them again. inject asks the finder for each id in turn, passing a label that names the field for
 * the failure message, and casts the view to the field's widget type. reset sets the same ten
 * fields back to null so the fragment stops referencing them.
 */
package com.garvedex.tvguide.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class MainProfilFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from the source, so a layout lacking any of these
   * ids fails here rather than leaving a null field. A view of another widget type fails at its
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.profile.MainProfilFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnFollow, "field 'btnFollow'");
    target.btnFollow = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.txtFollowers, "field 'txtFollowers'");
    target.txtFollowers = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lyFollowing, "field 'lyFollowing'");
    target.lyFollowing = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.txtFollowing, "field 'txtFollowing'");
    target.txtFollowing = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lyFollowers, "field 'lyFollowers'");
    target.lyFollowers = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyRecomended, "field 'lyRecomended'");
    target.lyRecomended = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyAktifitas, "field 'lyAktifitas'");
    target.lyAktifitas = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtAktifitas, "field 'txtAktifitas'");
    target.txtAktifitas = (android.widget.TextView) view;
  }

  /**
   * Clears exactly the fields that inject sets. A field added to inject must also be added here,
   * or it keeps pointing at its old view.
   */
  public static void reset(com.garvedex.tvguide.profile.MainProfilFragment target) {
    target.btnFollow = null;
    target.txtFollowers = null;
    target.lyFollowing = null;
    target.txtTitle = null;
    target.imgAvatar = null;
    target.txtFollowing = null;
    target.lyFollowers = null;
    target.lyRecomended = null;
    target.lyAktifitas = null;
    target.txtAktifitas = null;
  }
}
