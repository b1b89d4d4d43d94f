/*
 * Binds the progress bar and image view of a FotoPreviewFragment layout into its pb and img
 * fields. Inject fails if either id is missing, and reset nulls both fields.
 */
package com.garvedex.tvguide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;

public class FotoPreviewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FotoPreviewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'pb'");
    target.pb = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.normal_image, "field 'img'");
    target.img = (ImageView) view;
  }

  public static void reset(FotoPreviewFragment target) {
    target.pb = null;
    target.img = null;
  }
}
