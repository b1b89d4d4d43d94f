/*
 * Binds the edit-profile screen's widgets to the fields of EditProfileAct, and later clears those
 * bindings. inject looks up each view by its resource id through the given finder, searching
 * inside source. It then casts the view to the field's widget type. reset nulls every field it
 * set, so the activity stops holding the views.
 */
package com.garvedex.tvguide.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class EditProfileAct$$ViewInjector {
  /**
   * Each lookup is required, so injection stops at the first id that the inflated layout lacks.
   * The description string names that field in the resulting error. A view whose class differs
   * from the field type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final EditProfileAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkNews, "field 'checkNews'");
    target.checkNews = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.radioFemale, "field 'radioFemale'");
    target.radioFemale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.txtConfirmPassword, "field 'txtConfirmPassword'");
    target.txtConfirmPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnTglLahir, "field 'btnTglLahir'");
    target.btnTglLahir = (Button) view;
    // The field txtOldPassword is filled from the txtPassword id. The description string uses the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.txtPassword, "field 'txtOldPassword'");
    target.txtOldPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.radioMale, "field 'radioMale'");
    target.radioMale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.txtNewPassword, "field 'txtNewPassword'");
    target.txtNewPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.checkOffer, "field 'checkOffer'");
    target.checkOffer = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txtUsername, "field 'txtUsername'");
    target.txtUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'txtEmail'");
    target.txtEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.lyRegister, "field 'lyRegister'");
    target.lyRegister = (LinearLayout) view;
  }

  /**
   * Clears exactly the thirteen references assigned by inject. After this call, any use of them
   * before a new inject sees null.
   */
  public static void reset(EditProfileAct target) {
    target.checkNews = null;
    target.radioFemale = null;
    target.txtConfirmPassword = null;
    target.btnTglLahir = null;
    target.txtOldPassword = null;
    target.radioMale = null;
    target.btnBack = null;
    target.txtNewPassword = null;
    target.checkOffer = null;
    target.imgAvatar = null;
    target.txtUsername = null;
    target.txtEmail = null;
    target.lyRegister = null;
  }
}
