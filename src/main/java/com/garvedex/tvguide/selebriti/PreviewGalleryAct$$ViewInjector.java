/*
 * Binds ten views of the photo preview screen to PreviewGalleryAct fields by resource id: the
 * title and description texts, the sliding drawer with its handle, the arrow, the progress bar,
 * the description layout, the caption, the full-size image and the thumbnail grid. reset nulls the
 * same ten fields.
 */
package com.garvedex.tvguide.selebriti;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.WrappingSlidingDrawer;

public class PreviewGalleryAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreviewGalleryAct target, Object source) {
    View view;
    // Each findRequiredView call fails when its id is missing from the source, so the activity
    // layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.txtTitleDesc, "field 'txtTitleDesc'");
    target.txtTitleDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.handle, "field 'handle'");
    target.handle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txtDesc, "field 'txtDesc'");
    target.txtDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.wrap, "field 'wrap'");
    target.wrap = (WrappingSlidingDrawer) view;
    view = finder.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'");
    target.imgArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.lyDesc, "field 'lyDesc'");
    target.lyDesc = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txtCaption, "field 'txtCaption'");
    target.txtCaption = (TextView) view;
    // The layout id normal_image is stored in mNormalImage, the image view that PreviewGalleryAct
    // wraps in a PhotoViewAttacher for zooming.
    view = finder.findRequiredView(source, R.id.normal_image, "field 'mNormalImage'");
    target.mNormalImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = (GridView) view;
  }

  /**
   * Clears exactly the set of fields that inject assigned.
   */
  public static void reset(PreviewGalleryAct target) {
    target.txtTitleDesc = null;
    target.handle = null;
    target.txtDesc = null;
    target.wrap = null;
    target.imgArrow = null;
    target.progress = null;
    target.lyDesc = null;
    target.txtCaption = null;
    target.mNormalImage = null;
    target.grid = null;
  }
}
