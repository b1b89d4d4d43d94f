/*
 * Binds the three views that a DatabaseFilmFragment needs from an inflated source, and clears them
 * again. inject looks each view up by id with findRequiredView, whose last argument names the
 * field for its failure message. reset sets the same three fields back to null.
 */
package com.garvedex.tvguide.film;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class DatabaseFilmFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final DatabaseFilmFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadMoreView, "field 'lyLoadMore'");
    target.lyLoadMore = (LoadMoreView) view;
    view = finder.findRequiredView(source, R.id.lyFilm, "field 'lyFilm'");
    target.lyFilm = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (SectionHome) view;
  }

  public static void reset(DatabaseFilmFragment target) {
    target.lyLoadMore = null;
    target.lyFilm = null;
    target.section = null;
  }
}
