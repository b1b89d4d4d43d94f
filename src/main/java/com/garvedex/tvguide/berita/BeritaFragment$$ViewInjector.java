/*
 * Binds the five view fields of a BeritaFragment to the views with matching ids in the given
 * source, and clears them again. inject casts each view it finds to its field's type and passes a
 * description naming that field. reset sets all five fields to null, so the fragment keeps no
 * references to a discarded view tree.
 */
package com.garvedex.tvguide.berita;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvedex.tvguide.R;
import com.garvedex.tvguide.view.LoadMoreView;
import com.garvedex.tvguide.view.SectionHome;

public class BeritaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BeritaFragment target, Object source) {
    target.section = (SectionHome) finder.findRequiredView(source, R.id.section, "field 'section'");
    target.jadwalBolaContainer = (FrameLayout) finder.findRequiredView(source, R.id.jadwalBolaContainer, "field 'jadwalBolaContainer'");
    target.sectionOlahraga = (SectionHome) finder.findRequiredView(source, R.id.sectionOlahraga, "field 'sectionOlahraga'");
    target.lyFilm = (LinearLayout) finder.findRequiredView(source, R.id.lyFilm, "field 'lyFilm'");
    target.loadMoreView = (LoadMoreView) finder.findRequiredView(source, R.id.loadMoreView, "field 'loadMoreView'");
  }

  public static void reset(BeritaFragment target) {
    target.section = null;
    target.jadwalBolaContainer = null;
    target.sectionOlahraga = null;
    target.lyFilm = null;
    target.loadMoreView = null;
  }
}
