/*
 * Fills the three TextViews of a RelatedNewsFragment.UlasanViewHolder from one list_item_ulasan
 * row view, and reset nulls them again. The ids txtTitle, txtContent and txtTime also appear in
 * ProfileFragment's layout, but these lookups search only under the source passed in, which is the
 * row view.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class RelatedNewsFragment$UlasanViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.fragment.RelatedNewsFragment.UlasanViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.txtContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (android.widget.TextView) view;
  }

  public static void reset(com.garvedex.tvguide.fragment.RelatedNewsFragment.UlasanViewHolder target) {
    target.txtTitle = null;
    target.txtContent = null;
    target.txtTime = null;
  }
}
