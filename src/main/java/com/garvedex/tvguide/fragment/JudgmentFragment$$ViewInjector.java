/*
 * Binds the two required views of the judgment layout into a JudgmentFragment's fields after
 * inflation and clears them in reset; inject must run before the fragment touches lyItem or
 * txtTitle.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class JudgmentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JudgmentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyItem, "field 'lyItem'");
    target.lyItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
  }

  public static void reset(JudgmentFragment target) {
    target.lyItem = null;
    target.txtTitle = null;
  }
}
