/*
 * Fills the fragment's three view fields, the load-more view, the load-previous view and the film
 * list, by looking each id up in source with ButterKnife's findRequiredView, which fails when the
 * view is absent; reset sets all three back to null.
 */
package com.garvedex.tvguide.film;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;

public class JadwalFilmFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JadwalFilmFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'lyLoadMore'");
    target.lyLoadMore = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.loadPreviousView, "field 'lyLoadPrevious'");
    target.lyLoadPrevious = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.lyFilm, "field 'lyFilm'");
    target.lyFilm = (LinearLayout) view;
  }

  public static void reset(JadwalFilmFragment target) {
    target.lyLoadMore = null;
    target.lyLoadPrevious = null;
    target.lyFilm = null;
  }
}
