/*
 * Looks up the login layout's three clickable rows and the Facebook LoginButton by id, casts each
 * into the matching LoginFragment field, and sets all four to null in reset. inject needs a view
 * tree that contains every one of these ids.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.widget.LoginButton;
import com.garvedex.tvguide.R;

public class LoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyLogin, "field 'lyLogin'");
    target.lyLogin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyRegister, "field 'lyRegister'");
    target.lyRegister = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lyLoginByFb, "field 'lyLoginByFb'");
    target.lyLoginByFb = (LinearLayout) view;
    // The field name loginButton differs from the id login_button, and the string only labels the
    // lookup.
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton'");
    target.loginButton = (LoginButton) view;
  }

  public static void reset(LoginFragment target) {
    target.lyLogin = null;
    target.lyRegister = null;
    target.lyLoginByFb = null;
    target.loginButton = null;
  }
}
