/*
 * Fills and clears the progress and img fields of GalleryAdapter.GalleryItemHolder; img is bound
 * from the normal_image id.
 */
package com.garvedex.tvguide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class GalleryAdapter$GalleryItemHolder$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail, naming the field in its message.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvedex.tvguide.adapter.GalleryAdapter.GalleryItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.normal_image, "field 'img'");
    target.img = (ImageView) view;
  }

  /**
   * Drops both view references.
   */
  public static void reset(com.garvedex.tvguide.adapter.GalleryAdapter.GalleryItemHolder target) {
    target.progress = null;
    target.img = null;
  }
}
