/*
 * Fills a SelebrityViewHolder with the eight views of one celebrity row through the finder, which
 * requires every id to be present in source. Seven views are cast to TextView, ImageView or
 * ExpandableTextView to match their fields. reset nulls all eight, so the holder no longer keeps
 * the row's views.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.ExpandableTextView;

public class SelebrityFragment$SelebrityViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelebrityFragment.SelebrityViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtSelebrityName, "field 'txtSelebrityName'");
    target.txtSelebrityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtVideo, "field 'txtVideo'");
    target.txtVideo = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtNews, "field 'txtNews'");
    target.txtNews = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lyBackground, "field 'lyBackground'");
    // lyBackground is stored without a cast because its field is a plain View, so any view type is
    // accepted for that id.
    target.lyBackground = view;
    view = finder.findRequiredView(source, R.id.txtPlayedAs, "field 'txtPlayedAs'");
    target.txtPlayedAs = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtDesc, "field 'txtDesc'");
    target.txtDesc = (ExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.txtPhoto, "field 'txtPhoto'");
    target.txtPhoto = (TextView) view;
  }

  public static void reset(SelebrityFragment.SelebrityViewHolder target) {
    target.txtSelebrityName = null;
    target.txtVideo = null;
    target.txtNews = null;
    target.imgContent = null;
    target.lyBackground = null;
    target.txtPlayedAs = null;
    target.txtDesc = null;
    target.txtPhoto = null;
  }
}
