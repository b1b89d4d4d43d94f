/*
 * Binds ForgotPasswordAct's four view fields to views in the layout it has just set, and clears
 * them again. ButterKnife.inject finds this class by its name and calls inject; reset undoes that
 * binding.
 */
package com.garvedex.tvguide.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class ForgotPasswordAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.login.ForgotPasswordAct target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so a
    // layout missing any of these ids stops the screen while it is being created.
    view = finder.findRequiredView(source, R.id.lyResetPassword, "field 'lyResetPassword'");
    target.lyResetPassword = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyFb, "field 'lyFb'");
    target.lyFb = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'txtEmail'");
    target.txtEmail = (EditText) view;
  }

  public static void reset(com.garvedex.tvguide.login.ForgotPasswordAct target) {
    target.lyResetPassword = null;
    target.lyFb = null;
    target.btnBack = null;
    // Nulling the fields drops the references to the views, and any later use of them throws
    // NullPointerException.
    target.txtEmail = null;
  }
}
