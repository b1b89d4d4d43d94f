/*
 * Binds the five views of one comment row by id into a CommentViewHolder, casting each view to its
 * field type, and reset sets all five fields back to null.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.ExpandableTextView;

public class CommentFragment$CommentViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentFragment.CommentViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtSubTitle, "field 'txtSubTitle'");
    target.txtSubTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    // txtContent is cast to ExpandableTextView, so the view with this id in the row layout must be
    // that type, or the cast throws ClassCastException.
    target.txtContent = (ExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
  }

  public static void reset(CommentFragment.CommentViewHolder target) {
    target.txtSubTitle = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.txtTime = null;
    target.imgAvatar = null;
  }
}
