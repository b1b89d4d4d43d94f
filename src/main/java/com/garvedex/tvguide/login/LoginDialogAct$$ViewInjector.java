/*
 * Binds LoginDialogAct's eight view fields, including the title, to its layout when
 * ButterKnife.inject runs, and clears them in reset.
 */
package com.garvedex.tvguide.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class LoginDialogAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.login.LoginDialogAct target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so every one of these
    // ids must exist in the dialog layout. Each cast fixes the field's type.
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'txtEmail'");
    target.txtEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.lyRegister, "field 'lyRegister'");
    target.lyRegister = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lyLogin, "field 'lyLogin'");
    target.lyLogin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtReset, "field 'txtReset'");
    target.txtReset = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtPassword, "field 'txtPassword'");
    target.txtPassword = (TextView) view;
    view = finder.findRequiredView(source, R.id.lyFb, "field 'lyFb'");
    target.lyFb = (LinearLayout) view;
  }

  public static void reset(com.garvedex.tvguide.login.LoginDialogAct target) {
    // Clearing the fields releases the views, and any use of them after this throws
    // NullPointerException.
    target.txtEmail = null;
    target.btnBack = null;
    target.lyRegister = null;
    target.txtTitle = null;
    target.lyLogin = null;
    target.txtReset = null;
    target.txtPassword = null;
    target.lyFb = null;
  }
}
