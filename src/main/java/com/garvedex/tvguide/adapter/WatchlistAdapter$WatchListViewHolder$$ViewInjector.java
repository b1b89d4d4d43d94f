/*
 * Binds and unbinds the four view fields of WatchlistAdapter's row holder through ButterKnife.
 * inject finds each view by resource id in the given source and casts it to the field's type, and
 * reset sets every field back to null.
 */
package com.garvedex.tvguide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class WatchlistAdapter$WatchListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.adapter.WatchlistAdapter.WatchListViewHolder target, Object source) {
    View view;
    // Each lookup is required, and the text names the field for the error raised when the id is
    // absent. Ids need not match field names: txtProgramName feeds txtTitle and imgContent feeds
    // imgAvatar.
    view = finder.findRequiredView(source, R.id.txtProgramName, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lyBackground, "field 'lyBackground'");
    target.lyBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) view;
  }

  public static void reset(com.garvedex.tvguide.adapter.WatchlistAdapter.WatchListViewHolder target) {
    target.txtTitle = null;
    target.lyBackground = null;
    target.imgAvatar = null;
    target.txtTime = null;
  }
}
