/*
 * Binds the registration screen's widgets onto a RegisterAct and clears them again. inject looks
 * up each layout id in the given source through the ButterKnife finder, casts the result to the
 * widget type and stores it in the matching package-visible field of the target. reset sets every
 * one of those fields back to null so the target no longer holds the views.
 */
package com.garvedex.tvguide.login;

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

public class RegisterAct$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source, and each cast throws ClassCastException if the layout uses a different widget type, so
   * layout and field types must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioMale, "field 'radioMale'");
    target.radioMale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.checkOffer, "field 'checkOffer'");
    target.checkOffer = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.txtPassword, "field 'txtPassword'");
    target.txtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.lyFb, "field 'lyFb'");
    target.lyFb = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtUsername, "field 'txtUsername'");
    target.txtUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'txtEmail'");
    target.txtEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.checkNews, "field 'checkNews'");
    target.checkNews = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.radioFemale, "field 'radioFemale'");
    target.radioFemale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.txtConfirmPassword, "field 'txtConfirmPassword'");
    target.txtConfirmPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.lyRegister, "field 'lyRegister'");
    target.lyRegister = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btnTglLahir, "field 'btnTglLahir'");
    target.btnTglLahir = (Button) view;
    view = finder.findRequiredView(source, R.id.lyLogin, "field 'lyLogin'");
    target.lyLogin = (LinearLayout) view;
  }

  /**
   * Nulls the same fourteen fields that inject sets; a field added to inject must be added here
   * too.
   */
  public static void reset(RegisterAct target) {
    target.radioMale = null;
    target.checkOffer = null;
    target.txtPassword = null;
    target.lyFb = null;
    target.txtUsername = null;
    target.txtEmail = null;
    target.btnBack = null;
    target.imgAvatar = null;
    target.checkNews = null;
    target.radioFemale = null;
    target.txtConfirmPassword = null;
    target.lyRegister = null;
    target.btnTglLahir = null;
    target.lyLogin = null;
  }
}
