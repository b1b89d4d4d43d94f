/*
 * Binds the login and profile container fields of RightMenuFragment from a source view.
 * findRequiredView makes inject throw if either container is absent, and reset sets both fields to
 * null.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class RightMenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.RightMenuFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rightMenuLoginFragmentContainer, "field 'rightMenuLoginFragmentContainer'");
    target.rightMenuLoginFragmentContainer = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.rightMenuProfileFragmentContainer, "field 'rightMenuProfileFragmentContainer'");
    target.rightMenuProfileFragmentContainer = (android.widget.FrameLayout) view;
  }

  public static void reset(com.garvedex.tvguide.fragment.RightMenuFragment target) {
    target.rightMenuLoginFragmentContainer = null;
    target.rightMenuProfileFragmentContainer = null;
  }
}
