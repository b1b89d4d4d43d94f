/*
 * Binds LoginAct's seven view fields to its layout when ButterKnife.inject runs, and clears them
 * again in reset.
 */
package com.garvedex.tvguide.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class LoginAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.login.LoginAct target, Object source) {
    View view;
    // Each findRequiredView fails, with the quoted field name in its message, if the id is
    // missing. The cast that follows then fixes the type, so a widget of an incompatible class
    // under that id throws ClassCastException.
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'txtEmail'");
    target.txtEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.lyFb, "field 'lyFb'");
    target.lyFb = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtPassword, "field 'txtPassword'");
    target.txtPassword = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtReset, "field 'txtReset'");
    target.txtReset = (TextView) view;
    view = finder.findRequiredView(source, R.id.lyRegister, "field 'lyRegister'");
    target.lyRegister = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.lyLogin, "field 'lyLogin'");
    target.lyLogin = (LinearLayout) view;
  }

  public static void reset(com.garvedex.tvguide.login.LoginAct target) {
    // Nulling the fields lets the views be garbage-collected. Any later use of them throws
    // NullPointerException.
    target.txtEmail = null;
    target.lyFb = null;
    target.txtPassword = null;
    target.txtReset = null;
    target.lyRegister = null;
    target.btnBack = null;
    target.lyLogin = null;
  }
}
