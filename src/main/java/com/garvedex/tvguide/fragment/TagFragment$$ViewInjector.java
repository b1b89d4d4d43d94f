/*
 * Binds TagFragment's lyTag field to the PredicateLayout with id lyTag when ButterKnife.inject
 * runs in onCreateView, and fails if the id is missing; reset clears it.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.PredicateLayout;

public class TagFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.TagFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyTag, "field 'lyTag'");
    target.lyTag = (PredicateLayout) view;
  }

  public static void reset(com.garvedex.tvguide.fragment.TagFragment target) {
    target.lyTag = null;
  }
}
